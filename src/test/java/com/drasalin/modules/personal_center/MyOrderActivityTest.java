/*
 * Tests MyOrderActivity and its OrderAdapter under Robolectric against the stub server. Before
 * each test, UserID "1" is written to the "user" preferences, and order() seeds that user's order
 * rows and unused codes through server.data. The open() helper starts the screen and waits for an
 * exact data-row count; row() then builds a row view, and click() presses one of its buttons and
 * returns the intent the activity started. Counts are read through rows(), which drops footer
 * views. Rows come back newest first, so the last order seeded is row 0.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.entity.MyOrderListEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.homepage.ConfirmShopOrderActivty;
import com.drasalin.modules.homepage.ConfirmShopOrderCurrActivty;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.homepage.ShopOrderCurrDetailsActivity;
import com.drasalin.modules.homepage.ShopOrderDetailsActivity;
import com.drasalin.modules.personal_center.adapter.OrderAdapter;
import com.drasalin.modules.reserve_field.ConfirmOrderActivity;
import com.drasalin.modules.reserve_field.ConfirmOrderTicketActivity;
import com.drasalin.modules.reserve_field.ReserveFieldDetails2Activity;
import com.drasalin.stub.Data;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * My orders: the paged list, the type tabs and the status drawer, the row's pay, view, tap,
 * evaluate and cancel, the reload on REFRESH_INFO.
 */
public class MyOrderActivityTest extends ServerTest {

    @Before
    public void logIn() {
        // commit() writes the preference synchronously, so the activity built later in the test
        // already finds user 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("UserID", "1").commit();
    }

