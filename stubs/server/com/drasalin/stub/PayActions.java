package com.drasalin.stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Making and paying orders, for every OrderClass (0 venue, 1 ticket, 2 course, 3 goods), at
 * /order/orderapi.html beside OrderActions' list and cancel. Tables as OrderActions' comment says.
 * <p>
 * Making: {@link #newOrder} puts an unpaid row (OrderStatus 0) into "orders": the caller gives
 * the class's own columns (Title, Spec, Unit, Count, SinlgePrice, OrderPrice, OrderImage,
 * VenueID, VenueName, GoodsID / SubjectID / PlacesetID, TimeDate, TimeList ...); newOrder adds
 * OrderID, OrderNo, UserID, OrderClass, OrderStatus, PayType, NetPrice (= OrderPrice),
 * RefundPrice, IsComment, AddTime. A venue order whose codes stand for its time slots inserts
 * them into "orderCodes" (OrderID, TimeID, TimeDate, TimeSection, timename, Price; no OrderCode
 * and OrderCodeStatus "" until paid) right after. Goods: addgoodsorder (userid, goodsid, specid,
 * count); courses: addsubjectorder (userid, subjectid, attributeid, count). Both answer as
 * getorderinfo.
 * <p>
 * getorderinfo (userid, orderid): the confirm data of the user's order, {@link #confirmData}:
 * orderModel (the row), balance, venueName, businessName, trainingName, orderCodeList (its code
 * rows); a screen needing more (the venue's placeSetModel ...) adds its keys to that map.
 * <p>
 * Paying: balancepay (userid, orderid, paypass = MD5 of the pay password) refuses an order not
 * unpaid, a user without pay password, a wrong one (with payErrorType 2, as the withdrawal
 * does) and a balance below OrderPrice; else takes the money and calls {@link #paid}, answering
 * as TakeMoneyEntity (balance left, money paid). getpayinfo (userid, orderid, payType 2 WeChat /
 * 3 Alipay) answers payInfo as the recharge does (an Alipay order string, or WeChat's JSON) and
 * leaves the order unpaid: only the pay notify (which the stand-ins never send) would make it
 * paid; a test may call {@link #paid}. paid: OrderStatus 1, PayType, PayTime, the codes (the
 * rows made with the order get their OrderCode; else goods one code, the others one per
 * Count, each at SinlgePrice) unused (OrderCodeStatus 0), and an order message (MessageType 1,
 * CenterActions.message). No "moneyRecords" row: the balance history (DetailedAdapter) knows
 * no TransType for a payment.
 * <p>
 * getorderdetails (userid, orderid): a paid order as EquipOrderDetailsEntity and
 * CurriculumOrderDetailsEntity read it (OrderCode/OrderCodeStatus of its first code, codeArray
 * of all).
 */
class PayActions {

    private final Data data;
    private static final Random RANDOM = new Random();

    PayActions(StubServer server) {
        data = server.data;
        String path = OrderActions.PATH;
        server.on(path, "addgoodsorder", this::addGoodsOrder);
        server.on(path, "addsubjectorder", this::addSubjectOrder);
        server.on(path, "getorderinfo", request -> {
            Map<String, Object> order = ownOrder(request);
            return order == null ? StubServer.refuse("订单不存在") : confirmData(data, order);
        });
        server.on(path, "balancepay", this::balancePay);
        server.on(path, "getpayinfo", this::payInfo);
        server.on(path, "getorderdetails", this::details);
    }

    /** The order named by orderid when it belongs to userid, or null. */
    private Map<String, Object> ownOrder(StubServer.Request request) {
        Map<String, Object> order = data.find("orders", "OrderID", request.param("orderid"));
        return order != null && !request.param("userid").isEmpty()
                && request.param("userid").equals(Data.text(order.get("UserID"))) ? order : null;
    }

    /** Adds an unpaid order of this class for the user, with the class's own columns. */
    static Map<String, Object> newOrder(Data data, Map<String, Object> user, String orderClass, Map<String, Object> columns) {
        Map<String, Object> order = new LinkedHashMap<>(columns);
        order.put("UserID", Data.text(user.get("UserID")));
        order.put("OrderClass", orderClass);
        order.put("OrderStatus", "0");
        order.put("PayType", "");
        order.put("PayTime", "");
        order.put("NetPrice", Data.text(order.get("OrderPrice")));
        order.put("RefundPrice", "0.00");
        order.put("IsComment", "0");
        order.put("Tel", Data.text(user.get("Mobile")));
        String now = Data.now();
        order.put("AddTime", now);
        data.insert("orders", "OrderID", order);
        order.put("OrderNo", now.replaceAll("\\D", "") + order.get("OrderID"));
        return order;
    }

    /** What the confirm screens read: {orderModel, balance, venueName, businessName, trainingName, orderCodeList}. */
    static Map<String, Object> confirmData(Data data, Map<String, Object> order) {
        Map<String, Object> user = data.find("users", "UserID", order.get("UserID"));
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("orderModel", textRow(order));
        answer.put("balance", OrderActions.money(user == null ? 0 : Data.number(user.get("Balance"))));
        answer.put("venueName", Data.text(order.get("VenueName")));
        answer.put("businessName", Data.text(order.get("BusinessName")));
        answer.put("trainingName", Data.text(order.get("TrainingName")));
        answer.put("orderCodeList", codes(data, order));
        return answer;
    }

    private static Map<String, Object> textRow(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            copy.put(e.getKey(), Data.text(e.getValue()));
        }
        return copy;
    }

    private static List<Map<String, Object>> codes(Data data, Map<String, Object> order) {
        String orderId = Data.text(order.get("OrderID"));
        return data.where("orderCodes", code -> orderId.equals(Data.text(code.get("OrderID"))));
    }

    /** The ordering user; a refusal when not logged in or the count is below 1. */
    private Map<String, Object> user(StubServer.Request request, List<String> refusal, String countRefusal) {
        Map<String, Object> user = data.find("users", "UserID", request.param("userid"));
        if (request.param("userid").isEmpty() || user == null) {
            refusal.add("请先登录");
        } else if (request.intParam("count", 0) < 1) {
            refusal.add(countRefusal);
        }
        return user;
    }

    private Object addGoodsOrder(StubServer.Request request) {
        List<String> refusal = new ArrayList<>();
        Map<String, Object> user = user(request, refusal, "购买数量必须大于0");
        Map<String, Object> goods = data.find("goods", "GoodsID", request.param("goodsid"));
        Map<String, Object> spec = data.find("goodsSpecs", "specID", request.param("specid"));
        if (refusal.isEmpty() && (goods == null || !"1".equals(Data.text(goods.get("GoodsStatus"))))) {
            refusal.add("商品不存在");
        } else if (refusal.isEmpty() && (spec == null || !Data.text(spec.get("goodsID")).equals(Data.text(goods.get("GoodsID"))))) {
            refusal.add("请选择商品规格");
        }
        if (!refusal.isEmpty()) {
            return StubServer.refuse(refusal.get(0));
        }
        int count = request.intParam("count", 1);
        Map<String, Object> venue = data.find("venues", "VenueID", goods.get("VenueID"));
        String venueName = venue == null ? "" : Data.text(venue.get("VenueName"));
        Map<String, Object> columns = new LinkedHashMap<>();
        columns.put("GoodsID", Data.text(goods.get("GoodsID")));
        columns.put("Title", goods.get("GoodsName"));
        columns.put("Spec", spec.get("specName"));
        columns.put("Unit", spec.get("unit"));
        columns.put("Count", String.valueOf(count));
        columns.put("SinlgePrice", OrderActions.money(Data.number(spec.get("price"))));
        columns.put("OrderPrice", OrderActions.money(count * Data.number(spec.get("price"))));
        columns.put("OrderImage", goods.get("GoodsImage"));
        columns.put("VenueID", Data.text(goods.get("VenueID")));
        columns.put("BelongVenueID", Data.text(goods.get("VenueID")));
        columns.put("VenueName", venueName);
        columns.put("BusinessName", venueName);
        return confirmData(data, newOrder(data, user, "3", columns));
    }

    private Object addSubjectOrder(StubServer.Request request) {
        List<String> refusal = new ArrayList<>();
        Map<String, Object> user = user(request, refusal, "预定人数必须大于0");
        Map<String, Object> subject = data.find("courses", "SubjectID", request.param("subjectid"));
        Map<String, Object> attribute = data.find("subjectAttributes", "AttributeID", request.param("attributeid"));
        if (refusal.isEmpty() && subject == null) {
            refusal.add("课程不存在");
        } else if (refusal.isEmpty() && (attribute == null
                || !Data.text(attribute.get("SubjectID")).equals(Data.text(subject.get("SubjectID"))))) {
            refusal.add("请选择课程类型");
        }
        if (!refusal.isEmpty()) {
            return StubServer.refuse(refusal.get(0));
        }
        int count = request.intParam("count", 1);
        Map<String, Object> venue = data.find("venues", "VenueID", subject.get("VenueID"));
        Map<String, Object> columns = new LinkedHashMap<>();
        columns.put("SubjectID", Data.text(subject.get("SubjectID")));
        columns.put("Title", subject.get("Title"));
        columns.put("Spec", attribute.get("Type"));
        columns.put("Unit", attribute.get("Remark"));
        columns.put("Count", String.valueOf(count));
        columns.put("SinlgePrice", OrderActions.money(Data.number(attribute.get("Price"))));
        columns.put("OrderPrice", OrderActions.money(count * Data.number(attribute.get("Price"))));
        columns.put("OrderImage", subject.get("Image"));
        columns.put("VenueID", Data.text(subject.get("VenueID")));
        columns.put("BelongVenueID", Data.text(subject.get("VenueID")));
        columns.put("VenueName", venue == null ? "" : Data.text(venue.get("VenueName")));
        columns.put("TrainingName", subject.get("TrainingName"));
        return confirmData(data, newOrder(data, user, "2", columns));
    }

    private Object balancePay(StubServer.Request request) {
        Map<String, Object> order = ownOrder(request);
        if (order == null) {
            return StubServer.refuse("订单不存在");
        }
        if (!"0".equals(Data.text(order.get("OrderStatus")))) {
            return StubServer.refuse("该订单不能支付");
        }
        Map<String, Object> user = data.find("users", "UserID", order.get("UserID"));
        String payPass = Data.text(user.get("PayPass"));
        if (payPass.isEmpty()) {
            return StubServer.refuse("您还未设置支付密码");
        }
        if (!payPass.equalsIgnoreCase(request.param("paypass"))) {
            Map<String, Object> answer = StubServer.refuse("支付密码错误");
            answer.put("payErrorType", 2);
            return answer;
        }
        double price = Data.number(order.get("OrderPrice"));
        double balance = Data.number(user.get("Balance"));
        if (Math.round(price * 100) > Math.round(balance * 100)) {
            return StubServer.refuse("您的余额不足");
        }
        user.put("Balance", OrderActions.money(balance - price));
        paid(data, order, "4");
        Map<String, Object> answer = StubServer.ok("支付成功");
        answer.put("balance", user.get("Balance"));
        answer.put("money", OrderActions.money(price));
        return answer;
    }

    /** The order is paid by payType: unused, with its codes, and the user is told. */
    static void paid(Data data, Map<String, Object> order, String payType) {
        order.put("OrderStatus", "1");
        order.put("PayType", payType);
        order.put("PayTime", Data.now());
        List<Map<String, Object>> codes = codes(data, order);
        if (codes.isEmpty()) {
            int n = "3".equals(Data.text(order.get("OrderClass"))) ? 1 : Math.max(1, (int) Data.number(order.get("Count")));
            for (int i = 0; i < n; i++) {
                Map<String, Object> code = new LinkedHashMap<>();
                code.put("OrderID", Data.text(order.get("OrderID")));
                code.put("UserID", Data.text(order.get("UserID")));
                code.put("Price", Data.text(order.get(n == 1 ? "OrderPrice" : "SinlgePrice")));
                codes.add(data.insert("orderCodes", "OrderCodeID", code));
            }
        }
        for (Map<String, Object> code : codes) {
            code.put("OrderCode", newCode(data));
            code.put("OrderCodeStatus", "0");
        }
        Map<String, Object> message = CenterActions.message(data, order.get("UserID"), "1", order.get("OrderID"),
                "您的订单" + order.get("OrderNo") + "（" + order.get("Title") + "）已支付成功，请凭验证码到场消费。");
        message.put("orderclass", Data.text(order.get("OrderClass")));
        message.put("orderstatus", "1");
    }

    /** An eight-digit code no other order code has. */
    private static String newCode(Data data) {
        String code;
        do {
            code = String.valueOf(10000000 + RANDOM.nextInt(90000000));
        } while (data.find("orderCodes", "OrderCode", code) != null);
        return code;
    }

    private Object payInfo(StubServer.Request request) throws Exception {
        Map<String, Object> order = ownOrder(request);
        if (order == null) {
            return StubServer.refuse("订单不存在");
        }
        if (!"0".equals(Data.text(order.get("OrderStatus")))) {
            return StubServer.refuse("该订单不能支付");
        }
        String payType = request.param("payType");
        if (!payType.equals("2") && !payType.equals("3")) {
            return StubServer.refuse("不支持的支付方式");
        }
        String tradeNo = Data.text(order.get("OrderNo"));
        order.put("PayType", payType);
        return payAnswer(payType, tradeNo, OrderActions.money(Data.number(order.get("OrderPrice"))), Data.text(order.get("Title")));
    }

    /** What the app hands on to the payment app: Alipay's order string (3) or WeChat's prepay (2). */
    static Map<String, Object> payAnswer(String payType, String tradeNo, String amount, String subject) {
        Map<String, Object> answer = StubServer.ok("成功");
        if (payType.equals("3")) {
            String info = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                    + "&total_amount=" + amount + "&subject=" + subject;
            answer.put("payInfo", info + "&sign=" + UserActions.md5(info));
        } else {
            Map<String, Object> prepay = new LinkedHashMap<>();
            prepay.put("appid", "stub");
            prepay.put("partnerid", "stub");
            prepay.put("prepayid", tradeNo);
            prepay.put("noncestr", UserActions.md5(tradeNo).substring(0, 16));
            prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            prepay.put("package", "Sign=WXPay");
            prepay.put("sign", UserActions.md5(prepay.toString()));
            answer.put("payInfo", new Gson().toJson(prepay));
        }
        return answer;
    }

    private Object details(StubServer.Request request) {
        Map<String, Object> order = ownOrder(request);
        if (order == null) {
            return StubServer.refuse("订单不存在");
        }
        Map<String, Object> venue = data.find("venues", "VenueID", order.get("VenueID"));
        Map<String, Object> user = data.find("users", "UserID", order.get("UserID"));
        List<Map<String, Object>> codes = codes(data, order);
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("orderNo", Data.text(order.get("OrderNo")));
        answer.put("title", Data.text(order.get("Title")));
        answer.put("spec", Data.text(order.get("Spec")));
        answer.put("orderImage", Data.text(order.get("OrderImage")));
        answer.put("userCount", Data.text(order.get("Count")));
        answer.put("netPrice", Data.text(order.get("NetPrice")));
        answer.put("payTime", Data.text(order.get("PayTime")));
        answer.put("userPhone", user == null ? "" : Data.text(user.get("Mobile")));
        answer.put("venueName", Data.text(order.get("VenueName")));
        answer.put("businessName", Data.text(order.get("BusinessName")));
        answer.put("trainingName", Data.text(order.get("TrainingName")));
        answer.put("venueAddress", venue == null ? "" : Data.text(venue.get("Address")));
        answer.put("venuePhone", venue == null ? "" : Data.text(venue.get("Contact")));
        answer.put("OrderCode", codes.isEmpty() ? "" : Data.text(codes.get(0).get("OrderCode")));
        answer.put("OrderCodeStatus", codes.isEmpty() ? "" : Data.text(codes.get(0).get("OrderCodeStatus")));
        answer.put("codeArray", codes);
        return answer;
    }

}
