package com.drasalin.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's money (/calance/*.html): recharge orders, withdrawals to bank cards, the cards and
 * the records of both. Balances are the users table's Balance; records are the table
 * "moneyRecords" (TransType 1 withdrawal, 7 recharge not yet paid; PayType "1" money out).
 */
class MoneyActions {

    /** Bank names by the first six digits of a card number. */
    private static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        BANKS.put("622202", "中国工商银行");
        BANKS.put("622700", "中国建设银行");
        BANKS.put("622848", "中国农业银行");
        BANKS.put("621661", "中国银行");
        BANKS.put("622588", "招商银行");
    }

    private final Data data;

    MoneyActions(StubServer server) {
        data = server.data;
        server.on("/calance/appRecharge.html", null, this::recharge);
        server.on("/calance/toTakeMoneyApp.html", null, request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return StubServer.refuse("用户不存在");
            }
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("money", money(user.get("Balance")));
            List<Map<String, Object>> cards = cards(request);
            answer.put("cartNo", !cards.isEmpty());
            if (!cards.isEmpty()) {
                Map<String, Object> card = cards.get(cards.size() - 1);
                answer.put("UserCartID", card.get("UserCartID"));
                answer.put("cart", card.get("CartNo"));
                answer.put("BackName", card.get("BackName"));
            }
            return answer;
        });
        server.on("/calance/takeMoneyApp.html", null, this::takeMoney);
        server.on("/calance/findUserCartNoList.html", null, request -> {
            if (user(request) == null) {
                return StubServer.refuse("用户不存在");
            }
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("cartList", cards(request));
            return answer;
        });
        server.on("/calance/delUserCartApp.html", null, request -> {
            Map<String, Object> card = card(request);
            if (card == null) {
                return StubServer.refuse("银行卡不存在");
            }
            data.table("userCarts").remove(card);
            return StubServer.ok("删除成功");
        });
        server.on("/calance/userAddCartApp.html", null, this::addCard);
        server.on("/calance/toMeCalanListApp.html", null, request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return StubServer.refuse("用户不存在");
            }
            List<Map<String, Object>> records = data.where("moneyRecords",
                    row -> Data.text(row.get("UserID")).equals(request.param("userId")));
            Collections.reverse(records);
            int size = Math.max(1, request.intParam("size", 10));
            Map<String, Object> rows = Data.page(records, Math.max(1, request.intParam("page", 1)), size);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("page", rows.get("data"));
            page.put("totalPageNum", rows.get("allpage"));
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("money", money(user.get("Balance")));
            answer.put("date", Data.now().substring(0, 10));
            answer.put("page", page);
            return answer;
        });
    }

    private Map<String, Object> user(StubServer.Request request) {
        String id = request.param("userId");
        return id.isEmpty() ? null : data.find("users", "UserID", id);
    }

    private List<Map<String, Object>> cards(StubServer.Request request) {
        return data.where("userCarts", row -> Data.text(row.get("UserID")).equals(request.param("userId")));
    }

    private Map<String, Object> card(StubServer.Request request) {
        for (Map<String, Object> card : cards(request)) {
            if (Data.text(card.get("UserCartID")).equals(request.param("userCartID"))) {
                return card;
            }
        }
        return null;
    }

    /** Amount with two decimals, or null if the text is not a positive amount. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 && amount.scale() <= 2 ? amount.setScale(2) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(Object value) {
        return BigDecimal.valueOf(Data.number(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Map<String, Object> record(Map<String, Object> user, String transType, String payType, BigDecimal money,
                                       String remark) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", Data.text(user.get("UserID")));
        row.put("TransType", transType);
        row.put("PayType", payType);
        row.put("Money", money.toPlainString());
        row.put("MoneyRemark", remark);
        row.put("AddTime", Data.now());
        return data.insert("moneyRecords", "RecordID", row);
    }

    /** A pending recharge (TransType 7) and the pay info of its order; the balance moves when it is paid. */
    private Object recharge(StubServer.Request request) throws Exception {
        Map<String, Object> user = user(request);
        if (user == null) {
            return StubServer.refuse("用户不存在");
        }
        BigDecimal money = amount(request.param("money"));
        if (money == null) {
            return StubServer.refuse("充值金额不正确");
        }
        String payType = request.param("payType");
        if (!payType.equals("2") && !payType.equals("3")) {
            return StubServer.refuse("不支持的支付方式");
        }
        Map<String, Object> row = record(user, "7", payType, money, payType.equals("3") ? "支付宝充值" : "微信充值");
        String tradeNo = "CZ" + Data.now().replaceAll("\\D", "") + row.get("RecordID");
        row.put("OutTradeNo", tradeNo);
        // PayActions.payAnswer puts the fixed app id and partner id "stub" into payInfo, unlike a
        // real Alipay order string or WeChat prepay, which carry the merchant's registered ids, so
        // a payment app cannot act on it.
        return PayActions.payAnswer(payType, tradeNo, money.toPlainString(), "余额充值");
    }

    private Object takeMoney(StubServer.Request request) {
        Map<String, Object> user = user(request);
        if (user == null) {
            return StubServer.refuse("用户不存在");
        }
        Map<String, Object> card = card(request);
        if (card == null) {
            return StubServer.refuse("银行卡不存在");
        }
        String payPass = Data.text(user.get("PayPass"));
        if (payPass.isEmpty()) {
            return StubServer.refuse("您还未设置支付密码");
        }
        if (!payPass.equalsIgnoreCase(request.param("userPwd"))) {
            Map<String, Object> answer = StubServer.refuse("支付密码错误");
            answer.put("payErrorType", 2);
            return answer;
        }
        BigDecimal money = amount(request.param("money"));
        if (money == null) {
            return StubServer.refuse("提现金额不正确");
        }
        BigDecimal balance = new BigDecimal(money(user.get("Balance")));
        if (money.compareTo(balance) > 0) {
            return StubServer.refuse("您的余额不足");
        }
        String cartNo = Data.text(card.get("CartNo"));
        user.put("Balance", balance.subtract(money).toPlainString());
        record(user, "1", "1", money, "提现到" + card.get("BackName") + "（" + cartNo.substring(cartNo.length() - 4) + "）");
        Map<String, Object> answer = StubServer.ok("提现成功");
        answer.put("balance", user.get("Balance"));
        answer.put("money", money.toPlainString());
        answer.put("BankCartNo", cartNo);
        return answer;
    }

    private Object addCard(StubServer.Request request) {
        if (user(request) == null) {
            return StubServer.refuse("用户不存在");
        }
        String cartNo = request.param("cartNo").trim();
        String cartName = request.param("cartName").trim();
        if (cartName.isEmpty()) {
            return StubServer.refuse("银行卡户名不能为空");
        }
        if (!cartNo.matches("\\d{12,19}")) {
            return StubServer.refuse("银行卡号不正确");
        }
        for (Map<String, Object> card : cards(request)) {
            if (cartNo.equals(card.get("CartNo"))) {
                return StubServer.refuse("该银行卡已添加");
            }
        }
        String bank = BANKS.get(cartNo.substring(0, 6));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", request.param("userId"));
        row.put("CartNo", cartNo);
        row.put("CartName", cartName);
        row.put("BackName", bank == null ? "银行卡" : bank);
        row.put("AddTime", Data.now());
        data.insert("userCarts", "UserCartID", row);
        return StubServer.ok("添加成功");
    }

}
