/*
 * Drives the login-password reset and the pay-password screens of register_login against the stub
 * server, typing into views and clicking as a user would. The helpers verify, setPassword, logIn
 * and setPay each open a screen, fill its fields and press its button. The tests chain them: the
 * Intent one screen starts is handed to the next. Each SMS code comes from sendCode, which reads
 * it from the server's mobileCodes table, so a verify step must follow a sendCode for the same
 * phone. Login state is only the "user" shared prefs, written by loggedIn or directly.
 */
package com.drasalin.modules.register_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drasalin.R;
import com.drasalin.util.MD5Util;

import org.junit.Test;

public class PasswordTest extends UserTest {

    /** ModifyPasswordActivity with the phone and the code typed: next is clicked. */
    private ModifyPasswordActivity verify(Intent intent, String phone, String code) {
        // The intent picks the mode. With isForget it is the forgotten-password flow; without it,
        // the change-password flow for the logged-in account, as the title checks in the tests
        // show.
        ModifyPasswordActivity activity = open(ModifyPasswordActivity.class, intent);
        type(activity, R.id.modify_ipone, phone);
        type(activity, R.id.modify_yanzm, code);
        click(activity, R.id.modify_next);
        return activity;
    }

    /**
     * The two passwords go into separate fields, so unequal values reach the mismatch check; the
     * intent must carry the username extra.
     */
    private SetNewPasswordActivity setPassword(Intent intent, String password, String again) {
        SetNewPasswordActivity activity = open(SetNewPasswordActivity.class, intent);
        type(activity, R.id.set_new_password, password);
        type(activity, R.id.set_new_agin, again);
        click(activity, R.id.set_new_commit);
        return activity;
    }

