package com.drasalin.stub;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods and courses (/place/api.html): the detail of a goods item ("goods" with its
 * "goodsSpecs") and of a course ("courses" with "subjectAttributes" and "teachers"), their
 * comments ("orderComments" by OrderClass 3 or 2 and OrgID = the goods or course, newest
 * first), and collecting them (/collect/appCollect.html addGoods, addCourse into
 * "goodsCollections" and "courseCollections", which CenterActions lists and deletes).
 */
class GoodsActions {

    private final Data data;

    GoodsActions(StubServer server) {
        data = server.data;
        String api = "/place/api.html";
        server.on(api, "getgoodsinfo", this::goodsInfo);
        server.on(api, "getsubjectinfo", this::subjectInfo);
        server.on(api, "getsubjectteacher", request -> {
            Map<String, Object> subject = data.find("courses", "SubjectID", request.param("subjectid"));
            if (subject == null) {
                return StubServer.refuse("课程不存在");
            }
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("subList", Collections.singletonList(subject));
            answer.put("teacherList", data.where("teachers", row -> Data.text(row.get("subjectID")).equals(request.param("subjectid"))));
            return answer;
        });
        server.on(api, "getgoodscomment", request -> comments(request, "3", request.param("goodsid")));
        server.on(api, "getsubjectcomment", request -> comments(request, "2", request.param("subjectid")));
        String collect = "/collect/appCollect.html";
        server.on(collect, "addGoods", request -> addCollection(request, "goods", "GoodsID", request.param("goodsid"),
                "goodsCollections", "GoodsCollectionID"));
        server.on(collect, "addCourse", request -> addCollection(request, "courses", "SubjectID", request.param("subjectid"),
                "courseCollections", "CourseCollectionID"));
    }

    private Map<String, Object> collection(String table, String column, String userId, String id) {
        for (Map<String, Object> row : data.table(table)) {
            if (Data.text(row.get("UserID")).equals(userId) && Data.text(row.get(column)).equals(id)) {
                return row;
            }
        }
        return null;
    }

    private Object goodsInfo(StubServer.Request request) {
        String goodsId = request.param("goodsid");
        Map<String, Object> goods = data.find("goods", "GoodsID", goodsId);
        if (goods == null) {
            return StubServer.refuse("商品不存在");
        }
        Map<String, Object> venue = data.find("venues", "VenueID", goods.get("VenueID"));
        Map<String, Object> collected = collection("goodsCollections", "GoodsID", request.param("userid"), goodsId);
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("goodsModel", goods);
        answer.put("venueName", venue == null ? "" : venue.get("VenueName"));
        answer.put("address", venue == null ? "" : venue.get("Address"));
        answer.put("isCollect", collected == null ? "0" : "1");
        answer.put("goodsCollectionID", collected == null ? "" : collected.get("GoodsCollectionID"));
        answer.put("specList", data.where("goodsSpecs", row -> Data.text(row.get("goodsID")).equals(goodsId)));
        return answer;
    }

    private Object subjectInfo(StubServer.Request request) {
        String subjectId = request.param("subjectid");
        Map<String, Object> subject = data.find("courses", "SubjectID", subjectId);
        if (subject == null) {
            return StubServer.refuse("课程不存在");
        }
        Map<String, Object> venue = data.find("venues", "VenueID", subject.get("VenueID"));
        Map<String, Object> collected = collection("courseCollections", "SubjectID", request.param("userid"), subjectId);
        Map<String, Object> row = new LinkedHashMap<>(subject);
        row.put("isCollect", collected == null ? "0" : "1");
        row.put("courseCollectionID", collected == null ? "" : collected.get("CourseCollectionID"));
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("trainingName", subject.get("TrainingName"));
        answer.put("venueName", venue == null ? "" : venue.get("VenueName"));
        answer.put("subList", Collections.singletonList(row));
        answer.put("attributeList", data.where("subjectAttributes", a -> Data.text(a.get("SubjectID")).equals(subjectId)));
        return answer;
    }

    /** One page of comments, as {sCommentList, totalPage}. */
    private Object comments(StubServer.Request request, String orderClass, String id) {
        List<Map<String, Object>> rows = data.where("orderComments", row -> Data.text(row.get("OrderClass")).equals(orderClass)
                && Data.text(row.get("OrgID")).equals(id));
        Collections.reverse(rows);
        Map<String, Object> page = Data.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("sCommentList", page.get("data"));
        answer.put("totalPage", page.get("allpage"));
        return answer;
    }

    private Object addCollection(StubServer.Request request, String table, String column, String id,
                                 String collections, String idColumn) {
        String userId = request.param("userid");
        if (data.find("users", "UserID", userId) == null) {
            return StubServer.refuse("请先登录");
        }
        if (data.find(table, column, id) == null) {
            return StubServer.refuse("收藏的内容不存在");
        }
        if (collection(collections, column, userId, id) != null) {
            return StubServer.refuse("已收藏");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", userId);
        row.put(column, id);
        row.put("AddTime", Data.now());
        data.insert(collections, idColumn, row);
        return StubServer.ok("收藏成功");
    }
}
