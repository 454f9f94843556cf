/*
 * Tests the phone-number change of register_login. ModifyPhoneActivity checks the login password
 * and an SMS code for the current phone, then NewPhoneNumberActivity verifies a new phone and
 * moves the account to it. verify and newPhone each get a fresh code through sendCode and click
 * next. The tests pass the Intent the first screen starts into the second, or an empty Intent to
 * show that the second refuses an unverified start. Results are read back from the "user" prefs
 * and the server's users table.
 */
package com.drasalin.modules.register_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drasalin.R;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

public class PhoneTest extends UserTest {

    /**
     * Always uses the seeded phone; only the password varies, so a test can reach the
     * wrong-password branch.
     */
    private ModifyPhoneActivity verify(String password) {
        ModifyPhoneActivity activity = open(ModifyPhoneActivity.class, new Intent());
        type(activity, R.id.modify_ph_yanzm, sendCode(activity, R.id.modify_ph_ipone, R.id.modify_ph_fayanzm, PHONE));
        type(activity, R.id.modify_ph_password, password);
        click(activity, R.id.modify_ph_next);
        return activity;
    }

    /**
     * The intent decides whether the earlier verify step counts: the started intent passes, an
     * empty one is refused.
     */
    private NewPhoneNumberActivity newPhone(Intent intent, String phone) {
        NewPhoneNumberActivity activity = open(NewPhoneNumberActivity.class, intent);
        type(activity, R.id.new_phone_yanzm, sendCode(activity, R.id.new_phone_ipone, R.id.new_phone_fayanzm, phone));
        click(activity, R.id.new_phone_next);
        return activity;
    }

    @Test
    public void phoneChangeMovesTheAccountToTheNewPhone() {
        loggedIn();
        Intent next = waitStarted(verify("123456"));
        assertEquals(NewPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        NewPhoneNumberActivity activity = newPhone(next, "13900000007");
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The account keeps UserID 1 but moves to the new phone in both prefs and server; looking
        // it up by the old phone now gives null.
        assertEquals("13900000007", prefs().getString("Mobile", null));
        assertEquals("13900000007", prefs().getString("UserName", null));
        assertEquals("1", user("13900000007").get("UserID"));
        assertEquals(null, user(PHONE));
    }

    @Test
    public void phoneChangeRefusesAWrongPasswordAnUnverifiedAccountAndATakenPhone() {
        loggedIn();
        verify("654321");
        waitToast("登录密码错误");
        // An empty intent means no verified first step, so the screen asks to verify the old phone
        // first.
        newPhone(new Intent(), "13900000008");
        waitToast("请先验证原手机号");

        // A users row holding only a Mobile is enough for that phone to count as registered, so
        // changing to it is refused and the account stays on the seeded phone.
        server.data.table("users").add(new HashMap<>(Collections.singletonMap("Mobile", "13900000009")));
        waitStarted(verify("123456"));
        NewPhoneNumberActivity activity = newPhone(new Intent(), "13900000009");
        waitToast("该手机号已注册");
        assertFalse(activity.isFinishing());
        assertEquals("1", user(PHONE).get("UserID"));
    }

    @Test
    public void confirmPaymentOpensOnItsLayoutAndBackClosesIt() {
        // Only the title and the back button are checked; back finishes the screen.
        ConfirmPaymentActivity activity = open(ConfirmPaymentActivity.class, new Intent());
        assertEquals("更改支付密码", text(activity, R.id.title_name));
        click(activity, R.id.title_back);
        assertTrue(activity.isFinishing());
    }
}
