package com.drasalin.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The venue's places and place sets (/place/api.html): the home tab, the booking tab, a place
 * set's detail with its courts and their booked hours, its comments; and the venue orders
 * (/order/orderapi.html): booking courts by the hour (OrderClass 0) or buying tickets (1), made
 * as PayActions.newOrder makes orders and paid by PayActions' balancepay / getpayinfo; the confirm
 * data by order number and a venue order's details (a ticket order's are PayActions'
 * getorderdetails).
 * Tables: "placeSets", "venues", "places", "goods"; "placeTimes" (a place set's courts:
 * TimeID, PlaceSetID, VenueID, TimeName); "priceRules" (PlaceSetID, TimeID "" = every court,
 * RuleTime = the hour, RuleDate "" = every day, Price, CloseStatus "1" = not open). An order's
 * courts and hours are its "orderCodes" rows (TimeID, timename, TimeDate, TimeSection = the
 * hour, Price), made with the order; paying gives them their OrderCode (a ticket order gets its
 * Count codes then). A court's hour is taken while a row holds it that is not cancelled, of an
 * order paid or still waiting for its payment (OrderActions.PAY_SECONDS).
 */
class PlaceActions {

    static final String API = "/place/api.html";
    /** How many days ahead a court may be booked, today included. */
    static final int DAYS = 7;

    private final Data data;