    /**
     * Always logs in the seeded phone and waits for the given toast, so the caller states the
     * expected success or failure message instead of checking a result.
     */
    private void logIn(String password, String toast) {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        type(activity, R.id.login_iponeedit, PHONE);
        type(activity, R.id.login_pasedit, password);
        click(activity, R.id.login_commit);
        waitToast(toast);
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        // isForget true gives the recovery title 找回密码, and no logged-in user is needed.
        Intent forget = new Intent().putExtra("isForget", true);
        ModifyPasswordActivity first = open(ModifyPasswordActivity.class, forget);
        assertEquals("找回密码", text(first, R.id.title_name));
        String code = sendCode(first, R.id.modify_ipone, R.id.modify_fayanzm, PHONE);
        ModifyPasswordActivity activity = verify(forget, PHONE, code);
        // waitStarted consumes the started intent. It is passed on unchanged, so
        // SetNewPasswordActivity receives the username extra the verify step set.
        Intent next = waitStarted(activity);
        assertEquals(SetNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("username"));

        SetNewPasswordActivity second = setPassword(next, "newpass", "newpass");
        // The screen finishing with RESULT_OK shows the server took the new password.
        waitUntil(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // The seeded 123456 must now fail and newpass succeed, which proves the server's user row
        // changed and not only local state.
        logIn("123456", "登录失败:密码错误");
        logIn("newpass", "登录成功");
    }

    @Test
    public void passwordResetNeedsAVerifiedPhoneOfTheLoggedInUserAndEqualPasswords() {
        Intent username = new Intent().putExtra("username", PHONE);
        // Opening the set-password screen directly, with a username but no verify step before it,
        // is refused with the "verify the phone first" toast.
        setPassword(username, "newpass", "newpass");
        waitToast("设置失败:请先验证手机号");

        // UserID 2 is not the seeded account (loggedIn writes 1), so verifying the seeded phone in
        // change mode fails as not matching the current account.
        prefs().edit().putString("UserID", "2").commit();
        ModifyPasswordActivity activity = open(ModifyPasswordActivity.class, new Intent());
        assertEquals("更改登录密码", text(activity, R.id.title_name));
        String code = sendCode(activity, R.id.modify_ipone, R.id.modify_fayanzm, PHONE);
        verify(new Intent(), PHONE, code);
        waitToast("手机号与当前账号不符");
        // In isForget mode the account check is not reached, so an unregistered phone is refused
        // as not registered even with the code sent to the seeded phone.
        verify(new Intent().putExtra("isForget", true), "13900000005", code);
        waitToast("该手机号未注册");

        // With prefs back on UserID 1, the same phone and code pass and a next screen starts; two
        // different passwords are then refused.
        loggedIn();
        waitStarted(verify(new Intent(), PHONE, code));
        setPassword(username, "newpass", "other");
        waitToast("设置失败:两次密码输入不一致");
    }

    /** ModifyPaymentActivity then ConfirmPasswordActivity, for the logged-in seeded user. */
    private ConfirmPasswordActivity setPay(String old, String password) {
        // Fetches a fresh code for the seeded phone and hands the intent started by
        // ModifyPaymentActivity to ConfirmPasswordActivity. old is typed only when non-null,
        // because a first pay password has its old field hidden.
        ModifyPaymentActivity activity = open(ModifyPaymentActivity.class, new Intent());
        String code = sendCode(activity, R.id.modifypay_ipone, R.id.modifypay_fayanzm, PHONE);
        type(activity, R.id.modifypay_yanzm, code);
        click(activity, R.id.modifypay_next);
        ConfirmPasswordActivity confirm = open(ConfirmPasswordActivity.class, waitStarted(activity));
        if (old != null) {
            type(confirm, R.id.confirmpay_old, old);
        }
        type(confirm, R.id.confirmpay_new, password);
        type(confirm, R.id.confirmpay_agin, password);
        click(confirm, R.id.confirmpay_commit);
        return confirm;
    }

    @Test
    public void payPasswordIsSetAndStoredAsMd5UnderPayPass() {
        loggedIn();
        // The title reads 设置支付密码 (set) while no pay password exists, and 更改支付密码 (change) once one
        // is stored.
        assertEquals("设置支付密码", text(open(ModifyPaymentActivity.class, new Intent()), R.id.title_name));
        ConfirmPasswordActivity confirm = setPay(null, "246810");
        assertEquals(View.GONE, confirm.findViewById(R.id.confirmpay_old).getVisibility());
        waitUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The stored value is MD5Util.MD5 of the digits, written both to prefs PayPass and to the
        // server's user row.
        assertEquals(MD5Util.MD5("246810"), prefs().getString("PayPass", null));
        assertEquals(MD5Util.MD5("246810"), user(PHONE).get("PayPass"));

        assertEquals("更改支付密码", text(open(ModifyPaymentActivity.class, new Intent()), R.id.title_name));
        // A wrong old password leaves the screen open with a toast; the right one finishes it and
        // replaces the hash.
        confirm = setPay("111111", "135790");
        waitToast("原支付密码错误");
        assertFalse(confirm.isFinishing());
        confirm = setPay("246810", "135790");
        waitUntil(confirm::isFinishing);
        assertEquals(MD5Util.MD5("135790"), user(PHONE).get("PayPass"));
    }

    @Test
    public void payPasswordNeedsTheAccountsOwnPhoneAndItsCode() {
        loggedIn();
        ModifyPaymentActivity activity = open(ModifyPaymentActivity.class, new Intent());
        // The code goes to a phone that is not the account's, so next is refused as a mismatch.
        // Retyping the account's phone, with the other phone's code still in the field, then fails
        // on the code.
        String code = sendCode(activity, R.id.modifypay_ipone, R.id.modifypay_fayanzm, "13900000006");
        type(activity, R.id.modifypay_yanzm, code);
        click(activity, R.id.modifypay_next);
        waitToast("手机号与当前账号不符");
        type(activity, R.id.modifypay_ipone, PHONE);
        click(activity, R.id.modifypay_next);
        waitToast("验证码错误");

        // Opened with an empty intent, without a verified ModifyPaymentActivity before it, the
        // commit is refused and PayPass stays empty on the server.
        ConfirmPasswordActivity confirm = open(ConfirmPasswordActivity.class, new Intent());
        type(confirm, R.id.confirmpay_new, "246810");
        type(confirm, R.id.confirmpay_agin, "246810");
        click(confirm, R.id.confirmpay_commit);
        waitToast("请先验证手机号");
        assertTrue(user(PHONE).get("PayPass").toString().isEmpty());
    }
}
