/*
 * Exercises the two order detail screens against the stub server. Each test inserts an order and
 * its code rows into the server data, then opens OrderDetailsOneActivity or
 * OrderDetailsTwoActivity with the stored id in the "orderId" extra. Loading is asynchronous, so
 * each test waits until a known text view is filled before asserting on it. The @Before step
 * stores UserID 1 in the "user" preferences, matching the UserID that order() writes, and the
 * refusal test changes the owner only after insertion.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The details of a venue order and of a ticket order, opened with the order's id as My orders does.
 */
public class OrderDetailsTest extends ServerTest {

    @Before
    public void logIn() {
        // commit() writes synchronously, so the user id is stored before any activity in the test
        // is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("UserID", "1").commit();
    }

    /**
     * Inserts one order row and then one "orderCodes" row per entry of codeStatuses, each code
     * taking that entry as its OrderCodeStatus. For example, order("0", "1", "0", "0") yields a
     * venue order with Count "2" and codes 10000000 (1号场) and 10000001 (2号场).
     */
    private Map<String, Object> order(String orderClass, String status, String... codeStatuses) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("OrderNo", "NO" + orderClass);
        order.put("OrderClass", orderClass);
        order.put("OrderStatus", status);
        order.put("UserID", "1");
        order.put("VenueID", "1");
        // Class "0" is the venue case, with placeset 1 and the badminton hall title; any other
        // class gets placeset 3 and the pool title.
        order.put("PlacesetID", orderClass.equals("0") ? "1" : "3");
        order.put("Title", orderClass.equals("0") ? "羽毛球馆" : "恒温游泳池");
        // Count always equals the number of code rows inserted below.
        order.put("Count", String.valueOf(codeStatuses.length));
        order.put("OrderPrice", "60.00");
        order.put("PayTime", "2026-02-01 10:00:00");
        // The code rows below read OrderID back from this same map, so insert is expected to put
        // the new id into it.
        server.data.insert("orders", "OrderID", order);
        for (int i = 0; i < codeStatuses.length; i++) {
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("OrderID", order.get("OrderID"));
            // The index is appended to a fixed prefix, so i = 2 gives "10000002", the value the
            // ticket test checks for its third code.
            code.put("OrderCode", "1000000" + i);
            code.put("OrderCodeStatus", codeStatuses[i]);
            code.put("TimeID", String.valueOf(i + 1));
            code.put("timename", (i + 1) + "号场");
            code.put("TimeDate", "2026-02-02");
            code.put("TimeSection", "9");
            code.put("Price", "30.00");
            server.data.insert("orderCodes", "OrderCodeID", code);
        }
        return order;
    }

    /**
     * Casts without checking, so an id that does not name a TextView throws ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aVenueOrderShowsItsHoursAndTheirCodes() {
        Map<String, Object> order = order("0", "1", "0", "0");
        OrderDetailsOneActivity activity = Robolectric.buildActivity(OrderDetailsOneActivity.class,
                new Intent().putExtra("orderId", (String) order.get("OrderID"))).setup().get();
        // The venue name is empty until the server's answer is applied, so a non-empty value marks
        // that loading is done.
        waitUntil(() -> !text(activity, R.id.order_one_venue).isEmpty());
        // The venue name does not come from the seeded order; it comes from venue 1 in the
        // server's data.
        assertEquals("阳光体育中心", text(activity, R.id.order_one_venue));
        assertEquals("2026-02-02", text(activity, R.id.order_one_date));
        assertEquals("未使用", text(activity, R.id.order_one_status));
        // Codes are joined in insertion order, one per line, with two spaces between the hour name
        // and its code.
        assertEquals("1号场  验证码：10000000\n2号场  验证码：10000001", text(activity, R.id.order_one_code));
        // One list row is expected per code row, here 2.
        assertEquals(2, ((ListView) activity.findViewById(R.id.order_one_list)).getAdapter().getCount());
    }

    @Test
    public void aTicketOrderListsItsCodesByState() {
        Map<String, Object> order = order("1", "1", "0", "1", "2");
        OrderDetailsTwoActivity activity = Robolectric.buildActivity(OrderDetailsTwoActivity.class,
                new Intent().putExtra("orderId", (String) order.get("OrderID"))).setup().get();
        waitUntil(() -> !text(activity, R.id.order_two_title).isEmpty());
        assertEquals("恒温游泳池", text(activity, R.id.order_two_title));
        // Shows the order's Count, which order() set to the number of codes (3).
        assertEquals("数量：3", text(activity, R.id.order_two_count));
        assertEquals("0571-88886666", text(activity, R.id.order_two_phone));
        ListView codes = (ListView) activity.findViewById(R.id.order_two_list);
        // Position 2 is the third code, the one seeded with status "2".
        View cancelled = codes.getAdapter().getView(2, null, codes);
        assertEquals("10000002", ((TextView) cancelled.findViewById(R.id.order_two_item)).getText().toString());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.order_two_iamge).getVisibility());
        // the cancelled code's row reused for the unused code, then for the used one
        View unused = codes.getAdapter().getView(0, cancelled, codes);
        // The unused code's row must take its background from textview_style_2, even though the
        // view previously showed the cancelled code.
        assertEquals(R.drawable.textview_style_2, shadowOf(unused.findViewById(R.id.order_two_layout).getBackground()).getCreatedFromResId());
        // The view is passed through position 2 again before position 1, so the used row must
        // reset the image visibility that the cancelled row set.
        View used = codes.getAdapter().getView(1, codes.getAdapter().getView(2, unused, codes), codes);
        assertEquals(View.INVISIBLE, used.findViewById(R.id.order_two_iamge).getVisibility());
    }

    @Test
    public void anotherUsersOrderIsRefused() {
        Map<String, Object> order = order("1", "1", "0");
        // Only the in-memory map is changed after insertion; the test expects the stored row to
        // see it, so the order now belongs to user 2 while user 1 is logged in.
        order.put("UserID", "2");
        Robolectric.buildActivity(OrderDetailsTwoActivity.class, new Intent().putExtra("orderId", (String) order.get("OrderID"))).setup();
        // The refusal is reported only as a toast; waitUntil keeps polling until that text is the
        // latest toast.
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
