package com.drasalin.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * My orders (/order/orderapi.html): the user's orders (getorder), the count of an order's unused
 * codes (getOrderNoVerifyCode), cancelling an order or some of its codes with the money going back
 * to the balance (orderCancel), and the evaluation of a finished order (orderComment).
 * Tables: "orders" (keys = MyOrderListEntity.DataBean's fields; OrderClass 0 venue, 1 ticket,
 * 2 course, 3 goods; OrderStatus 0 unpaid, 1 unused, 2 expired, 3 closed, 4 used, 5 done),
 * "orderCodes" (OrderID, OrderCode, OrderCodeStatus 0 unused, 1 used, 2 cancelled), "users"
 * (Balance), "orderComments" (the rows of the comment lists; OrgID = the place set, course or
 * goods) and "uploads" (Path, Bytes).
 */
class OrderActions {

    static final String PATH = "/order/orderapi.html";
    /** How long an unpaid venue order may wait for its payment. */
    static final long PAY_SECONDS = 15 * 60;

    private final Data data;

    OrderActions(StubServer server) {
        data = server.data;
        server.on(PATH, "getorder", request -> {
            String userId = request.param("userid");
            if (userId.isEmpty()) {
                return StubServer.refuse("请先登录");
            }
            // the tabs: 0 venue (sessions and tickets), 1 courses, 2 goods; none: all
            String type = request.param("screenType");
            String classes = type.equals("0") ? "01" : type.equals("1") ? "2" : type.equals("2") ? "3" : "0123";
            String status = request.param("orderStatus");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : data.table("orders")) {
                String orderClass = Data.text(order.get("OrderClass"));
                if (userId.equals(Data.text(order.get("UserID")))
                        && !orderClass.isEmpty() && classes.contains(orderClass)
                        && (status.isEmpty() || status.equals(Data.text(order.get("OrderStatus"))))) {
                    rows.add(0, listRow(order));
                }
            }
            return Data.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
        server.on(PATH, "getOrderNoVerifyCode", request -> {
            Map<String, Object> order = ownOrder(request);
            if (order == null) {
                return StubServer.refuse("订单不存在");
            }
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("codenum", unusedCodes(order).size());
            return answer;
        });
        server.on(PATH, "orderCancel", this::cancel);
        server.on(PATH, "orderComment", this::comment);
    }

    /** An order as the list shows it: every value as text, the pay time left for unpaid venue orders. */
    private Map<String, Object> listRow(Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : order.entrySet()) {
            row.put(e.getKey(), Data.text(e.getValue()));
        }
        row.putIfAbsent("IsComment", "0");
        row.putIfAbsent("TimeList", "");
        row.put("userPaytime", "");
        if ("0".equals(row.get("OrderStatus")) && "0".equals(row.get("OrderClass"))) {
            try {
                long added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(Data.text(order.get("AddTime"))).getTime();
                row.put("userPaytime", String.valueOf(Math.max(0, PAY_SECONDS - (System.currentTimeMillis() - added) / 1000)));
            } catch (ParseException e) {
                row.put("userPaytime", String.valueOf(PAY_SECONDS));
            }
        }
        return row;
    }

    /** The order named by orderid when it belongs to userid, or null. */
    private Map<String, Object> ownOrder(StubServer.Request request) {
        Map<String, Object> order = data.find("orders", "OrderID", request.param("orderid"));
        return order != null && !request.param("userid").isEmpty()
                && request.param("userid").equals(Data.text(order.get("UserID"))) ? order : null;
    }

    private List<Map<String, Object>> unusedCodes(Map<String, Object> order) {
        String orderId = Data.text(order.get("OrderID"));
        return data.where("orderCodes", code -> orderId.equals(Data.text(code.get("OrderID")))
                && "0".equals(Data.text(code.get("OrderCodeStatus"))));
    }

