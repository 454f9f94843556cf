/*
 * Runs whole purchase flows against the stub server as user 1 and checks both the screens and the
 * server's tables, with balances worked from the seeded 500.00. order opens a detail screen, picks
 * a spec row and a count on the sheet and commits, then returns the intent for the confirm screen.
 * confirm starts that screen and waits for its total, and payWithBalance taps commit and types the
 * pay password into the dialog. Server rows are read through server.data, so the tests can both
 * assert on them and change them, as with the code statuses.
 */
package com.drasalin.modules.homepage;

import static com.drasalin.modules.homepage.ShopDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.personal_center.MyCollectionActivity;
import com.drasalin.modules.personal_center.MyOrderActivity;
import com.drasalin.modules.register_login.LoginActivity;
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
 * Buying goods and booking courses: the order made from the spec sheet, confirm and pay, the
 * order's detail with its codes.
 */
public class ShopOrderTest extends ServerTest {

    @Before
    public void logIn() {
        // Logs in through the prefs only; tests that need a pay password add it with setPayPass.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("UserID", "1").commit();
    }

    private Map<String, Object> user() {
        return server.data.find("users", "UserID", "1");
    }

    /**
     * Stores the same MD5 value on the server's user row and under PayPass in the local "user"
     * prefs, the key SharedPreferencesUtils.getUserPayPass reads, so both sides hold a matching
     * password.
     */
    private void setPayPass(String pass) {
        user().put("PayPass", MD5Util.MD5(pass));
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("PayPass", MD5Util.MD5(pass)).commit();
    }

    /** Opens the item, chooses spec or attribute `spec`, count `count`, commits; the confirm screen's intent. */
    private Intent order(String id, int type, int spec, int count) {
        return order(ShopDetailsTest.open(id, type), type, spec, count);
    }

    private Intent order(ShopDetailsActivity detail, int type, int spec, int count) {
        detail.findViewById(R.id.shop_details_buy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Courses and goods use separate sheet layouts whose ids differ only by this prefix, so
        // the ids are looked up by name.
        String prefix = type == 2 ? "equipment_de_" : "shop_de_";
        ShopDetailsTest.sheetList(sheet, id(prefix + "recycler")).getChildAt(spec).findViewById(R.id.sp_item).performClick();
        // The count starts at 1, so add is clicked count − 1 times; a count of 3 means two clicks.
        for (int i = 1; i < count; i++) {
            sheet.findViewById(id(prefix + "add")).performClick();
        }
        sheet.findViewById(id(prefix + "commit")).performClick();
        // The sheet closes once the commit is done, so the order row and the started intent exist
        // when this returns.
        waitUntil(() -> !sheet.isShowing());
        // goodsNumber is static, so it holds the count of the latest commit in this process.
        assertEquals(count, ShopDetailsActivity.goodsNumber);
        return shadowOf(detail).getNextStartedActivity();
    }

    private static int id(String name) {
        // getIdentifier returns 0 when no id has that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.drasalin");
    }

    private static <T extends Activity> T confirm(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // An empty total means the confirm screen has not yet shown the server's answer.
        waitUntil(() -> !text(activity, R.id.confirm_order_total).isEmpty());
        return activity;
    }

    /** Pays with the balance: the pay password dialog, the password typed and committed. */
    private static Dialog payWithBalance(Activity confirm, String pass) {
        confirm.findViewById(R.id.confirm_order_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.intputPayPass_edi)).setText(pass);
        dialog.findViewById(R.id.intputPayPass_commit).performClick();
        return dialog;
    }

    private Map<String, Object> lastOrder() {
        // Returns the newest row of the orders table, which is the one the latest commit created.
        return server.data.table("orders").get(server.data.table("orders").size() - 1);
    }

