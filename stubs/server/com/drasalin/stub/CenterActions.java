package com.drasalin.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The personal centre: avatar and nickname, system messages (/message/api.html), favourites
 * (/collect/appCollect.html) and the user's own posts and replies.
 */
public class CenterActions {

    static final String GOODS_COLLECTIONS = "goodsCollections";
    static final String COURSE_COLLECTIONS = "courseCollections";
    static final String POST_COLLECTIONS = "postCollections";

    private final Data data;

    CenterActions(StubServer server) {
        data = server.data;
        server.on("/user/userHead.html", "userHead", request -> {
            Map<String, Object> user = data.find("users", "UserID", request.param("userid"));
            byte[] image = request.files.get("image0");
            if (user == null) {
                return StubServer.refuse("用户不存在");
            }
            if (image == null || image.length == 0) {
                return StubServer.refuse("请选择头像");
            }
            String path = "upload/head/" + user.get("UserID") + "-" + System.currentTimeMillis() + ".jpg";
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("Path", path);
            file.put("Bytes", image);
            data.table("files").add(file);
            user.put("UserHead", path);
            return UserActions.withUser(StubServer.ok("修改成功"), user);
        });
        server.on("/user/userApi.html", "setNickName", request -> {
            Map<String, Object> user = data.find("users", "UserID", request.param("userid"));
            String name = request.param("nickName").trim();
            if (user == null) {
                return StubServer.refuse("用户不存在");
            }
            if (name.isEmpty() || name.length() > 20) {
                return StubServer.refuse("昵称须为1到20个字");
            }
            user.put("NickName", name);
            return UserActions.withUser(StubServer.ok("修改成功"), user);
        });

        server.on("/message/api.html", "getlist", request -> {
            List<Map<String, Object>> rows = data.where("messages", row -> own(row, request));
            Collections.reverse(rows);
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("messageList", rows);
            return answer;
        });
        server.on("/message/api.html", "updatestatus", request -> {
            Map<String, Object> message = data.find("messages", "MessageID", request.param("messageid"));
            if (message == null || !own(message, request)) {
                return StubServer.refuse("消息不存在");
            }
            message.put("IsRead", "1");
            return StubServer.ok("已读");
        });
        server.on("/message/api.html", "delete", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : request.param("messageids").split(",")) {
                Map<String, Object> message = data.find("messages", "MessageID", id.trim());
                if (message == null || !own(message, request)) {
                    return StubServer.refuse("消息不存在");
                }
                rows.add(message);
            }
            data.table("messages").removeAll(rows);
            return StubServer.ok("删除成功");
        });

        collection(server, "Goods", GOODS_COLLECTIONS, "GoodsCollectionID", this::goods);
        collection(server, "Course", COURSE_COLLECTIONS, "CourseCollectionID", this::courses);
        // The app deletes a post favourite by the post's id (CollectionYYDFragment): a user
        // collects a post once, so the post names the favourite.
        collection(server, "BBS", POST_COLLECTIONS, "PostID", this::posts);
        server.on("/collect/appCollect.html", "search", request -> {
            String word = request.param("search").trim();
            if (word.isEmpty()) {
                return StubServer.refuse("请输入关键字");
            }
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("goodsList", matching(goods(request), "GoodsName", word));
            answer.put("subjectList", matching(courses(request), "Title", word));
            answer.put("postList", matching(posts(request), "Title", word));
            return answer;
        });

        server.on("/bbs/bbsapi.html", "getmybbs", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : data.where("posts", row -> own(row, request))) {
                rows.add(0, post);
                post.put("postcomment", String.valueOf(comments(post).size()));
            }
            return Data.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
        server.on("/bbs/bbsapi.html", "getmyreply", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : data.where("postComments", row -> own(row, request))) {
                Map<String, Object> post = data.find("posts", "PostID", comment.get("PostID"));
                Map<String, Object> row = new LinkedHashMap<>(comment);
                row.put("Title", post == null ? "" : post.get("Title"));
                rows.add(0, row);
            }
            return Data.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
    }

    /** A system message for the user: type "1" tells of an order, any other of the balance. */
    public static Map<String, Object> message(Data data, Object userId, String type, Object targetId, String content) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", Data.text(userId));
        row.put("MessageType", type);
        row.put("TargetID", Data.text(targetId));
        row.put("MessageContent", content);
        row.put("AddTime", Data.now());
        row.put("IsRead", "0");
        return data.insert("messages", "MessageID", row);
    }

    private static boolean own(Map<String, Object> row, StubServer.Request request) {
        return !request.param("userid").isEmpty() && request.param("userid").equals(Data.text(row.get("UserID")));
    }

    /** get{kind} pages the user's favourites of one kind, del{kind} removes one by idColumn. */
    private void collection(StubServer server, String kind, String table, String idColumn,
                            java.util.function.Function<StubServer.Request, List<Map<String, Object>>> list) {
        server.on("/collect/appCollect.html", "get" + kind, request -> {
            Map<String, Object> page = Data.page(list.apply(request), request.intParam("page", 1), request.intParam("pagesize", 15));
            page.put("collectList", page.remove("data"));
            return page;
        });
        server.on("/collect/appCollect.html", "del" + kind, request -> {
            List<Map<String, Object>> rows = data.where(table, row -> own(row, request)
                    && Data.text(row.get(idColumn)).equals(request.param("collectID")));
            if (rows.isEmpty()) {
                return StubServer.refuse("收藏不存在");
            }
            data.table(table).removeAll(rows);
            return StubServer.ok("删除成功");
        });
    }

    /** The user's favourite goods, newest first, as SearchCollectionEntity.GoodsListBean. */
    private List<Map<String, Object>> goods(StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> collect : data.where(GOODS_COLLECTIONS, row -> own(row, request))) {
            Map<String, Object> goods = data.find("goods", "GoodsID", collect.get("GoodsID"));
            if (goods != null) {
                Map<String, Object> row = venue(goods, collect, "GoodsCollectionID", "GoodsID");
                copy(goods, row, "GoodsName", "GoodsImage", "price", "GoodsStatus");
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The user's favourite courses, as SearchCollectionEntity.SubjectListBean. */
    private List<Map<String, Object>> courses(StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> collect : data.where(COURSE_COLLECTIONS, row -> own(row, request))) {
            Map<String, Object> course = data.find("courses", "SubjectID", collect.get("SubjectID"));
            if (course != null) {
                Map<String, Object> row = venue(course, collect, "CourseCollectionID", "SubjectID");
                copy(course, row, "Title", "Image", "Special", "Status");
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The user's favourite posts with their author, as SearchCollectionEntity.PostListBean. */
    private List<Map<String, Object>> posts(StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> collect : data.where(POST_COLLECTIONS, row -> own(row, request))) {
            Map<String, Object> post = data.find("posts", "PostID", collect.get("PostID"));
            if (post != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                copy(collect, row, "PostCollectionID", "PostID");
                copy(post, row, "PostType", "Title", "FieldName", "BeginTime", "EndTime", "Address", "ClickNum", "AddTime");
                Map<String, Object> author = data.find("users", "UserID", post.get("UserID"));
                if (author != null) {
                    copy(author, row, "NickName", "UserHead");
                }
                row.put("countComm", String.valueOf(comments(post).size()));
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** A favourite's ids and time with the name (vName) and address of the item's venue. */
    private Map<String, Object> venue(Map<String, Object> item, Map<String, Object> collect, String... ids) {
        Map<String, Object> row = new LinkedHashMap<>();
        copy(collect, row, ids);
        copy(collect, row, "AddTime");
        Map<String, Object> venue = data.find("venues", "VenueID", item.get("VenueID"));
        row.put("vName", venue == null ? "" : Data.text(venue.get("VenueName")));
        row.put("Address", venue == null ? "" : Data.text(venue.get("Address")));
        return row;
    }

    private static void copy(Map<String, Object> from, Map<String, Object> to, String... columns) {
        for (String column : columns) {
            to.put(column, Data.text(from.get(column)));
        }
    }

    private List<Map<String, Object>> comments(Map<String, Object> post) {
        return data.where("postComments", row -> Data.text(row.get("PostID")).equals(Data.text(post.get("PostID"))));
    }

    private static List<Map<String, Object>> matching(List<Map<String, Object>> rows, String column, String word) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (Data.text(row.get(column)).contains(word)) {
                found.add(row);
            }
        }
        return found;
    }
}
