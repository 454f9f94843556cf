/*
 * Pays for venue bookings and ticket purchases through the confirm screens on the stub server,
 * with user 1 logged in by the @Before prefs. book uses ReserveFieldTest's slot grid to create an
 * unpaid venue order and opens ConfirmOrderActivity on the intent the grid starts. open waits
 * until the total shows, meaning the order has loaded. payWithBalance types the pay password into
 * the dialog the commit button shows, and setPayPass goes through the set-password screens when
 * the user has none. The tests then check balance, broadcast, order codes and the detail screens.
 */
package com.drasalin.modules.reserve_field;

import static com.drasalin.modules.reserve_field.ReserveFieldTest.cell;
import static com.drasalin.modules.reserve_field.ReserveFieldTest.openSlots;
import static com.drasalin.modules.reserve_field.ReserveFieldTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.modules.personal_center.MyOrderActivity;
import com.drasalin.modules.personal_center.OrderDetailsOneActivity;
import com.drasalin.modules.personal_center.OrderDetailsTwoActivity;
import com.drasalin.modules.register_login.ConfirmPasswordActivity;
import com.drasalin.modules.register_login.ModifyPaymentActivity;
import com.drasalin.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Confirming and paying a venue order and a ticket order.
 */
public class ConfirmOrderTest extends ServerTest {

    @Before
    public void logIn() {
        // Written before any screen opens, so each test starts as user 1 with the seeded phone.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("UserID", "1").putString("Mobile", "13800000001").commit();
    }

    private Map<String, Object> user() {
        // Looks the user up by UserID rather than by phone.
        return server.data.find("users", "UserID", "1");
    }

