/*
 * Exercises the reserve_field screens on the stub server: the booking tab's place-set list, a
 * place set's detail with its details, comments and share, the hourly booking grid of
 * FiedActivity, the ticket sheet, and the older venue detail with its two tabs. Static helpers are
 * shared with ConfirmOrderTest. openDetail and openSlots open a screen and wait for its server
 * data, cell finds a grid cell by its "court:hour" tag, and layOut gives a view a size so list
 * children exist. The @Before writes UserID 1 into the "user" prefs; a test clears them to reach
 * the logged-out path.
 */
package com.drasalin.modules.reserve_field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.register_login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Venue booking: a place set's detail, its details and comments, booking its courts' hours and
 * buying its tickets, and the older venue detail.
 */
public class ReserveFieldTest extends ServerTest {

    @Before
    public void logIn() {
        // Only UserID is written, which the booking and ticket flows here use.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("UserID", "1").commit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void layOut(View view) {
        // Measures at exactly 1000 px wide and at most 20000 px tall, then lays out at the
        // measured height. RecyclerView and ListView only create child views during layout, so
        // getChildAt and end-of-list scroll checks need this first.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    static ReserveFieldDetails2Activity openDetail(Intent intent) {
        ReserveFieldDetails2Activity activity = Robolectric.buildActivity(ReserveFieldDetails2Activity.class, intent).setup().get();
        // The top name fills once the place set's data arrive.
        waitUntil(() -> !text(activity, R.id.reserve_fd_top_name).isEmpty());
        return activity;
    }

    /** The booking grid of place set 1 on the day after the server's today (no hour of it is gone). */
    static FiedActivity openSlots() {
        // Waits for all seven day buttons, then clicks index 1, the second day, and waits until
        // the grid has any row.
        FiedActivity activity = Robolectric.buildActivity(FiedActivity.class,
                new Intent().putExtra("placesetid", "1")).setup().get();
        LinearLayout days = (LinearLayout) activity.findViewById(R.id.fied_days);
        waitUntil(() -> days.getChildCount() == 7);
        LinearLayout grid = (LinearLayout) activity.findViewById(R.id.fied_grid);
        days.getChildAt(1).performClick();
        waitUntil(() -> grid.getChildCount() > 0);
        return activity;
    }

    static TextView cell(Activity activity, String tag) {
        // Searches only inside fied_grid and gives null when no cell carries the tag.
        return (TextView) activity.findViewById(R.id.fied_grid).findViewWithTag(tag);
    }

    static boolean shows(Activity activity, String tag, String text) {
        TextView cell = cell(activity, tag);
        // Returns false instead of throwing when the cell is missing, so it can be polled while
        // the grid reloads.
        return cell != null && text.contentEquals(cell.getText());
    }

    @Test
    public void theBookingTabOpensAPlaceSetWithItsVenueIntroAndGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView placeSets = (RecyclerView) main.findViewById(R.id.reserve_recycler);
        // The list holds three place sets; the first item carries place set 1 of venue 1.
        waitUntil(() -> placeSets.getAdapter().getItemCount() == 3);
        layOut(placeSets);
        placeSets.getChildAt(0).findViewById(R.id.reserve_item_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("placesetid"));
        assertEquals("1", intent.getStringExtra("venueid"));