    /** An order of user 1 (class 0 venue, 1 ticket, 2 course, 3 goods) with `codes` unused codes. */
    private Map<String, Object> order(String orderClass, String status, int codes) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("UserID", "1");
        order.put("OrderClass", orderClass);
        order.put("OrderStatus", status);
        // The class string indexes this title array, so orderClass must be "0" to "3"; "2", for
        // example, gives the course title.
        order.put("Title", new String[]{"羽毛球场", "羽毛球票", "少儿游泳", "专业羽毛球拍"}[Integer.parseInt(orderClass)]);
        order.put("VenueID", "1");
        order.put("VenueName", "阳光体育中心");
        order.put("PlacesetID", "1");
        order.put("SubjectID", "1");
        order.put("GoodsID", "1");
        order.put("Spec", "4U 白色");
        // Count is at least 1 even when codes is 0, and OrderPrice is 30 per unit: codes 2 gives
        // Count "2" and "60.00", while codes 0 gives "1" and "30.00".
        order.put("Count", String.valueOf(Math.max(codes, 1)));
        order.put("SinlgePrice", "30.00");
        order.put("OrderPrice", String.valueOf(30 * Math.max(codes, 1)) + ".00");
        order.put("TimeDate", "2026-12-20");
        order.put("TimeList", "09:00-10:00,10:00-11:00");
        order.put("IsComment", "0");
        order.put("AddTime", Data.now());
        // The insert fills in OrderID, from which OrderNo and every code are derived; IDs count up
        // from 1, so the twelfth order seeded gets "NO12".
        server.data.insert("orders", "OrderID", order);
        order.put("OrderNo", "NO" + order.get("OrderID"));
        for (int i = 0; i < codes; i++) {
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("OrderID", order.get("OrderID"));
            // A code is the order ID, "00" and the index, so order 3 with two codes gets "3000"
            // and "3001". Status "0" marks it unused, and the cancel test expects one cancellable
            // unit per such code.
            code.put("OrderCode", order.get("OrderID") + "00" + i);
            code.put("OrderCodeStatus", "0");
            server.data.insert("orderCodes", "OrderCodeID", code);
        }
        return order;
    }

    private static int rows(ListView list) {
        // A list with no adapter yet counts as 0, so waitUntil can poll before the first load
        // ends.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private MyOrderActivity open(int count) {
        // setup() runs the full start-up lifecycle, and the wait for exactly count rows means each
        // test starts from a finished first load.
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = list(activity);
        waitUntil(() -> rows(list) == count);
        return activity;
    }

    private static ListView list(MyOrderActivity activity) {
        return (ListView) activity.findViewById(R.id.oreder_listview);
    }

    private static View row(MyOrderActivity activity, int i) {
        // Passing a null convertView makes a new view from the adapter's current data rather than
        // reading a laid-out child.
        return list(activity).getAdapter().getView(i, null, list(activity));
    }

    /** Clicks a row's button; the screen it starts. */
    private static Intent click(MyOrderActivity activity, int i, int button) {
        View view = row(activity, i).findViewById(button);
        // Fails unless this row's class and status show the button. The result is null when the
        // click started nothing.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The showing dialog that holds view `id` (the progress dialog shows too while a request runs). */
    private static Dialog dialogWith(int id) {
        // The progress dialog can be the latest one while a request runs, so this waits until the
        // latest dialog is both showing and holds id.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ordersComeTenAtATimeNewestFirstWithLoadMoreAndPullToRefresh() {
        // Twelve paid goods orders: the first load holds 10 rows, and row 0 is order 12, the
        // newest.
        for (int i = 0; i < 12; i++) {
            order("3", "1", 1);
        }
        MyOrderActivity activity = open(10);
        ListView list = list(activity);
        assertEquals("未使用", text(row(activity, 0), R.id.order_item_status));
        assertEquals("NO12", ((MyOrderListEntity.DataBean) list.getAdapter().getItem(0)).getOrderNo());
        // Measuring and laying out the window 20000 pixels tall brings the list's end into view,
        // after which the remaining 2 orders load for 12 rows.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 20000);
        waitUntil(() -> rows(list) == 12);

        ((PtrClassicFrameLayout) activity.findViewById(R.id.order_ptrlayout)).autoRefresh();
        // Pull to refresh reloads from the first page, so the list drops back to 10 rows.
        waitUntil(() -> rows(list) == 10);
    }

    /** Lets the drawer's slide end (its last step is taken when a frame draws). */
    private static void settle(DrawerLayout drawer) {
        // An idle second of main-looper time runs the slide's posted steps; computeScroll takes
        // the last step a drawn frame would, and the final idle runs whatever that step posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsFilterByTypeAndTheDrawerByStatus() {
        // Newest first, the rows are goods (status "5"), course and ticket (both "1") and an
        // unpaid venue order (status "0").
        order("0", "0", 0);
        order("1", "1", 2);
        order("2", "1", 2);
        order("3", "5", 1);
        MyOrderActivity activity = open(4);
        ListView list = list(activity);
        activity.findViewById(R.id.order_changdi).performClick();
        // The order_changdi tab keeps two of the four orders.
        waitUntil(() -> rows(list) == 2);
        activity.findViewById(R.id.order_kecheng).performClick();
        waitUntil(() -> rows(list) == 1 && "少儿游泳".equals(text(row(activity, 0), R.id.order_item_dance_type)));
        activity.findViewById(R.id.order_shangpin).performClick();
        waitUntil(() -> "专业羽毛球拍".equals(text(row(activity, 0), R.id.order_item_shop_type3)));
        // The fourth tab's indicator line shows once the goods tab is chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_line_view4).getVisibility());
        ((PtrClassicFrameLayout) activity.findViewById(R.id.order_ptrlayout)).autoRefresh(); // back to 全部
        waitUntil(() -> rows(list) == 4);

        // order_all opens the status drawer instead of filtering by type.
        activity.findViewById(R.id.order_all).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.order_drawer);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ListView statuses = (ListView) activity.findViewById(R.id.order_drawer_listview);
        // Drawer position 2 is "未使用", the label the first test showed for status "1", so the
        // course and ticket stay and the older ticket is row 1.
        assertEquals("未使用", text(statuses.getAdapter().getView(2, null, statuses), R.id.pop_item_name));
        statuses.performItemClick(null, 2, 2);
        waitUntil(() -> rows(list) == 2);
        assertEquals("羽毛球票", text(row(activity, 1), R.id.order_item_title1));
        // Choosing a status also closes the drawer.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Position 1 leaves only the venue order with status "0", shown as "未支付".
        statuses.performItemClick(null, 1, 1);
        waitUntil(() -> rows(list) == 1);
        assertEquals("未支付", text(row(activity, 0), R.id.order_item_status));
    }

    @Test
    public void unpaidVenueOrderCountsDownItsPayTime() {
        // The first order's AddTime is backdated five minutes after the insert, and the assertions
        // expect this to reach the stored row. The window is fifteen minutes, so this older order
        // shows about 10:00 left and the fresh one about 15:00.
        order("0", "0", 0).put("AddTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 5 * 60 * 1000)));
        order("0", "0", 0);
        MyOrderActivity activity = open(2);
        View row = row(activity, 0);
        // a row that showed the newer order, scrolled on to the older one
        View recycled = list(activity).getAdapter().getView(1, row(activity, 0), list(activity));
        // Idling the main looper lets the first countdown update land in both views.
        shadowOf(Looper.getMainLooper()).idle();
        String left = text(row, R.id.order_item_time);
        // Time passes between seeding and reading, so a second or so under 15:00 is also accepted.
        assertTrue(left, left.equals("剩余15:00") || left.startsWith("剩余14:5"));
        left = text(recycled, R.id.order_item_time);
        assertTrue(left, left.equals("剩余10:00") || left.startsWith("剩余09:5"));
        assertEquals(2, ((LinearLayout) row.findViewById(R.id.order_time_layout)).getChildCount());
        // Five virtual minutes on, the fresh order has about 10:00 left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(text(row, R.id.order_item_time).startsWith("剩余09:") || text(row, R.id.order_item_time).equals("剩余10:00"));
        // Eleven more minutes, sixteen in all, puts both orders past fifteen minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals("已超时", text(row, R.id.order_item_time));
        assertEquals("已超时", text(recycled, R.id.order_item_time));
    }

    private static MyOrderListEntity.DataBean unpaidVenueOrder(String payTime) {
        // Only status "0", class "0" and UserPaytime are set; the other fields stay at their
        // defaults.
        MyOrderListEntity.DataBean order = new MyOrderListEntity.DataBean();
        order.setOrderStatus("0");
        order.setOrderClass("0");
        order.setUserPaytime(payTime);
        return order;
    }

    private static boolean tickerRuns() {
        // getAllStackTraces lists only live threads, so this is true while any ShopThread is still
        // running.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof OrderAdapter.ShopThread);
    }

    @Test
    public void thePayTimeTickerEndsWhenEveryUnpaidVenueOrderIsDueOrTheListIsDroppedAndStartsAgain() {
        // Pay times "1", "2" and an empty string.
        List<MyOrderListEntity.DataBean> orders = new ArrayList<>(Arrays.asList(
                unpaidVenueOrder("1"), unpaidVenueOrder("2"), unpaidVenueOrder("")));
        OrderAdapter adapter = new OrderAdapter(RuntimeEnvironment.getApplication(), orders);
        adapter.start();
        // start() is called twice, and the ticker must still end on its own once no time is left.
        adapter.start();
        waitUntil(() -> !tickerRuns());
        // The ticker ran "1" down to "-1" and "2" to "0", and left the empty string as it was.
        assertEquals("-1", orders.get(0).getUserPaytime());
        assertEquals("0", orders.get(1).getUserPaytime());
        assertEquals("", orders.get(2).getUserPaytime());

        // Setting 900 on one order makes start() launch the ticker again, and it runs until
        // cancelAllTimers stops it.
        orders.get(0).setUserPaytime("900");
        adapter.start();
        assertTrue(tickerRuns());
        adapter.cancelAllTimers(); // as My orders does when it closes
        waitUntil(() -> !tickerRuns());
    }

    @Test
    public void noOrdersShowsTheEmptyViewWhoseButtonOpensTheHomeScreen() {
        // No orders are seeded, so the first load comes back empty.
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View empty = activity.findViewById(R.id.my_order_errorview);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The pull-to-refresh layout is hidden while the empty view shows.
        assertEquals(View.GONE, activity.findViewById(R.id.order_ptrlayout).getVisibility());
        activity.findViewById(R.id.order_error_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payOpensTheConfirmScreenOfEachClass() {
        // Newest first, the rows are goods, course, ticket and venue, and each class opens its own
        // confirm screen with its own extras.
        Map<String, Object> venue = order("0", "0", 0);
        Map<String, Object> ticket = order("1", "0", 2);
        order("2", "0", 2);
        Map<String, Object> goods = order("3", "0", 1);
        MyOrderActivity activity = open(4);
        Intent intent = click(activity, 0, R.id.order_item_zhifu);
        assertEquals(ConfirmShopOrderActivty.class.getName(), intent.getComponent().getClassName());
        // Goods pass the order ID, the unit count and the spec. Building the confirm screen from
        // this intent checks that it loads a 30.00 total from them.
        assertEquals(goods.get("OrderID"), intent.getStringExtra("orderid"));
        assertEquals(1, intent.getIntExtra("Nums", 0));
        assertEquals("4U 白色", intent.getStringExtra("goodsSpec"));
        ConfirmShopOrderActivty goodsConfirm = Robolectric.buildActivity(ConfirmShopOrderActivty.class, intent).setup().get();
        waitUntil(() -> "￥30.00".equals(text(goodsConfirm.getWindow().getDecorView(), R.id.confirm_order_total)));
        intent = click(activity, 1, R.id.order_item_zhifu);
        assertEquals(ConfirmShopOrderCurrActivty.class.getName(), intent.getComponent().getClassName());
        // The course order's Nums is its Count of 2, taken from its two codes, and subID is its
        // SubjectID.
        assertEquals(2, intent.getIntExtra("Nums", 0));
        assertEquals("1", intent.getStringExtra("subID"));
        intent = click(activity, 2, R.id.order_item_zhifu);
        assertEquals(ConfirmOrderTicketActivity.class.getName(), intent.getComponent().getClassName());
        // Ticket and venue confirm screens are keyed by OrderNo, which for ticket order 2 is
        // "NO2".
        assertEquals(ticket.get("OrderNo"), intent.getStringExtra("orderno"));
        intent = click(activity, 3, R.id.order_item_zhifu);
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(venue.get("OrderNo"), intent.getStringExtra("orderno"));
        // The venue confirm screen also receives the user's ID, and building it checks the
        // one-unit total of 30.00.
        assertEquals("1", intent.getStringExtra("UserId"));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        waitUntil(() -> "￥30.00".equals(text(confirm.getWindow().getDecorView(), R.id.confirm_order_total)));
    }

    @Test
    public void viewOpensTheDetailOfEachClassAndATapTheItemOrdered() {
        // Status "1" shows the view button on every row.
        Map<String, Object> venue = order("0", "1", 0);
        order("1", "1", 1);
        order("2", "1", 1);
        Map<String, Object> goods = order("3", "1", 1);
        MyOrderActivity activity = open(4);
        // Detail screens listed in row order: goods, course, ticket, venue.
        Class<?>[] details = {ShopOrderDetailsActivity.class, ShopOrderCurrDetailsActivity.class,
                OrderDetailsTwoActivity.class, OrderDetailsOneActivity.class};
        for (int i = 0; i < 4; i++) {
            Intent intent = click(activity, i, R.id.order_item_chakan);
            assertEquals(details[i].getName(), intent.getComponent().getClassName());
            // Row i holds order 4 - i, so row 0 carries orderId "4".
            assertEquals(String.valueOf(4 - i), intent.getStringExtra("orderId"));
        }
        ListView list = list(activity);
        // Tapping the goods row opens the goods page for its GoodsID.
        list.performItemClick(row(activity, 0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(goods.get("GoodsID"), intent.getStringExtra("GoodsID"));
        list.performItemClick(row(activity, 1), 1, 1);
        intent = shadowOf(activity).getNextStartedActivity();
        // Tapping the course row passes type 2.
        assertEquals(2, intent.getIntExtra("type", 0));
        // Ticket and venue rows both open the venue's field page with its placeset ID and venue
        // name.
        for (int i = 2; i < 4; i++) {
            list.performItemClick(row(activity, i), i, i);
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReserveFieldDetails2Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("placesetid"));
            assertEquals(venue.get("VenueName"), intent.getStringExtra("ChoiceAddress"));
        }
    }

    @Test
    public void cancelOneTicketOfTwoReturnsItsPriceAndTheLastClosesTheOrder() {
        // A ticket order with two unused codes at 30.00 each.
        Map<String, Object> ticket = order("1", "1", 2);
        MyOrderActivity activity = open(1);
        row(activity, 0).findViewById(R.id.order_item_cancel).performClick();
        Dialog dialog = dialogWith(R.id.setOrderNum_num);
        // The dialog starts at the number of unused codes, 2, and plus refuses to go higher with a
        // toast.
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.setOrderNum_num));
        dialog.findViewById(R.id.setOrderNum_add).performClick();
        assertEquals("亲，已经是最大数目！", ShadowToast.getTextOfLatestToast());
        // Two presses of minus bring it to 0, and confirming 0 is refused with a toast.
        dialog.findViewById(R.id.setOrderNum_sub).performClick();
        dialog.findViewById(R.id.setOrderNum_sub).performClick();
        dialog.findViewById(R.id.setOrderNum_sure).performClick();
        waitUntil(() -> "请选择取消的数量".equals(ShadowToast.getTextOfLatestToast()));

        row(activity, 0).findViewById(R.id.order_item_cancel).performClick();
        dialog = dialogWith(R.id.setOrderNum_num);
        // Cancelling 1 of 2 refunds one unit; the toast names 30.00, and the expected 530.00
        // implies a starting balance of 500.00.
        dialog.findViewById(R.id.setOrderNum_sub).performClick();
        dialog.findViewById(R.id.setOrderNum_sure).performClick();
        waitUntil(() -> "取消成功，30.00元已退回余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("530.00", server.data.find("users", "UserID", "1").get("Balance"));
        // The map returned by order() still reads status "1" after one of two codes is cancelled.
        assertEquals("1", ticket.get("OrderStatus"));

        row(activity, 0).findViewById(R.id.order_item_cancel).performClick();
        // With one code left, the dialog now starts at 1.
        assertEquals("1", text(dialogWith(R.id.setOrderNum_num).getWindow().getDecorView(), R.id.setOrderNum_num));
        // Confirming cancels the last code, which closes the order and refunds another 30.00, for
        // 560.00.
        dialog.findViewById(R.id.setOrderNum_sure).performClick();
        waitUntil(() -> "已关闭".equals(text(row(activity, 0), R.id.order_item_status)));
        assertEquals("560.00", server.data.find("users", "UserID", "1").get("Balance"));
    }

    @Test
    public void cancellingGoodsAsksYesOrNoAndYesClosesTheOrderWithTheMoneyBack() {
        Map<String, Object> goods = order("3", "1", 1);
        MyOrderActivity activity = open(1);
        row(activity, 0).findViewById(R.id.order_item_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and leaves the status at "1".
        dialog.findViewById(R.id.order_cancel_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", goods.get("OrderStatus"));

        row(activity, 0).findViewById(R.id.order_item_cancel).performClick();
        // Yes closes the order, refunds the 30.00 and hides the cancel button.
        dialog.findViewById(R.id.order_cancel_yes).performClick();
        waitUntil(() -> "已关闭".equals(text(row(activity, 0), R.id.order_item_status)));
        assertEquals("530.00", server.data.find("users", "UserID", "1").get("Balance"));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.order_item_cancel).getVisibility());
    }

    @Test
    public void refreshInfoReloadsTheList() {
        order("3", "1", 1);
        MyOrderActivity activity = open(1);
        // This order is added after the first load, so it appears only after the REFRESH_INFO
        // broadcast with IsSuccess true makes the screen reload.
        order("2", "0", 1);
        activity.sendBroadcast(new Intent(MyOrderActivity.REFRESH_INFO).putExtra("IsSuccess", true));
        waitUntil(() -> rows(list(activity)) == 2);
    }
}