    @Test
    public void buyTwoGoodsSetAPayPasswordPayWithTheBalanceAndSeeTheCode() {
        Intent intent = order("1", 0, 1, 2);
        assertEquals(ConfirmShopOrderActivty.class.getName(), intent.getComponent().getClassName());
        // Spec row 1 of goods 1 is the one priced 219 in ShopDetailsTest.
        assertEquals("4U 蓝色", intent.getStringExtra("goodsSpec"));
        assertEquals(2, intent.getIntExtra("Nums", 0));
        Map<String, Object> order = lastOrder();
        // The order is created unpaid; in these tests OrderStatus turns from "0" to "1" only after
        // payment.
        assertEquals("0", order.get("OrderStatus"));
        assertEquals("3", order.get("OrderClass"));
        assertEquals(order.get("OrderID"), intent.getStringExtra("orderid"));

        ConfirmShopOrderActivty confirm = confirm(ConfirmShopOrderActivty.class, intent);
        // Two of spec row 1 at 219 each: 2 × 219 = 438.00.
        assertEquals("￥438.00", text(confirm, R.id.confirm_order_total));
        assertEquals("余额￥500.00", text(confirm, R.id.confirm_order_balance));
        // no pay password yet: the dialog sends the user to set one
        confirm.findViewById(R.id.confirm_order_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setPayPass_set).performClick();
        assertEquals(ModifyPaymentActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // Setting the password after the redirect lets the same confirm screen pay on the next
        // tap.
        setPayPass("123456");
        payWithBalance(confirm, "123456");
        waitUntil(confirm::isFinishing);
        // 500.00 − 438.00 = 62.00, and the result is written both on the server and into the local
        // prefs.
        assertEquals("62.00", user().get("Balance"));
        assertEquals("62.00", confirm.getSharedPreferences("user", 0).getString("Balance", null));
        assertEquals("1", order.get("OrderStatus"));
        // Across these tests the pay type records the method: "4" for the balance, "3" for Alipay
        // and "2" for WeChat.
        assertEquals("4", order.get("PayType"));
        // The first broadcast of the run must be the order list's refresh, flagged as a success.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(MyOrderActivity.REFRESH_INFO, refresh.getAction());
        assertTrue(refresh.getBooleanExtra("IsSuccess", false));
        assertEquals("1", server.data.table("messages").get(0).get("MessageType"));

        Intent details = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ShopOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        ShopOrderDetailsActivity detail = Robolectric.buildActivity(ShopOrderDetailsActivity.class, details).setup().get();
        // The code text arrives in a server answer, so the test waits for it.
        waitUntil(() -> !text(detail, R.id.order_details_code).isEmpty());
        Map<String, Object> code = server.data.table("orderCodes").get(0);
        // The expected text is built from the server's first code row, with the unused marker, for
        // this single order.
        assertEquals("验证码：" + code.get("OrderCode") + "（未使用）", text(detail, R.id.order_details_code));
        assertEquals("×2", text(detail, R.id.order_details_number));
    }

    @Test
    public void aWrongPayPasswordAndATooSmallBalanceAreRefused() {
        setPayPass("123456");
        ConfirmShopOrderActivty confirm = confirm(ConfirmShopOrderActivty.class, order("2", 0, 1, 5));
        Dialog dialog = payWithBalance(confirm, "654321");
        // The wrong password is refused inside the dialog, which stays open, so it is dismissed by
        // hand before the retry.
        waitUntil(() -> dialog.findViewById(R.id.intputPayPass_identical).getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        payWithBalance(confirm, "123456");
        // Five of goods 2's spec row 1 cost more than the 500.00 balance, so even the right
        // password fails; the balance, the order status and the codes all stay as they were.
        waitUntil(() -> "您的余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500.00", user().get("Balance"));
        assertEquals("0", lastOrder().get("OrderStatus"));
        assertTrue(server.data.table("orderCodes").isEmpty());
    }

    @Test
    public void bookTheFavouriteCourseForThreePayWithTheBalanceAndSeeEachCode() {
        setPayPass("123456");
        // The course is reached through the user tab and the favourites screen, so the course
        // sheet is driven from a real start intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_user).performClick();
        waitUntil(() -> main.findViewById(R.id.user_myCollection_layout) != null);
        main.findViewById(R.id.user_myCollection_layout).performClick();
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The course favourites live in the fragment tagged "ck"; the wait looks past the footer
        // rows so that at least one real row exists before row 0 is read.
        ListView courses = (ListView) favourites.getFragmentManager().findFragmentByTag("ck").getView().findViewById(R.id.collection_listview_1);
        waitUntil(() -> courses.getAdapter().getCount() > courses.getFooterViewsCount());
        courses.getAdapter().getView(0, null, courses).findViewById(R.id.content_1).performClick();
        ShopDetailsActivity course = Robolectric.buildActivity(ShopDetailsActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
        waitUntil(() -> "青少年游泳培训班".equals(text(course, R.id.shop_details_name)));
        Intent intent = order(course, 2, 0, 3);
        assertEquals(ConfirmShopOrderCurrActivty.class.getName(), intent.getComponent().getClassName());
        ConfirmShopOrderCurrActivty confirm = confirm(ConfirmShopOrderCurrActivty.class, intent);
        // Three of row 0 at 120 each: 3 × 120 = 360.00.
        assertEquals("￥360.00", text(confirm, R.id.confirm_order_total));
        assertEquals("单次课", text(confirm, R.id.confirm_order_spec));
        payWithBalance(confirm, "123456");
        waitUntil(confirm::isFinishing);
        // 500.00 − 360.00 = 140.00.
        assertEquals("140.00", user().get("Balance"));

        // One order for three makes three code rows; rows 1 and 2 get statuses "2" and "1" before
        // the detail screen loads them.
        server.data.table("orderCodes").get(1).put("OrderCodeStatus", "2");
        server.data.table("orderCodes").get(2).put("OrderCodeStatus", "1");
        ShopOrderCurrDetailsActivity detail = Robolectric.buildActivity(ShopOrderCurrDetailsActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        ListView codes = (ListView) detail.findViewById(R.id.order_details_codes);
        waitUntil(() -> codes.getAdapter() != null);
        assertEquals(3, codes.getAdapter().getCount());
        View row = codes.getAdapter().getView(0, null, codes);
        assertEquals(server.data.table("orderCodes").get(0).get("OrderCode"), text(row, R.id.order_shop_details_yanzm));
        assertEquals(View.GONE, row.findViewById(R.id.order_shop_details_yanzm_image).getVisibility());
        // the cancelled code's row shows the image, and hides it again when reused for the others
        View cancelled = codes.getAdapter().getView(1, null, codes);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.order_shop_details_yanzm_image).getVisibility());
        for (int i : new int[]{0, 2}) {
            // The inner call rebinds the cancelled row with its image shown, and the outer call
            // then reuses that same view for row i.
            row = codes.getAdapter().getView(i, codes.getAdapter().getView(1, cancelled, codes), codes);
            assertEquals(server.data.table("orderCodes").get(i).get("OrderCode"), text(row, R.id.order_shop_details_yanzm));
            assertEquals(View.GONE, row.findViewById(R.id.order_shop_details_yanzm_image).getVisibility());
        }
    }

    @Test
    public void alipayAndWechatGetThePayInfoAndTheOrderStaysUnpaidWhenCancelled() {
        ConfirmShopOrderActivty confirm = confirm(ConfirmShopOrderActivty.class, order("2", 0, 0, 1));
        // The Alipay path ends with a single toast and leaves the order unpaid, recording only its
        // pay type.
        confirm.findViewById(R.id.confirm_order_pay_zhifubao).performClick();
        confirm.findViewById(R.id.confirm_order_commit).performClick();
        waitUntil(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("0", lastOrder().get("OrderStatus"));
        assertEquals("3", lastOrder().get("PayType"));

        confirm.findViewById(R.id.confirm_order_pay_weixin).performClick();
        confirm.findViewById(R.id.confirm_order_commit).performClick();
        // The test waits for both the pay type change on the server and the started activity,
        // because they arrive separately.
        waitUntil(() -> "2".equals(lastOrder().get("PayType")) && shadowOf(confirm).peekNextStartedActivity() != null);
        Intent answer = shadowOf(confirm).getNextStartedActivity();
        assertEquals("com.drasalin.wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        // The order id is left on the application object while the WeChat activity is open.
        assertEquals(lastOrder().get("OrderID"), ((com.drasalin.base.AppAplication) confirm.getApplication()).OrderID);
        assertEquals("0", lastOrder().get("OrderStatus"));
    }

    @Test
    public void notLoggedInBuyingSendsToLogin() {
        // Clearing the prefs logs out, so buying shows the login toast and starts LoginActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        ShopDetailsActivity detail = ShopDetailsTest.open("1", 0);
        detail.findViewById(R.id.shop_details_buy).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
