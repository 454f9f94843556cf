package com.drasalin.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Users: SMS codes (/verify/api.html), register, log in, login and pay passwords, phone change
 * (/user/userApi.html) and the user's counters (userApp). Users live in the table "users" (keys =
 * UserEntity.UserModelBean's fields; UserPass and PayPass as MD5), codes in "mobileCodes" (Mobile,
 * Code, Time), one per phone. The counters read "orders" (UserID) and "postComments" on the user's
 * "posts" (PostID, UserID) written by others.
 */
class UserActions {

    static final String[] FIELDS = {"UserID", "OrgID", "UserName", "UserPass", "NickName", "Sex", "Email",
            "IsEmail", "Mobile", "IsMobile", "Address", "Remark", "IsAudit", "Point", "LoginNum", "LastLoginTime",
            "ThisLoginTime", "AddTime", "IsClose", "UserHead", "RankID", "PayPass", "Balance", "BankCartNo",
            "PowerIds", "BankUserName"};
    private static final long CODE_LIFE = 10 * 60 * 1000;

    private final Data data;
    private final Random random = new Random();
    /** What a checked code allows next: "pwd", "pay" or "tel" + ":" + phone. */
    private final Map<String, Boolean> verified = new HashMap<>();

    UserActions(StubServer server) {
        data = server.data;
        String api = "/user/userApi.html";
        server.on("/verify/api.html", "get_mobilecode", this::mobileCode);
        server.on(api, "register", this::register);
        server.on(api, "loginapp", this::login);
        server.on(api, "forgetInVerify", this::forgetInVerify);
        server.on(api, "reSetPwd", this::resetPassword);
        server.on(api, "updatePay", this::updatePay);
        server.on(api, "setPay", this::setPay);
        server.on(api, "updateTel", this::updateTel);
        server.on(api, "setTel", this::setTel);
        server.on("/bbs/bbsapi.html", "userApp", this::counters);
        server.on("/bbs/userApp.html", "userApp", this::counters);
    }