        ReserveFieldDetails2Activity detail = openDetail(intent);
        assertEquals("阳光体育中心 羽毛球", text(detail, R.id.reserve_fd_top_name));
        assertEquals("体育路8号", text(detail, R.id.reserve_fd_top_addressDetail));
        // PlaceIntro and imgStr are static fields of the detail activity; imgStr holds the image
        // paths joined by commas.
        assertEquals("室内木地板羽毛球场，共4片场地，提供球拍租借。", ReserveFieldDetails2Activity.PlaceIntro);
        assertEquals("upload/placeset/1a.png,upload/placeset/1b.png", ReserveFieldDetails2Activity.imgStr);
        RecyclerView goods = (RecyclerView) detail.findViewById(R.id.reserve_fd_top_list);
        layOut(goods);
        // Two goods rows; clicking the second opens ShopDetailsActivity with GoodsID 2.
        assertEquals(2, goods.getChildCount());
        goods.getChildAt(1).findViewById(R.id.reserve_d_item_layout).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("GoodsID"));
    }

    @Test
    public void detailsOpenForResultAndTheirBookNowOpensTheSlotsEvenAfterSwitchingTabs() {
        ReserveFieldDetails2Activity detail = openDetail(new Intent().putExtra("venueid", "1").putExtra("placesetid", "1")
                .putExtra("ChoiceAddress", "阳光体育中心"));
        detail.findViewById(R.id.reserve_fd_top_all).performClick();
        // Show-all starts FiedDetailsActivity for a result, with the place set id and the first
        // image path prefixed by the server's base URL.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("1", intent.getStringExtra("PlaceSetID"));
        assertEquals("http://venue-app.example/upload/placeset/1a.png", intent.getStringExtra("ImageUrl"));

        FiedDetailsActivity details = Robolectric.buildActivity(FiedDetailsActivity.class, intent).setup().get();
        assertEquals("阳光体育中心", text(details, R.id.details_fr_address));
        RecyclerView pictures = (RecyclerView) details.findViewById(R.id.details_fr_recyc);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Share starts a chooser whose wrapped intent's EXTRA_TEXT contains the place set's info
        // page for id 1.
        details.findViewById(R.id.d_and_c__fengxiang).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .contains("placeset/info.html?id=1"));

        // Switching to the comments tab starts FiedCommentsActivity with
        // FLAG_ACTIVITY_FORWARD_RESULT and finishes the details screen, so the comments screen's
        // result goes back to the detail that asked for one.
        details.findViewById(R.id.title_2_context2).performClick();
        Intent comments = shadowOf(details).getNextStartedActivity();
        assertEquals(FiedCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue((comments.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(details.isFinishing());

        FiedCommentsActivity second = Robolectric.buildActivity(FiedCommentsActivity.class, comments).setup().get();
        // Book-now on the comments screen sets RESULT_OK. Feeding that result to the detail makes
        // it start FiedActivity for place set 1, so book-now works from either tab.
        second.findViewById(R.id.d_and_c__liji).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        Intent slots = shadowOf(detail).getNextStartedActivity();
        assertEquals(FiedActivity.class.getName(), slots.getComponent().getClassName());
        assertEquals("1", slots.getStringExtra("placesetid"));
    }

    private void addComments(int count) {
        // Each row is a comment of class 0 on OrgID 1 with OrderCommentID 100 + i; for example
        // count 12 gives ids 100 to 111, added to the comments already seeded.
        for (int i = 0; i < count; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OrderCommentID", String.valueOf(100 + i));
            row.put("OrderClass", "0");
            row.put("OrgID", "1");
            row.put("NickName", "用户" + i);
            row.put("UserHead", "");
            row.put("CommentContent", "评价" + i);
            row.put("CommentImage", "");
            row.put("AddTime", "2026-02-01 10:00:00");
            server.data.table("orderComments").add(row);
        }
    }

    private static FiedCommentsActivity openComments() {
        // Sets both the static PlaceSetID and the extra before building the screen, then waits
        // until the first page of ten comments is in the adapter.
        ReserveFieldDetails2Activity.PlaceSetID = "1";
        FiedCommentsActivity activity = Robolectric.buildActivity(FiedCommentsActivity.class,
                new Intent().putExtra("PlaceSetID", "1")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.details_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        return activity;
    }

    @Test
    public void commentsComeTenAPageAndTheirPicturesOpenInThePager() {
        // Twelve added rows plus the seeded ones give 10 on the first page and 14 after the next.
        // The last row, index 13, is a seeded comment with two pictures, and a further idle at the
        // end toasts 暂无更多数据 (no more data).
        addComments(12);
        FiedCommentsActivity activity = openComments();
        ListView list = (ListView) activity.findViewById(R.id.details_list);
        layOut(list);
        // Calling the listener with SCROLL_STATE_IDLE after layOut stands for the list stopping at
        // its end, which asks for the next page.
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> list.getAdapter().getCount() == 14);
        View last = list.getAdapter().getView(13, null, list);
        assertEquals("阿杰", ((TextView) last.findViewById(R.id.comments_item_name)).getText().toString());
        layOut(list);
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

        RecyclerView pictures = (RecyclerView) last.findViewById(R.id.comments_item_recyc);
        layOut(pictures);
        assertEquals(2, pictures.getChildCount());
        // Clicking a picture shows photo_container; back then hides it instead of finishing the
        // screen.
        pictures.getChildAt(1).performClick();
        View pager = activity.findViewById(R.id.photo_container);
        assertEquals(View.VISIBLE, pager.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aNextPageEmptiedMeanwhileKeepsTheCommentsShown() {
        addComments(12);
        FiedCommentsActivity activity = openComments();
        ListView list = (ListView) activity.findViewById(R.id.details_list);
        // four of the comments are deleted meanwhile: the ten left are all on the first page
        server.data.table("orderComments").removeIf(row -> Integer.parseInt(row.get("OrderCommentID").toString()) >= 108);
        // The idle event is repeated inside the wait until the empty next page produces the
        // no-more-data toast. The list must stay visible with its ten rows and the empty view
        // details_zanwu hidden.
        layOut(list);
        waitUntil(() -> {
            activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            return "暂无更多数据".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.details_zanwu).getVisibility());
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void twoFreeHoursMakeAnUnpaidVenueOrderAndShowAsTakenAfterwards() {
        FiedActivity activity = openSlots();
        // Court 1 at 10:00 costs ￥40 and court 2 at 18:00 ￥60, so the total is 40 + 60 = ￥100.00.
        assertEquals("￥40", cell(activity, "1:10").getText().toString());
        assertEquals("￥60", cell(activity, "2:18").getText().toString());
        cell(activity, "1:10").performClick();
        cell(activity, "2:18").performClick();
        RecyclerView chosen = (RecyclerView) activity.findViewById(R.id.fied_recyc);
        layOut(chosen);
        // The second chosen row is the second hour clicked: court 2, 18:00-19:00.
        assertEquals("18:00-19:00", ((TextView) chosen.getChildAt(1).findViewById(R.id.fied_item_time)).getText().toString());
        assertEquals("2号场", ((TextView) chosen.getChildAt(1).findViewById(R.id.fied_item_number)).getText().toString());
        assertEquals("已选2个场次  合计：￥100.00", text(activity, R.id.fied_total));

        activity.findViewById(R.id.fied_commit).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Commit creates an order with OrderStatus 0 and price 100.00 and one orderCodes row per
        // hour, two here; the grid then clears the selection and marks 1:10 booked.
        Map<String, Object> order = server.data.find("orders", "OrderNo", confirm.getStringExtra("orderno"));
        assertEquals("0", order.get("OrderStatus"));
        assertEquals("100.00", order.get("OrderPrice"));
        assertEquals(2, server.data.where("orderCodes", c -> c.get("OrderID").equals(order.get("OrderID"))).size());
        waitUntil(() -> shows(activity, "1:10", "已预订"));
        assertEquals("已选0个场次  合计：￥0.00", text(activity, R.id.fied_total));

        // The confirm screen shows the ￥100.00 total, the 500.00 balance, the place name, and one
        // row per hour with its court, time and price.
        ConfirmOrderActivity pay = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        waitUntil(() -> !text(pay, R.id.confirm_order_total).isEmpty());
        assertEquals("￥100.00", text(pay, R.id.confirm_order_total));
        assertEquals("余额￥500.00", text(pay, R.id.confirm_order_balance));
        assertEquals("羽毛球馆", text(pay, R.id.confirm_order_place));
        ListView rows = (ListView) pay.findViewById(R.id.confirm_order_list);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("1号场", ((TextView) row.findViewById(R.id.confirm_order_item_number)).getText().toString());
        assertEquals("10:00-11:00", ((TextView) row.findViewById(R.id.confirm_order_item_time)).getText().toString());
        assertEquals("￥40.00", ((TextView) row.findViewById(R.id.confirm_order_item_price)).getText().toString());
    }

    @Test
    public void anHourBookedMeanwhileIsRefusedAndNoneIsBookedTwice() {
        // Two grids on the same day stand for two users. The first books 3:9; the second, still
        // showing it free, asks for 3:9 and 3:10.
        FiedActivity first = openSlots();
        FiedActivity second = openSlots();
        cell(first, "3:9").performClick();
        first.findViewById(R.id.fied_commit).performClick();
        waitUntil(() -> shadowOf(first).getNextStartedActivity() != null);

        cell(second, "3:9").performClick();
        cell(second, "3:10").performClick();
        second.findViewById(R.id.fied_commit).performClick();
        // The refusal names court 3 at 9:00 and turns that cell booked. Nothing starts, and the
        // server keeps one order and one code, so 3:10 is not booked either.
        waitUntil(() -> "3号场 9:00 已被预订，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> shows(second, "3:9", "已预订"));
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(1, server.data.table("orders").size());
        assertEquals(1, server.data.table("orderCodes").size());
    }

    @Test
    public void theGridKeepsItsRules() {
        FiedActivity activity = openSlots();
        // 4:12 reads 不开放 (not open) and clicking it selects nothing. After the five clicks the
        // limit toast shows and the total holds four hours at ￥160.00; deselecting 1:8 leaves
        // three at ￥120.00, ￥40 each.
        assertEquals("不开放", cell(activity, "4:12").getText().toString());
        cell(activity, "4:12").performClick();
        for (String tag : new String[]{"1:8", "1:9", "2:8", "2:9", "3:8"}) {
            cell(activity, tag).performClick();
        }
        assertEquals("每次最多预订4个场次", ShadowToast.getTextOfLatestToast());
        assertEquals("已选4个场次  合计：￥160.00", text(activity, R.id.fied_total));
        cell(activity, "1:8").performClick();
        assertEquals("已选3个场次  合计：￥120.00", text(activity, R.id.fied_total));

        // an unpaid order past its time to pay frees its hours
        activity.findViewById(R.id.fied_commit).performClick();
        waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null);
        waitUntil(() -> shows(activity, "1:9", "已预订"));
        // Backdating the only order's AddTime and clicking day index 1 again refetches the grid,
        // in which 1:9 is free at ￥40.
        server.data.table("orders").get(0).put("AddTime", "2020-01-01 00:00:00");
        LinearLayout days = (LinearLayout) activity.findViewById(R.id.fied_days);
        days.getChildAt(1).performClick();
        waitUntil(() -> shows(activity, "1:9", "￥40"));

        // Clearing the prefs logs out; commit then toasts 请先登录 (log in first) and starts
        // LoginActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        cell(activity, "1:9").performClick();
        activity.findViewById(R.id.fied_commit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ticketsAreCountedInTheSheetAndMadeAnUnpaidTicketOrder() {
        // Place set 3 sells tickets. The count starts at 1 and subtract does not go below it; one
        // add makes 2 and a total of 60.0. Commit makes an order of OrderClass 1, Count 2 and
        // 60.00, passes UserId 1 and closes the sheet.
        ReserveFieldDetails2Activity detail = openDetail(new Intent().putExtra("venueid", "1").putExtra("placesetid", "3"));
        detail.findViewById(R.id.reserve_fd_menpiao).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.fied_de_subtract).performClick();
        assertEquals("1", ((TextView) sheet.findViewById(R.id.fied_de_number)).getText().toString());
        sheet.findViewById(R.id.fied_de_add).performClick();
        assertEquals("60.0", ((TextView) sheet.findViewById(R.id.fied_de_total)).getText().toString());
        sheet.findViewById(R.id.fied_de_commit).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderTicketActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1", confirm.getStringExtra("UserId"));
        Map<String, Object> order = server.data.find("orders", "OrderNo", confirm.getStringExtra("orderno"));
        assertEquals("1", order.get("OrderClass"));
        assertEquals("60.00", order.get("OrderPrice"));
        assertEquals("2", order.get("Count"));
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void theOlderVenueDetailOpensItsTabsAndTheSlots() {
        // Built with no intent; the decor view is laid out so the list and its header exist.
        ReserveFieldDetailsActivity older = Robolectric.buildActivity(ReserveFieldDetailsActivity.class).setup().get();
        layOut(older.getWindow().getDecorView());
        // the venue's list with its header is on the screen, and its show-all and back controls work
        assertTrue(older.findViewById(R.id.reserve_fd_top_listview).isShown());
        older.findViewById(R.id.reserve_fd_top_all).performClick();
        // Show-all starts DetailsAndComments, reserve_fd_liji starts FiedActivity, and back
        // finishes the screen.
        assertEquals(DetailsAndComments.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());
        older.findViewById(R.id.reserve_fd_liji).performClick();
        assertEquals(FiedActivity.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());
        older.findViewById(R.id.reserve_fd_top_back).performClick();
        assertTrue(older.isFinishing());

        DetailsAndComments tabs = Robolectric.buildActivity(DetailsAndComments.class).setup().get();
        // Idling the main looper runs the pending fragment transactions, so both tabs can be found
        // by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DetailsFrangment detailsFragment = (DetailsFrangment) tabs.getFragmentManager().findFragmentByTag("details");
        View details = detailsFragment.getView();
        ListView detailsList = (ListView) details.findViewById(R.id.details_list);
        assertEquals(1, detailsList.getHeaderViewsCount());
        // the details list at its end a second time turns to the comments tab; the details tab turns back
        layOut(tabs.getWindow().getDecorView());
        // Both idle events are needed; after the second the comments fragment becomes the visible
        // one.
        detailsFragment.onScrollStateChanged(detailsList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        detailsFragment.onScrollStateChanged(detailsList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tabs.getFragmentManager().findFragmentByTag("comments").isVisible());
        // The active tab's title is drawn in yellow_3.
        assertEquals(tabs.getResources().getColor(R.color.yellow_3), ((TextView) tabs.findViewById(R.id.title_2_context2)).getCurrentTextColor());
        // Each tab click shows its fragment and hides the other; switching both ways twice checks
        // that the toggle repeats.
        tabs.findViewById(R.id.title_2_context1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(detailsFragment.isVisible());
        assertTrue(tabs.getFragmentManager().findFragmentByTag("comments").isHidden());
        tabs.findViewById(R.id.title_2_context2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tabs.getFragmentManager().findFragmentByTag("comments").isVisible());
        assertTrue(tabs.getFragmentManager().findFragmentByTag("details").isHidden());
        tabs.findViewById(R.id.title_2_context1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tabs.getFragmentManager().findFragmentByTag("comments").isHidden());
        assertTrue(tabs.getFragmentManager().findFragmentByTag("details").isVisible());
    }
}
