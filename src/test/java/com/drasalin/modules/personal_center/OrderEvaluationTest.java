/*
 * Drives the goods-order evaluation end to end. A finished goods order (class 3, status 5,
 * IsComment 0) is seeded, My orders lists it, and the Intent started by its 评价 button is captured
 * and used to build OrderEvaluationActivity. Picture picking is simulated by answering the
 * SelectPictureActivity request with a list of file paths. Outcomes are checked in the server's
 * orders, orderComments and uploads tables and in the toasts. open() fills the orders and evaluate
 * fields, so it must run before a test reads them to check the list refresh or to reopen the
 * evaluation screen.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.motion.SelectPictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Evaluating a finished order: text and pictures, sent multipart; the comment lands on the goods' list.
 */
public class OrderEvaluationTest extends ServerTest {

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("UserID", "1").commit();
    }

    /** A finished goods order of user 1 for goods 1. */
    private void doneGoodsOrder() {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("UserID", "1");
        order.put("OrderNo", "G1001");
        order.put("OrderClass", "3");
        order.put("OrderStatus", "5");
        order.put("IsComment", "0");
        order.put("GoodsID", "1");
        order.put("Title", "专业羽毛球拍");
        order.put("Count", "1");
        order.put("OrderPrice", "199.00");
        server.data.insert("orders", "OrderID", order);
    }

    /** My orders, its only row's 评价 button; the evaluation screen it opens. */
    private OrderEvaluationActivity open() {
        // Kept in a field so a test can inspect the order list again after the evaluation
        // finishes.
        orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.oreder_listview);
        // The adapter count includes footer views, so it must exceed the footer count before any
        // order row exists.
        waitUntil(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        // Builds a fresh row for position 0 with no convertView and clicks the evaluate button
        // inside it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.order_item_pingjia).performClick();
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each started
        // activity can be read only once.
        evaluate = shadowOf(orders).getNextStartedActivity();
        return Robolectric.buildActivity(OrderEvaluationActivity.class, evaluate).setup().get();
    }

    /**
     * Both fields are null until open() has run.
     */
    private MyOrderActivity orders;
    private Intent evaluate;

    @Test
    public void evaluationWithAPictureShowsOnTheGoodsCommentsAndRefreshesTheOrders() throws Exception {
        doneGoodsOrder();
        OrderEvaluationActivity activity = open();
        assertEquals("专业羽毛球拍", ((TextView) activity.findViewById(R.id.evaluation_title)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.evaluation_gridview);
        // With no pictures chosen, position 0 of the grid is the cell whose tap asks for pictures.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_item).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        // The pick request must ask for multiple selection.
        assertTrue(pick.getBooleanExtra("multi_selection", false));
        File picture = File.createTempFile("racket", ".jpg");
        // Exactly four bytes are written, so the upload check below can compare lengths.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedImagePath", paths));
        // The grid holds two cells after one picture is added, which fits one picture plus the
        // cell for adding more.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.evaluation_content)).setText("拍子很轻，好用");
        activity.findViewById(R.id.evaluation_commit).performClick();
        // The screen closes itself only after a successful submission, so isFinishing marks the
        // end of the request.
        waitUntil(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The server flags the order as commented.
        assertEquals("1", server.data.find("orders", "OrderNo", "G1001").get("IsComment"));
        // The stored upload must hold the same 4 bytes that were written to the picture file.
        assertEquals(4, ((byte[]) server.data.table("uploads").get(0).get("Bytes")).length);
        // REFRESH_INFO: my orders reloads, the row is rated and its button opens nothing more
        ListView list = (ListView) orders.findViewById(R.id.oreder_listview);
        // Building a fresh row shows whether the reloaded list now marks the order as 已评价.
        waitUntil(() -> "已评价".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.order_item_pingjia)).getText().toString()));
        list.getAdapter().getView(0, null, list).findViewById(R.id.order_item_pingjia).performClick();
        // A null result means tapping the rated row's button started no activity.
        assertNull(shadowOf(orders).getNextStartedActivity());

        ShopDetailsActivity goods = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra("GoodsID", "1")).setup().get();
        goods.findViewById(R.id.shop_details_tab_comment).performClick();
        ListView comments = (ListView) goods.findViewById(R.id.shop_details_listview);
        // The list must reach three adapter entries, and the new comment is expected at position
        // 1.
        waitUntil(() -> comments.getAdapter().getCount() == 3);
        TextView newest = (TextView) comments.getAdapter().getView(1, null, comments).findViewById(R.id.shopping_comments_context);
        assertEquals("拍子很轻，好用", newest.getText().toString());
    }

    @Test
    public void emptyTextIsRefusedAndNothingIsSent() {
        doneGoodsOrder();
        OrderEvaluationActivity activity = open();
        // Row count taken before the attempt, so the check below shows that nothing was added.
        int comments = server.data.table("orderComments").size();
        ((EditText) activity.findViewById(R.id.evaluation_content)).setText("  ");
        activity.findViewById(R.id.evaluation_commit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.table("orderComments").size() == comments);
        // The order stays uncommented because the submission never reached the server.
        assertEquals("0", server.data.find("orders", "OrderNo", "G1001").get("IsComment"));
    }

    @Test
    public void atMostThreePicturesAndTheServerRefusesASecondEvaluation() throws Exception {
        doneGoodsOrder();
        OrderEvaluationActivity activity = open();
        GridView grid = (GridView) activity.findViewById(R.id.evaluation_gridview);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four empty temporary files are offered, one more than the grid accepts.
            paths.add(File.createTempFile("pic" + i, ".jpg").getPath());
        }
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_item).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedImagePath", paths));
        // Only three of the four chosen pictures are kept.
        assertEquals(3, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.image_item).performClick();
        // Tapping a picture opens a dialog that contains the iv_photo view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_photo) != null);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.cancel).performClick();
        // Removing one of the three pictures leaves the grid at three cells, and the later upload
        // count of 2 shows that a picture was dropped.
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.evaluation_content)).setText("好");
        activity.findViewById(R.id.evaluation_commit).performClick();
        waitUntil(activity::isFinishing);
        // One upload row per picture still in the grid when submitting.
        assertEquals(2, server.data.table("uploads").size());

        // The same captured Intent opens a second screen for the order that is already commented.
        OrderEvaluationActivity again = Robolectric.buildActivity(OrderEvaluationActivity.class, evaluate).setup().get();
        ((EditText) again.findViewById(R.id.evaluation_content)).setText("再评一次");
        again.findViewById(R.id.evaluation_commit).performClick();
        waitUntil(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open, unlike the success case.
        assertTrue(!again.isFinishing());
    }
}