    private Object mobileCode(StubServer.Request request) {
        String phone = request.param("Mobile").trim();
        if (!phone.matches("1\\d{10}")) {
            return StubServer.refuse("手机号码格式不正确");
        }
        if (request.param("verifytype").equals("register") && user(phone) != null) {
            return StubServer.refuse("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        data.table("mobileCodes").remove(data.find("mobileCodes", "Mobile", phone));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Mobile", phone);
        row.put("Code", code);
        row.put("Time", System.currentTimeMillis());
        data.table("mobileCodes").add(row);
        // The code is only printed to standard output; no SMS is sent, yet the answer still
        // reports it as sent, so the code must be read from the console to register, log in
        // through the checks or change a password or phone.
        System.out.println("[stub] code for " + phone + ": " + code);
        return StubServer.ok("验证码已发送");
    }

    /** True once: the code was sent to this phone and is not stale; it is used up. */
    private boolean useCode(String phone, String code) {
        Map<String, Object> row = data.find("mobileCodes", "Mobile", phone);
        if (row == null || code.isEmpty() || !code.equals(row.get("Code"))
                || System.currentTimeMillis() - Data.number(row.get("Time")) > CODE_LIFE) {
            return false;
        }
        data.table("mobileCodes").remove(row);
        return true;
    }

    private Object register(StubServer.Request request) {
        String phone = request.param("username").trim();
        String pass = request.param("userPass");
        if (!phone.matches("1\\d{10}")) {
            return StubServer.refuse("手机号码格式不正确");
        } else if (user(phone) != null) {
            return StubServer.refuse("该手机号已注册");
        } else if (pass.isEmpty() || !pass.equals(request.param("userpassconfirm"))) {
            return StubServer.refuse("两次密码输入不一致");
        } else if (!useCode(phone, request.param("verifycode"))) {
            return StubServer.refuse("验证码错误");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : FIELDS) {
            row.put(field, "");
        }
        row.put("UserName", phone);
        row.put("Mobile", phone);
        row.put("NickName", phone);
        row.put("UserPass", md5(pass));
        row.put("IsMobile", "1");
        row.put("Point", "0");
        row.put("LoginNum", "0");
        row.put("AddTime", Data.now());
        row.put("IsClose", "0");
        row.put("Balance", "0.00");
        data.insert("users", "UserID", row);
        return StubServer.ok("注册成功");
    }

    private Object login(StubServer.Request request) {
        Map<String, Object> user = user(request.param("loginname").trim());
        if (user == null) {
            return StubServer.refuse("用户不存在");
        } else if (!md5(request.param("userpass")).equals(user.get("UserPass"))) {
            return StubServer.refuse("密码错误");
        }
        user.put("LoginNum", String.valueOf((int) Data.number(user.get("LoginNum")) + 1));
        user.put("LastLoginTime", user.get("ThisLoginTime"));
        user.put("ThisLoginTime", Data.now());
        return withUser(StubServer.ok("登录成功"), user);
    }

    private Object counters(StubServer.Request request) {
        String userId = request.param("userid");
        Map<String, Object> user = data.find("users", "UserID", userId);
        if (user == null) {
            return StubServer.refuse("用户不存在");
        }
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("orderCount", data.where("orders", row -> userId.equals(Data.text(row.get("UserID")))).size());
        answer.put("bbsCount", data.where("postComments", row -> !userId.equals(Data.text(row.get("UserID")))
                && data.where("posts", post -> Data.text(post.get("PostID")).equals(Data.text(row.get("PostID")))
                && userId.equals(Data.text(post.get("UserID")))).size() > 0).size());
        answer.put("balance", money(user.get("Balance")));
        return answer;
    }

    private Object forgetInVerify(StubServer.Request request) {
        String phone = request.param("username").trim();
        Map<String, Object> user = user(phone);
        if (user == null) {
            return StubServer.refuse("该手机号未注册");
        } else if (request.param("forget").equals("update") && !request.param("userId").equals(Data.text(user.get("UserID")))) {
            return StubServer.refuse("手机号与当前账号不符");
        } else if (!useCode(phone, request.param("verifycode"))) {
            return StubServer.refuse("验证码错误");
        }
        verified.put("pwd:" + phone, true);
        return StubServer.ok("验证成功");
    }

    private Object resetPassword(StubServer.Request request) {
        String phone = request.param("username").trim();
        String pass = request.param("userPass");
        Map<String, Object> user = user(phone);
        if (user == null || !verified.containsKey("pwd:" + phone)) {
            return StubServer.refuse("请先验证手机号");
        } else if (pass.isEmpty() || !pass.equals(request.param("userpassconfirm"))) {
            return StubServer.refuse("两次密码输入不一致");
        }
        verified.remove("pwd:" + phone);
        user.put("UserPass", md5(pass));
        return StubServer.ok("设置成功");
    }

    /** The logged-in account (by its phone oldUserName) and the phone typed, which must be its own. */
    private Map<String, Object> account(StubServer.Request request) {
        Map<String, Object> user = data.find("users", "Mobile", request.param("oldUserName"));
        return user != null && request.param("username").trim().equals(Data.text(user.get("Mobile"))) ? user : null;
    }

    private Object updatePay(StubServer.Request request) {
        Map<String, Object> user = account(request);
        if (user == null) {
            return StubServer.refuse("手机号与当前账号不符");
        } else if (!useCode(Data.text(user.get("Mobile")), request.param("verifycode"))) {
            return StubServer.refuse("验证码错误");
        }
        verified.put("pay:" + user.get("Mobile"), true);
        return StubServer.ok("验证成功");
    }

    private Object setPay(StubServer.Request request) {
        String phone = request.param("username");
        String pass = request.param("userPass");
        Map<String, Object> user = data.find("users", "Mobile", phone);
        if (user == null || !verified.containsKey("pay:" + phone)) {
            return StubServer.refuse("请先验证手机号");
        } else if (pass.isEmpty() || !pass.equals(request.param("userpassconfirm"))) {
            return StubServer.refuse("两次密码输入不一致");
        } else if (!Data.text(user.get("PayPass")).isEmpty() && !md5(request.param("oldPass")).equals(user.get("PayPass"))) {
            return StubServer.refuse("原支付密码错误");
        }
        verified.remove("pay:" + phone);
        user.put("PayPass", md5(pass));
        return StubServer.ok("设置成功");
    }

    private Object updateTel(StubServer.Request request) {
        Map<String, Object> user = account(request);
        if (user == null) {
            return StubServer.refuse("手机号与当前账号不符");
        } else if (!md5(request.param("userPass")).equals(user.get("UserPass"))) {
            return StubServer.refuse("登录密码错误");
        } else if (!useCode(Data.text(user.get("Mobile")), request.param("verifycode"))) {
            return StubServer.refuse("验证码错误");
        }
        verified.put("tel:" + user.get("Mobile"), true);
        return StubServer.ok("验证成功");
    }

    private Object setTel(StubServer.Request request) {
        String old = request.param("oldUserName");
        String phone = request.param("username").trim();
        Map<String, Object> user = data.find("users", "Mobile", old);
        if (user == null || !verified.containsKey("tel:" + old)) {
            return StubServer.refuse("请先验证原手机号");
        } else if (!phone.matches("1\\d{10}")) {
            return StubServer.refuse("手机号码格式不正确");
        } else if (user(phone) != null) {
            return StubServer.refuse("该手机号已注册");
        } else if (!useCode(phone, request.param("verifycode"))) {
            return StubServer.refuse("验证码错误");
        }
        verified.remove("tel:" + old);
        user.put("Mobile", phone);
        user.put("UserName", phone);
        return withUser(StubServer.ok("修改成功"), user);
    }

    /** The user whose login name or phone this is, or null. */
    private Map<String, Object> user(String phone) {
        Map<String, Object> user = data.find("users", "UserName", phone);
        return user != null ? user : data.find("users", "Mobile", phone);
    }

    /** answer + userModel: every field of the user as text, the balance with two decimals. */
    static Map<String, Object> withUser(Map<String, Object> answer, Map<String, Object> user) {
        Map<String, Object> model = new LinkedHashMap<>();
        for (String field : FIELDS) {
            model.put(field, Data.text(user.get(field)));
        }
        model.put("Balance", money(user.get("Balance")));
        answer.put("userModel", model);
        return answer;
    }

    private static String money(Object value) {
        return String.format(Locale.ROOT, "%.2f", Data.number(value));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