    /**
     * Goods: the whole order is closed. Tickets and courses: codenum of the unused codes are
     * cancelled; the order closes when none is left unused (done when some were used).
     */
    private Object cancel(StubServer.Request request) {
        Map<String, Object> order = ownOrder(request);
        if (order == null) {
            return StubServer.refuse("订单不存在");
        }
        String orderClass = Data.text(order.get("OrderClass"));
        String status = Data.text(order.get("OrderStatus"));
        List<Map<String, Object>> unused = unusedCodes(order);
        int codenum = request.intParam("codenum", 0);
        double refund;
        if (orderClass.equals("3") && status.equals("1")) {
            refund = Data.number(order.get("OrderPrice"));
            codenum = unused.size();
        } else if ((orderClass.equals("1") || orderClass.equals("2")) && (status.equals("1") || status.equals("4"))) {
            if (codenum <= 0) {
                return StubServer.refuse("请选择取消的数量");
            }
            if (codenum > unused.size()) {
                return StubServer.refuse("可取消的数量不足");
            }
            refund = codenum * Data.number(order.get("SinlgePrice"));
        } else {
            return StubServer.refuse("该订单不能取消");
        }
        for (int i = 0; i < codenum; i++) {
            unused.get(i).put("OrderCodeStatus", "2");
        }
        if (codenum == unused.size()) {
            String orderId = Data.text(order.get("OrderID"));
            boolean used = !data.where("orderCodes", code -> orderId.equals(Data.text(code.get("OrderID")))
                    && "1".equals(Data.text(code.get("OrderCodeStatus")))).isEmpty();
            order.put("OrderStatus", used ? "5" : "3");
        }
        order.put("RefundPrice", money(Data.number(order.get("RefundPrice")) + refund));
        Map<String, Object> user = data.find("users", "UserID", order.get("UserID"));
        if (user != null) {
            user.put("Balance", money(Data.number(user.get("Balance")) + refund));
        }
        return StubServer.ok("取消成功，" + money(refund) + "元已退回余额");
    }

    /** The comment of a finished order, with up to three pictures, on its place set's, course's or goods' list. */
    private Object comment(StubServer.Request request) {
        Map<String, Object> order = ownOrder(request);
        if (order == null) {
            return StubServer.refuse("订单不存在");
        }
        if (!"5".equals(Data.text(order.get("OrderStatus")))) {
            return StubServer.refuse("订单完成后才能评价");
        }
        if ("1".equals(Data.text(order.get("IsComment")))) {
            return StubServer.refuse("该订单已评价");
        }
        String content = request.param("content").trim();
        if (content.isEmpty()) {
            return StubServer.refuse("请填写评价内容");
        }
        String orderClass = Data.text(order.get("OrderClass"));
        String orgId = Data.text(order.get(orderClass.equals("2") ? "SubjectID" : orderClass.equals("3") ? "GoodsID" : "PlacesetID"));
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            byte[] image = request.files.get("image" + i);
            if (image != null) {
                String path = "upload/comment/" + order.get("OrderID") + "_" + i + ".jpg";
                Map<String, Object> upload = new LinkedHashMap<>();
                upload.put("Path", path);
                upload.put("Bytes", image);
                data.table("uploads").add(upload);
                paths.add(path);
            }
        }
        Map<String, Object> user = data.find("users", "UserID", order.get("UserID"));
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("OrderID", Data.text(order.get("OrderID")));
        comment.put("OrgID", orgId);
        comment.put("OrderClass", orderClass);
        comment.put("CommentContent", content);
        comment.put("CommentImage", String.join(",", paths));
        comment.put("UserID", Data.text(order.get("UserID")));
        comment.put("NickName", user == null ? "" : Data.text(user.get("NickName")));
        comment.put("UserName", user == null ? "" : Data.text(user.get("UserName")));
        comment.put("UserHead", user == null ? "" : Data.text(user.get("UserHead")));
        comment.put("AddTime", Data.now());
        data.insert("orderComments", "OrderCommentID", comment);
        order.put("IsComment", "1");
        return StubServer.ok("评价成功");
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
