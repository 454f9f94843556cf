/*
 * Opens ShopDetailsActivity against the stub server for goods 1, goods 2 and course 1. The tests
 * check the fields, the tab lists, the collect label and the spec sheet. open builds the intent,
 * starts the activity and waits for the name text, because the screen fills from server answers.
 * The text helpers and sheetList are shared with ShopOrderTest.
 */
package com.drasalin.modules.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;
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
 * The goods and course detail screen: the item, its pictures and comments, collect, the spec sheet.
 */
public class ShopDetailsTest extends ServerTest {

    @Before
    public void logIn() {
        // commit writes synchronously, so the activity started in each test already sees user 1 as
        // logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("UserID", "1").commit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * type 2 opens a course; any other value sends no type extra and opens goods.
     */
    static ShopDetailsActivity open(String id, int type) {
        Intent intent = new Intent().putExtra("GoodsID", id);
        if (type == 2) {
            intent.putExtra("type", 2);
        }
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        // An empty name means the server's answer has not been shown yet.
        waitUntil(() -> !text(activity, R.id.shop_details_name).isEmpty());
        return activity;
    }

    /** The spec sheet's rows, laid out. */
    static RecyclerView sheetList(Dialog dialog, int id) {
        RecyclerView list = (RecyclerView) dialog.findViewById(id);
        // The list is measured with an exact width and an at-most height and then given a real
        // layout, so the RecyclerView creates its row views and getChildAt works.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void goodsDetailShowsTheGoodsItsPicturesAndComments() {
        ShopDetailsActivity activity = open("1", 0);
        assertEquals("专业羽毛球拍", text(activity, R.id.shop_details_name));
        assertEquals("199元", text(activity, R.id.shop_details_price));
        assertEquals("阳光体育中心", text(activity, R.id.shop_details_venue));
        assertEquals("体育路8号", text(activity, R.id.shop_details_address));
        ListView list = (ListView) activity.findViewById(R.id.shop_details_listview);
        assertEquals(1 + 2, list.getAdapter().getCount());

        activity.findViewById(R.id.shop_details_tab_comment).performClick();
        // The comment tab swaps the list's data, and the wait on the count shows when the answer
        // has arrived.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("老张", text(row, R.id.shopping_comments_name));
        assertEquals("球拍手感很好，穿线也专业。", text(row, R.id.shopping_comments_context));
        assertEquals(View.VISIBLE, row.findViewById(R.id.shop_comment_recycImg).getVisibility());
    }

    @Test
    public void collectAsksForALoginThenTakesTheGoodsOutOfTheFavouritesAndAddsItAgain() {
        Map<String, Object> collected = new LinkedHashMap<>();
        collected.put("UserID", "1");
        collected.put("GoodsID", "2");
        // The server already holds goods 2 as a favourite of user 1, but clearing the prefs starts
        // the screen logged out, so it shows the uncollected label.
        server.data.insert("goodsCollections", "GoodsCollectionID", collected);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        ShopDetailsActivity activity = open("2", 0);
        assertEquals("收藏", text(activity, R.id.shop_details_collect));
        activity.findViewById(R.id.shop_details_collect).performClick();
        // Confirming the login dialog starts LoginActivity; the result of logging in the seeded
        // user there is fed back to the detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.if_login_ok).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(activity).receiveResult(login, shadowOf(logInOnTheScreen(login)).getResultCode(), null);
        // After the login result, the label must show the seeded favourite as collected.
        waitUntil(() -> "已收藏".equals(text(activity, R.id.shop_details_collect)));

        // A tap on a collected item removes its row on the server; the next tap adds a new row and
        // shows the success toast.
        activity.findViewById(R.id.shop_details_collect).performClick();
        waitUntil(() -> "收藏".equals(text(activity, R.id.shop_details_collect)));
        assertTrue(server.data.table("goodsCollections").isEmpty());
        activity.findViewById(R.id.shop_details_collect).performClick();
        waitUntil(() -> "已收藏".equals(text(activity, R.id.shop_details_collect)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.data.table("goodsCollections").get(0).get("GoodsID"));
    }

    @Test
    public void buyOpensTheSpecSheetWhoseCountStaysAtLeastOne() {
        ShopDetailsActivity activity = open("1", 0);
        activity.findViewById(R.id.shop_details_buy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet starts at the price 199 shown on the screen, and picking spec row 1 changes it
        // to 219.
        assertEquals("199", ((TextView) sheet.findViewById(R.id.shop_de_price)).getText().toString());
        RecyclerView specs = sheetList(sheet, R.id.shop_de_recycler);
        assertEquals(2, specs.getChildCount());
        specs.getChildAt(1).findViewById(R.id.sp_item).performClick();
        assertEquals("219", ((TextView) sheet.findViewById(R.id.shop_de_price)).getText().toString());
        // Subtracting at a count of 1 must leave the count at 1.
        sheet.findViewById(R.id.shop_de_subtract).performClick();
        assertEquals("1", ((TextView) sheet.findViewById(R.id.shop_de_number)).getText().toString());
    }

    @Test
    public void courseDetailShowsTheCourseItsTeachersAndCommentsAndUncollectsIt() {
        // type 2 loads course 1, whose venue line shows two names joined by two spaces.
        ShopDetailsActivity activity = open("1", 2);
        assertEquals("青少年游泳培训班", text(activity, R.id.shop_details_name));
        assertEquals("120元起", text(activity, R.id.shop_details_price));
        assertEquals("阳光体育中心  蓝鲸游泳培训", text(activity, R.id.shop_details_venue));
        ListView list = (ListView) activity.findViewById(R.id.shop_details_listview);
        activity.findViewById(R.id.shop_details_tab_teacher).performClick();
        // The teacher tab's list has 1 + 2 rows, and row 2 holds the teacher title being checked.
        waitUntil(() -> list.getAdapter().getCount() == 1 + 2);
        assertEquals("李教练", text(list.getAdapter().getView(2, null, list), R.id.curriculum_teacher_title));

        activity.findViewById(R.id.shop_details_tab_comment).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("孩子上了三节课就敢下水了。", text(list.getAdapter().getView(1, null, list), R.id.shopping_comments_context));

        // Course 1 starts collected for user 1, so one tap uncollects it and empties the
        // courseCollections table.
        assertEquals("已收藏", text(activity, R.id.shop_details_collect));
        activity.findViewById(R.id.shop_details_collect).performClick();
        waitUntil(() -> "收藏".equals(text(activity, R.id.shop_details_collect)));
        assertTrue(server.data.table("courseCollections").isEmpty());
    }
}
