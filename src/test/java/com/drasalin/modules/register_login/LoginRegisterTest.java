package com.drasalin.modules.register_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.drasalin.R;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginRegisterTest extends UserTest {

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        type(activity, R.id.login_iponeedit, phone);
        type(activity, R.id.login_pasedit, password);
        click(activity, R.id.login_commit);
        return activity;
    }

    @Test
    public void logInFillsThePrefsAndReturnsOk() {
        LoginActivity activity = login(PHONE, "123456");
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", prefs().getString("UserID", null));
        assertEquals("运动达人", prefs().getString("NickName", null));
        assertEquals("500.00", prefs().getString("Balance", null));
    }

    @Test
    public void logInRefusesAShortPhoneAnEmptyOrWrongPassword() {
        login("1380000000", "123456");
        waitToast("请输入有效的手机号码");
        login(PHONE, "");
        waitToast("请输入密码");
        LoginActivity activity = login(PHONE, "654321");
        waitToast("登录失败:密码错误");
        assertFalse(activity.isFinishing());
        login("13900000009", "123456");
        waitToast("登录失败:用户不存在");
    }

    @Test
    public void eyeShowsAndHidesThePasswordDeleteClearsThePhoneLinksOpenTheirScreens() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        EditText password = (EditText) activity.findViewById(R.id.login_pasedit);
        click(activity, R.id.login_user_xianshi);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(activity, R.id.login_user_xianshi);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(activity, R.id.login_iponeedit, PHONE);
        click(activity, R.id.login_user_delete);
        assertEquals("", text(activity, R.id.login_iponeedit));

        click(activity, R.id.login_forgetpas);
        Intent forget = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), forget.getComponent().getClassName());
        assertTrue(forget.getBooleanExtra("isForget", false));
        click(activity, R.id.login_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private RegisterActivity register(String phone, String code, String password, String again) {
        RegisterActivity activity = open(RegisterActivity.class, new Intent());
        click(activity, R.id.register_agree);
        type(activity, R.id.register_iponeedit, phone);
        type(activity, R.id.regsiter_yanzm, code);
        type(activity, R.id.regsiter_password, password);
        type(activity, R.id.regsiter_password_agin, again);
        click(activity, R.id.regsiter_commit);
        return activity;
    }

    @Test
    public void registerWithTheServersCodeLogsInAndFetchesTheCounters() {
        // an order and a reply to a post of the user to come (UserID 2) count in userApp
        server.data.table("orders").add(row("OrderID", "1", "UserID", "2"));
        server.data.table("posts").add(row("PostID", "9", "UserID", "2"));
        server.data.table("postComments").add(row("PostID", "9", "UserID", "1"));
        RegisterActivity activity = open(RegisterActivity.class, new Intent());
        type(activity, R.id.register_iponeedit, "13900000002");
        click(activity, R.id.register_send_yanzm);
        String code = code("13900000002");
        waitUntil(() -> text(activity, R.id.register_send_yanzm).endsWith("秒后重发"));

        RegisterActivity registered = register("13900000002", code, "abc123", "abc123");
        waitUntil(() -> prefs().getInt("bbsCount", 0) == 1);
        assertTrue(registered.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(registered).getResultCode());
        assertEquals("2", prefs().getString("UserID", null));
        assertEquals("13900000002", prefs().getString("Mobile", null));
        assertEquals(1, prefs().getInt("orderCount", 0));
        login("13900000002", "abc123");
        waitToast("登录成功");
    }

    @Test
    public void registerCommitsOnlyWhileTheAgreementIsTicked() {
        RegisterActivity activity = open(RegisterActivity.class, new Intent());
        assertFalse(activity.findViewById(R.id.regsiter_commit).isEnabled());
        click(activity, R.id.register_agree);
        assertTrue(activity.findViewById(R.id.regsiter_commit).isEnabled());
        click(activity, R.id.register_agree);
        assertFalse(activity.findViewById(R.id.regsiter_commit).isEnabled());
    }

    @Test
    public void registerRefusesAWrongCodeUnequalPasswordsAndATakenPhone() {
        RegisterActivity activity = open(RegisterActivity.class, new Intent());
        type(activity, R.id.register_iponeedit, PHONE);
        click(activity, R.id.register_send_yanzm);
        waitToast("该手机号已注册");
        assertEquals(null, server.data.find("mobileCodes", "Mobile", PHONE));

        register("13900000003", "000000", "abc123", "abc124");
        waitToast("两次密码输入不一致");
        type(activity, R.id.register_iponeedit, "13900000004");
        click(activity, R.id.register_send_yanzm);
        String code = code("13900000004");
        register("13900000003", code, "abc123", "abc123");
        waitToast("注册失败:验证码错误");
        register(PHONE, code, "abc123", "abc123");
        waitToast("注册失败:该手机号已注册");
        assertEquals(null, user("13900000003"));
    }

    private static Map<String, Object> row(String... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }
}