    /** Books the hours of the slots grid by their tags; the confirm screen, loaded. */
    private static ConfirmOrderActivity book(String... tags) {
        // Tags are "court:hour"; for example "1:19" is court 1 from 19:00, and each click selects
        // that hour.
        FiedActivity slots = openSlots();
        for (String tag : tags) {
            cell(slots, tag).performClick();
        }
        slots.findViewById(R.id.fied_commit).performClick();
        waitUntil(() -> shadowOf(slots).peekNextStartedActivity() != null);
        return open(ConfirmOrderActivity.class, shadowOf(slots).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The total stays empty until the order data arrive, so no field is read before it is
        // filled.
        waitUntil(() -> !text(activity, R.id.confirm_order_total).isEmpty());
        return activity;
    }

    private static Dialog payWithBalance(Activity confirm, String pass) {
        confirm.findViewById(R.id.confirm_order_commit).performClick();
        // The latest dialog is the pay-password prompt the commit click opened; its intputPayPass
        // fields take the password.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.intputPayPass_edi)).setText(pass);
        dialog.findViewById(R.id.intputPayPass_commit).performClick();
        return dialog;
    }

    /** 确认支付 with no pay password: 去设置, then the app's own screens set it (the SMS code read off the server). */
    private void setPayPass(Activity confirm, String pass) {
        // With no pay password stored, commit shows a different dialog whose setPayPass_set button
        // starts ModifyPaymentActivity.
        confirm.findViewById(R.id.confirm_order_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setPayPass_set).performClick();
        ModifyPaymentActivity modify = Robolectric.buildActivity(ModifyPaymentActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        ((EditText) modify.findViewById(R.id.modifypay_ipone)).setText("13800000001");
        modify.findViewById(R.id.modifypay_fayanzm).performClick();
        // Waits for the server's code row before typing its Code, since the row only appears after
        // the send click is handled.
        waitUntil(() -> server.data.find("mobileCodes", "Mobile", "13800000001") != null);
        ((EditText) modify.findViewById(R.id.modifypay_yanzm)).setText((String) server.data.find("mobileCodes", "Mobile", "13800000001").get("Code"));
        modify.findViewById(R.id.modifypay_next).performClick();
        waitUntil(() -> shadowOf(modify).peekNextStartedActivity() != null);
        ConfirmPasswordActivity set = Robolectric.buildActivity(ConfirmPasswordActivity.class, shadowOf(modify).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.confirmpay_new)).setText(pass);
        ((EditText) set.findViewById(R.id.confirmpay_agin)).setText(pass);
        set.findViewById(R.id.confirmpay_commit).performClick();
        // ConfirmPasswordActivity finishing means the pay password is stored; only after this does
        // the next commit show the balance prompt.
        waitUntil(set::isFinishing);
    }

    @Test
    public void setAPayPasswordPayTwoHoursWithTheBalanceSeeTheirCodesAndFindThemTaken() {
        ConfirmOrderActivity confirm = book("1:19", "2:19");
        // Two hours on courts 1 and 2 from 19:00 come to ￥120.00; paid from the 500.00 balance
        // this leaves 500.00 − 120.00 = 380.00, on the server and in prefs.
        assertEquals("￥120.00", text(confirm, R.id.confirm_order_total));
        setPayPass(confirm, "123456");
        payWithBalance(confirm, "123456");
        waitUntil(confirm::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("380.00", user().get("Balance"));
        assertEquals("380.00", confirm.getSharedPreferences("user", 0).getString("Balance", null));
        // The first broadcast sent is MyOrderActivity.REFRESH_INFO with IsSuccess true.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(MyOrderActivity.REFRESH_INFO, refresh.getAction());
        assertTrue(refresh.getBooleanExtra("IsSuccess", false));

        Intent details = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailsOneActivity.class.getName(), details.getComponent().getClassName());
        OrderDetailsOneActivity detail = Robolectric.buildActivity(OrderDetailsOneActivity.class, details).setup().get();
        waitUntil(() -> !text(detail, R.id.order_one_code).isEmpty());
        // The detail text starts with court 1 and the OrderCode of the first orderCodes row; the
        // status reads 未使用 (unused).
        Map<String, Object> code = server.data.table("orderCodes").get(0);
        assertTrue(text(detail, R.id.order_one_code).startsWith("1号场  验证码：" + code.get("OrderCode")));
        assertEquals("未使用", text(detail, R.id.order_one_status));

        // A freshly opened grid shows 2:19 as 已预订 (booked).
        FiedActivity again = openSlots();
        assertEquals("已预订", cell(again, "2:19").getText().toString());
    }

    @Test
    public void payTicketsWithTheBalanceAndSeeACodeForEach() {
        // The MD5 pay password goes straight into the server row and prefs, skipping the set
        // screens.
        user().put("PayPass", MD5Util.MD5("123456"));
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("PayPass", MD5Util.MD5("123456")).commit();
        ReserveFieldDetails2Activity detail = ReserveFieldTest.openDetail(new Intent().putExtra("venueid", "1").putExtra("placesetid", "3"));
        detail.findViewById(R.id.reserve_fd_menpiao).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet starts at 1 ticket; two adds give 3 at ￥30, ￥90.00, and the balance drops
        // 500.00 − 90.00 = 410.00.
        sheet.findViewById(R.id.fied_de_add).performClick();
        sheet.findViewById(R.id.fied_de_add).performClick();
        sheet.findViewById(R.id.fied_de_commit).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ConfirmOrderTicketActivity confirm = open(ConfirmOrderTicketActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("￥90.00", text(confirm, R.id.confirm_order_total));
        assertEquals("￥30 × 3", text(confirm, R.id.confirm_order_date));

        payWithBalance(confirm, "123456");
        waitUntil(confirm::isFinishing);
        assertEquals("410.00", user().get("Balance"));
        Intent details = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailsTwoActivity.class.getName(), details.getComponent().getClassName());
        OrderDetailsTwoActivity tickets = Robolectric.buildActivity(OrderDetailsTwoActivity.class, details).setup().get();
        // The ticket order detail lists one row per ticket code: 3.
        ListView codes = (ListView) tickets.findViewById(R.id.order_two_list);
        waitUntil(() -> codes.getAdapter() != null);
        assertEquals(3, codes.getAdapter().getCount());
    }
}
