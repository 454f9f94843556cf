package com.drasalin.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The community: sports fields (/field/api.html getfield), the post list and search (/bbs.html
 * getbbs), publishing with pictures (/bbs/bbsPublish.html), a post with its comments, replies and
 * favourites (/bbs/bbsapi.html getbbsinfo, bbsReply, bbsCollection).
 * Tables: "fields" (seeded), "posts" (rows of MotionEntity.DataBean; PostContentImgList holds the
 * picture paths), "feedback" (type 2 posts), "postComments", "postCollections", "uploads".
 */
class BbsActions {

    private final Data data;

    BbsActions(StubServer server) {
        data = server.data;
        server.on("/field/api.html", "getfield", request -> {
            String parent = request.param("parentid");
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("data", data.where("fields", row -> parent.isEmpty() || parent.equals(Data.text(row.get("ParentID")))));
            return answer;
        });
        server.on("/bbs.html", "getbbs", request -> {
            String type = request.param("postType");
            String field = request.param("fieldid");
            String search = request.param("search");
            String venue = request.param("venueid");
            List<Map<String, Object>> rows = data.where("posts", row ->
                    (type.isEmpty() || type.equals(row.get("PostType")))
                            && (field.isEmpty() || field.equals(row.get("FieldID")))
                            && (venue.isEmpty() || venue.equals(row.get("VenueID")))
                            && (search.isEmpty() || Data.text(row.get("Title")).contains(search)
                            || Data.text(row.get("PostContent")).contains(search)));
            Collections.reverse(rows);
            return Data.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
        server.on("/bbs/bbsPublish.html", "bbsPublish", this::publish);
        server.on("/bbs/bbsapi.html", "getbbsinfo", request -> {
            Map<String, Object> post = data.find("posts", "PostID", request.param("postid"));
            if (post == null) {
                return StubServer.refuse("帖子不存在");
            }
            int page = request.intParam("page", 1);
            if (page == 1) {
                post.put("ClickNum", String.valueOf((long) Data.number(post.get("ClickNum")) + 1));
            }
            List<Map<String, Object>> comments = data.where("postComments", row -> post.get("PostID").equals(row.get("PostID")));
            Map<String, Object> answer = Data.page(comments, page, request.intParam("pagesize", 10));
            answer.put("commentList", answer.remove("data"));
            answer.put("postmodel", post);
            answer.put("userhead", post.get("UserHead"));
            answer.put("nickname", post.get("NickName"));
            answer.put("fieldname", post.get("FieldName"));
            answer.put("postimglist", Data.text(post.get("PostContentImgList")));
            answer.put("postCommentCount", String.valueOf(comments.size()));
            answer.put("isCollection", collection(request.param("userid"), post) == null ? "0" : "1");
            return answer;
        });
        server.on("/bbs/bbsapi.html", "bbsReply", request -> {
            Map<String, Object> user = data.find("users", "UserID", request.param("userid"));
            Map<String, Object> post = data.find("posts", "PostID", request.param("postid"));
            String content = request.param("commentContent").trim();
            if (user == null || request.param("userid").isEmpty()) {
                return StubServer.refuse("请先登录");
            }
            if (post == null) {
                return StubServer.refuse("帖子不存在");
            }
            if (content.isEmpty()) {
                return StubServer.refuse("回复不能为空");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("PostID", post.get("PostID"));
            comment.put("UserID", Data.text(user.get("UserID")));
            comment.put("NickName", user.get("NickName"));
            comment.put("UserHead", user.get("UserHead"));
            comment.put("CommentContent", content);
            comment.put("AddTime", Data.now());
            comment.put("TargetPostCommentID", "0");
            if ("1".equals(request.param("replyType"))) {
                Map<String, Object> target = data.find("postComments", "PostCommentID", request.param("targetPostCommentID"));
                if (target == null || !post.get("PostID").equals(target.get("PostID"))) {
                    return StubServer.refuse("回复的评论不存在");
                }
                comment.put("TargetPostCommentID", target.get("PostCommentID"));
                comment.put("TargetNickName", target.get("NickName"));
                comment.put("TargetContent", target.get("CommentContent"));
                comment.put("TargetContentAddTime", target.get("AddTime"));
            }
            data.insert("postComments", "PostCommentID", comment);
            post.put("postcomment", String.valueOf((long) Data.number(post.get("postcomment")) + 1));
            return StubServer.ok("回复成功");
        });
        server.on("/bbs/bbsapi.html", "bbsCollection", request -> {
            Map<String, Object> post = data.find("posts", "PostID", request.param("postid"));
            if (request.param("userid").isEmpty() || data.find("users", "UserID", request.param("userid")) == null) {
                return StubServer.refuse("请先登录");
            }
            if (post == null) {
                return StubServer.refuse("帖子不存在");
            }
            if (collection(request.param("userid"), post) != null) {
                return StubServer.refuse("您已经收藏了该帖子");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserID", request.param("userid"));
            row.put("PostID", post.get("PostID"));
            row.put("AddTime", Data.now());
            data.insert("postCollections", "PostCollectionID", row);
            post.put("CollectionNum", String.valueOf((long) Data.number(post.get("CollectionNum")) + 1));
            return StubServer.ok("收藏成功");
        });
    }

    private Map<String, Object> collection(String userId, Map<String, Object> post) {
        for (Map<String, Object> row : data.table("postCollections")) {
            if (row.get("UserID").equals(userId) && row.get("PostID").equals(post.get("PostID"))) {
                return row;
            }
        }
        return null;
    }

    private Object publish(StubServer.Request request) {
        Map<String, Object> user = data.find("users", "UserID", request.param("userid"));
        if (request.param("userid").isEmpty() || user == null) {
            return StubServer.refuse("请先登录");
        }
        String type = request.param("postType");
        if (!type.equals("0") && !type.equals("1") && !type.equals("2")) {
            return StubServer.refuse("帖子类型错误");
        }
        if (request.param("postTitle").trim().isEmpty()) {
            return StubServer.refuse("请填写标题");
        }
        if (request.param("postContent").trim().isEmpty()) {
            return StubServer.refuse("请填写内容");
        }
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("PostType", type);
        post.put("Title", request.param("postTitle"));
        post.put("PostContent", request.param("postContent"));
        post.put("FieldID", "");
        post.put("FieldName", "");
        post.put("Address", "");
        if (type.equals("1")) {
            Map<String, Object> field = data.find("fields", "FieldID", request.param("fieldID"));
            if (field == null) {
                return StubServer.refuse("请选择运动项目");
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                if (!format.parse(request.param("starDate")).before(format.parse(request.param("endDate")))) {
                    return StubServer.refuse("开始时间不能大于等于结束时间");
                }
            } catch (ParseException e) {
                return StubServer.refuse("时间格式错误");
            }
            if (request.param("address").trim().isEmpty()) {
                return StubServer.refuse("请填写地址");
            }
            post.put("FieldID", field.get("FieldID"));
            post.put("FieldName", field.get("FieldName"));
            post.put("BeginTime", request.param("starDate"));
            post.put("EndTime", request.param("endDate"));
            post.put("Address", request.param("address"));
        }
        post.put("VenueID", request.param("venueid"));
        post.put("UserID", Data.text(user.get("UserID")));
        post.put("NickName", user.get("NickName"));
        post.put("UserHead", user.get("UserHead"));
        post.put("ClickNum", "0");
        post.put("CollectionNum", "0");
        post.put("postcomment", "0");
        post.put("IsClose", "0");
        post.put("AddTime", Data.now());
        String table = type.equals("2") ? "feedback" : "posts";
        data.insert(table, "PostID", post);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            byte[] image = request.files.get("image" + i);
            if (image != null) {
                String path = "upload/bbs/" + table + post.get("PostID") + "_" + i + ".jpg";
                Map<String, Object> upload = new LinkedHashMap<>();
                upload.put("Path", path);
                upload.put("Bytes", image);
                data.table("uploads").add(upload);
                paths.add(path);
            }
        }
        post.put("PostContentImgList", String.join(",", paths));
        return StubServer.ok("发布成功");
    }
}