    PlaceActions(StubServer server) {
        data = server.data;
        server.on(API, "gethome", request -> {
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("placeList", data.table("places"));
            List<Map<String, Object>> posts = new ArrayList<>(data.table("posts"));
            Collections.reverse(posts);
            answer.put("bbsList", posts.subList(0, Math.min(5, posts.size())));
            answer.put("adList", new ArrayList<>());
            return answer;
        });
        server.on(API, "getplaceset", request -> {
            String placeId = request.param("placeid");
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("placeList", data.where("placeSets",
                    row -> placeId.isEmpty() || placeId.equals(Data.text(row.get("PlaceID")))));
            answer.put("adList", new ArrayList<>());
            return answer;
        });
        server.on(API, "getplacesetinfo", this::placeSetInfo);
        server.on(API, "getComment", request -> {
            String id = request.param("id");
            List<Map<String, Object>> rows = data.where("orderComments", row -> id.equals(Data.text(row.get("OrgID")))
                    && ("0".equals(Data.text(row.get("OrderClass"))) || "1".equals(Data.text(row.get("OrderClass")))));
            Collections.reverse(rows);
            int size = Math.max(1, request.intParam("pageSize", 10));
            int from = Math.min(rows.size(), (Math.max(1, request.intParam("pageIndex", 1)) - 1) * size);
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("allCount", rows.size());
            answer.put("commentList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
            return answer;
        });
        server.on(OrderActions.PATH, "addplaceorder", this::addPlaceOrder);
        server.on(OrderActions.PATH, "addticketorder", this::addTicketOrder);
        server.on(OrderActions.PATH, "getconfirmorder", request ->
                orderInfo(request, data.find("orders", "OrderNo", request.param("orderno"))));
        server.on(OrderActions.PATH, "getplaceorderinfo", request ->
                orderInfo(request, data.find("orders", "OrderID", request.param("orderid"))));
    }

    /** A row with every value as the app reads it: text. */
    static Map<String, Object> text(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (row != null) {
            for (Map.Entry<String, Object> e : row.entrySet()) {
                copy.put(e.getKey(), Data.text(e.getValue()));
            }
        }
        return copy;
    }

    private static List<Map<String, Object>> text(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            copy.add(text(row));
        }
        return copy;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The date as yyyy-MM-dd when it is one of the bookable days, else null. */
    private static String bookableDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date day = format.parse(date);
            Calendar last = Calendar.getInstance();
            last.setTime(format.parse(today()));
            if (day.before(last.getTime())) {
                return null;
            }
            last.add(Calendar.DAY_OF_MONTH, DAYS - 1);
            return day.after(last.getTime()) ? null : format.format(day);
        } catch (ParseException e) {
            return null;
        }
    }

    private static int hour(Object time) {
        String text = Data.text(time);
        try {
            return Integer.parseInt(text.contains(":") ? text.substring(0, text.indexOf(':')) : text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<Map<String, Object>> courts(String placeSetId) {
        return data.where("placeTimes", row -> placeSetId.equals(Data.text(row.get("PlaceSetID"))));
    }

    /** The price rules of a place set that hold on that date. */
    private List<Map<String, Object>> rules(String placeSetId, String date) {
        return data.where("priceRules", row -> placeSetId.equals(Data.text(row.get("PlaceSetID")))
                && (Data.text(row.get("RuleDate")).isEmpty() || date.equals(Data.text(row.get("RuleDate")))));
    }

    /** The rule of one court's hour, a court's own rule before one for every court, or null. */
    private static Map<String, Object> rule(List<Map<String, Object>> rules, String timeId, int hour) {
        Map<String, Object> found = null;
        for (Map<String, Object> rule : rules) {
            if (hour(rule.get("RuleTime")) == hour) {
                if (timeId.equals(Data.text(rule.get("TimeID")))) {
                    return rule;
                }
                if (Data.text(rule.get("TimeID")).isEmpty()) {
                    found = rule;
                }
            }
        }
        return found;
    }

    /** Whether the order still holds what it booked: paid, or unpaid within its time to pay. */
    static boolean holds(Map<String, Object> order) {
        String status = Data.text(order.get("OrderStatus"));
        if (status.equals("1") || status.equals("4") || status.equals("5")) {
            return true;
        }
        if (!status.equals("0")) {
            return false;
        }
        try {
            long added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(Data.text(order.get("AddTime"))).getTime();
            return System.currentTimeMillis() - added < OrderActions.PAY_SECONDS * 1000;
        } catch (ParseException e) {
            return true;
        }
    }

    /** The courts' hours of a place set taken on that date, each its code row with its order's fields. */
    private List<Map<String, Object>> booked(String placeSetId, String date) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : data.table("orders")) {
            if ("0".equals(Data.text(order.get("OrderClass"))) && placeSetId.equals(Data.text(order.get("PlacesetID")))
                    && holds(order)) {
                String orderId = Data.text(order.get("OrderID"));
                for (Map<String, Object> code : data.table("orderCodes")) {
                    if (orderId.equals(Data.text(code.get("OrderID"))) && date.equals(Data.text(code.get("TimeDate")))
                            && !"2".equals(Data.text(code.get("OrderCodeStatus")))) {
                        Map<String, Object> row = text(order);
                        row.putAll(text(code));
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    /** ReserveFieldDetailEntity: the place set, its venue, place, goods, courts, rules and the hours taken on date (today if none). */
    private Object placeSetInfo(StubServer.Request request) {
        Map<String, Object> placeSet = data.find("placeSets", "PlaceSetID", request.param("placesetid"));
        if (placeSet == null) {
            return StubServer.refuse("场地不存在");
        }
        String id = Data.text(placeSet.get("PlaceSetID"));
        String date = request.param("date").isEmpty() ? today() : request.param("date");
        Map<String, Object> venue = data.find("venues", "VenueID", placeSet.get("VenueID"));
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("imgStr", Data.text(placeSet.get("ImageList")));
        answer.put("venueModel", text(venue));
        answer.put("placeSetModel", text(placeSet));
        answer.put("placeModel", text(data.find("places", "PlaceID", placeSet.get("PlaceID"))));
        answer.put("systemTime", Data.now());
        answer.put("goodsList", text(data.where("goods", row -> Data.text(row.get("VenueID")).equals(Data.text(placeSet.get("VenueID"))))));
        answer.put("orderList", booked(id, date));
        answer.put("ruleList", text(rules(id, date)));
        answer.put("timeList", text(courts(id)));
        answer.put("adList", new ArrayList<>());
        return answer;
    }

    /** The columns of a venue or ticket order of a place set (PayActions.newOrder adds the rest). */
    private Map<String, Object> columns(Map<String, Object> placeSet) {
        Map<String, Object> venue = data.find("venues", "VenueID", placeSet.get("VenueID"));
        Map<String, Object> columns = new LinkedHashMap<>();
        columns.put("OrderType", "0");
        columns.put("VenueID", Data.text(placeSet.get("VenueID")));
        columns.put("BelongVenueID", Data.text(placeSet.get("VenueID")));
        columns.put("VenueName", venue == null ? "" : Data.text(venue.get("VenueName")));
        columns.put("PlacesetID", Data.text(placeSet.get("PlaceSetID")));
        columns.put("Title", Data.text(placeSet.get("PlaceName")));
        columns.put("OrderImage", Data.text(placeSet.get("listpic")));
        columns.put("SubjectID", "");
        columns.put("GoodsID", "");
        return columns;
    }

    /** The answer to a new order: {code, msg, orderModel} (ConfirmOrderEntity). */
    private static Map<String, Object> made(Map<String, Object> order) {
        Map<String, Object> answer = StubServer.ok("下单成功");
        answer.put("orderModel", text(order));
        return answer;
    }

    /**
     * Books courts' hours of one day: userid, placesetid, date (yyyy-MM-dd), times = TimeID:hour
     * pairs joined by commas. Every hour must be open, to come and free; at most LimitNum of them.
     */
    private Object addPlaceOrder(StubServer.Request request) {
        Map<String, Object> user = data.find("users", "UserID", request.param("userid"));
        if (user == null || request.param("userid").isEmpty()) {
            return StubServer.refuse("请先登录");
        }
        Map<String, Object> placeSet = data.find("placeSets", "PlaceSetID", request.param("placesetid"));
        if (placeSet == null || "1".equals(Data.text(placeSet.get("IsClose")))) {
            return StubServer.refuse("该场地暂不开放预订");
        }
        String id = Data.text(placeSet.get("PlaceSetID"));
        String date = bookableDate(request.param("date"));
        if (date == null) {
            return StubServer.refuse("只能预订" + DAYS + "天内的场次");
        }
        Set<String> times = new LinkedHashSet<>();
        for (String time : request.param("times").split(",")) {
            if (!time.trim().isEmpty()) {
                times.add(time.trim());
            }
        }
        if (times.isEmpty()) {
            return StubServer.refuse("请选择场次");
        }
        int limit = (int) Data.number(placeSet.get("LimitNum"));
        if (limit > 0 && times.size() > limit) {
            return StubServer.refuse("每次最多预订" + limit + "个场次");
        }
        List<Map<String, Object>> rules = rules(id, date);
        List<Map<String, Object>> booked = booked(id, date);
        boolean today = date.equals(today());
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        List<Object[]> slots = new ArrayList<>();
        double total = 0;
        for (String time : times) {
            String[] pair = time.split(":");
            Map<String, Object> court = null;
            for (Map<String, Object> row : courts(id)) {
                if (pair.length == 2 && pair[0].equals(Data.text(row.get("TimeID")))) {
                    court = row;
                }
            }
            int hour = pair.length == 2 ? hour(pair[1]) : -1;
            if (court == null || hour < hour(placeSet.get("BeginTime")) || hour >= hour(placeSet.get("EndTime"))) {
                return StubServer.refuse("场次不存在");
            }
            Map<String, Object> rule = rule(rules, pair[0], hour);
            if (rule != null && "1".equals(Data.text(rule.get("CloseStatus")))) {
                return StubServer.refuse(court.get("TimeName") + " " + hour + ":00 暂不开放");
            }
            if (today && hour <= now) {
                return StubServer.refuse(court.get("TimeName") + " " + hour + ":00 已过预订时间");
            }
            for (Map<String, Object> taken : booked) {
                if (pair[0].equals(taken.get("TimeID")) && hour == hour(taken.get("TimeSection"))) {
                    return StubServer.refuse(court.get("TimeName") + " " + hour + ":00 已被预订，请重新选择");
                }
            }
            double price = Data.number(rule == null ? placeSet.get("Price") : rule.get("Price"));
            total += price;
            slots.add(new Object[]{court, hour, price});
        }
        List<String> names = new ArrayList<>();
        for (Object[] slot : slots) {
            names.add(((Map<String, Object>) slot[0]).get("TimeName") + " " + String.format(Locale.US, "%02d:00-%02d:00", (Integer) slot[1], (Integer) slot[1] + 1));
        }
        Map<String, Object> columns = columns(placeSet);
        columns.put("TimeDate", date);
        columns.put("TimeList", String.join(",", names));
        columns.put("Count", String.valueOf(slots.size()));
        columns.put("Unit", "场");
        columns.put("Spec", "");
        columns.put("SinlgePrice", OrderActions.money(Data.number(placeSet.get("Price"))));
        columns.put("OrderPrice", OrderActions.money(total));
        Map<String, Object> order = PayActions.newOrder(data, user, "0", columns);
        for (Object[] slot : slots) {
            Map<String, Object> court = (Map<String, Object>) slot[0];
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("OrderID", Data.text(order.get("OrderID")));
            code.put("UserID", Data.text(user.get("UserID")));
            code.put("TimeID", Data.text(court.get("TimeID")));
            code.put("timename", Data.text(court.get("TimeName")));
            code.put("TimeDate", date);
            code.put("TimeSection", String.valueOf(slot[1]));
            code.put("Price", OrderActions.money((Double) slot[2]));
            code.put("OrderCodeStatus", "");
            data.insert("orderCodes", "OrderCodeID", code);
        }
        return made(order);
    }

    /** Buys count tickets of a place set at its TicketPrice: userid, placesetid, count. */
    private Object addTicketOrder(StubServer.Request request) {
        Map<String, Object> user = data.find("users", "UserID", request.param("userid"));
        if (user == null || request.param("userid").isEmpty()) {
            return StubServer.refuse("请先登录");
        }
        Map<String, Object> placeSet = data.find("placeSets", "PlaceSetID", request.param("placesetid"));
        if (placeSet == null || "1".equals(Data.text(placeSet.get("IsClose"))) || Data.text(placeSet.get("TicketPrice")).isEmpty()) {
            return StubServer.refuse("该场地暂不售票");
        }
        int count = request.intParam("count", 0);
        if (count < 1) {
            return StubServer.refuse("请选择门票数量");
        }
        double price = Data.number(placeSet.get("TicketPrice"));
        Map<String, Object> columns = columns(placeSet);
        columns.put("TimeDate", today());
        columns.put("TimeList", "");
        columns.put("Count", String.valueOf(count));
        columns.put("Unit", "张");
        columns.put("Spec", "门票");
        columns.put("SinlgePrice", OrderActions.money(price));
        columns.put("OrderPrice", OrderActions.money(price * count));
        Map<String, Object> order = PayActions.newOrder(data, user, "1", columns);
        return made(order);
    }

    /** The order's own rows when it belongs to userid, else null. */
    private Map<String, Object> own(StubServer.Request request, Map<String, Object> order) {
        return order != null && !request.param("userid").isEmpty()
                && request.param("userid").equals(Data.text(order.get("UserID"))) ? order : null;
    }

    /** ConfirmOrderEntity of a venue or ticket order: what it books, its place set, venue and the user's balance. */
    private Object orderInfo(StubServer.Request request, Map<String, Object> order) {
        order = own(request, order);
        if (order == null) {
            return StubServer.refuse("订单不存在");
        }
        Map<String, Object> placeSet = data.find("placeSets", "PlaceSetID", order.get("PlacesetID"));
        Map<String, Object> user = text(data.find("users", "UserID", order.get("UserID")));
        user.remove("UserPass");
        Map<String, Object> answer = PayActions.confirmData(data, order);
        answer.put("placeSetModel", text(placeSet));
        answer.put("placeModel", text(placeSet == null ? null : data.find("places", "PlaceID", placeSet.get("PlaceID"))));
        answer.put("userModel", user);
        answer.put("venueModel", text(data.find("venues", "VenueID", order.get("VenueID"))));
        answer.put("systemTime", Data.now());
        return answer;
    }
}
