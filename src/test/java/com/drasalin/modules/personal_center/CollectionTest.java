/*
 * Exercises the favourites screens against the stub server that ServerTest provides. Rows are
 * inserted into server.data tables as favourites of user 1, who is logged in by CenterTest.login,
 * and the screens then load them asynchronously. For that reason every look at a list first polls
 * with waitUntil until the wanted row or fragment exists. The three tabs are fragments tagged "ck"
 * (courses), "sp" (goods) and "yyd" (posts); a tab's fragment is only found after its tab is
 * clicked. The stub's seeded data already holds one course favourite of user 1, which the course
 * tests rely on.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.motion.ReleaseDetailsActivity;
import com.drasalin.stub.Data;
import com.drasalin.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionTest extends CenterTest {

    /** A favourite of user 1 in a stub table. */
    private Map<String, Object> collect(String table, String idTable, String column, Object id) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", "1");
        row.put(column, id);
        row.put("AddTime", Data.now());
        // collectedPost reads "PostID" back from its own map after inserting, so it relies on
        // insert writing the new id into the row it was given.
        return server.data.insert(table, idTable, row);
    }

    /** A post of user 2, collected by user 1. */
    private Map<String, Object> collectedPost(String title) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("UserID", "2");
        post.put("PostType", "0");
        post.put("Title", title);
        post.put("FieldName", "");
        post.put("ClickNum", "4");
        post.put("AddTime", Data.now());
        server.data.insert("posts", "PostID", post);
        collect("postCollections", "PostCollectionID", "PostID", post.get("PostID"));
        return post;
    }

    private ListView list(Activity activity, String tag, int id) {
        // findFragmentByTag returns null until the tab's fragment is added, and this line would
        // then throw NullPointerException. Tests therefore wait for the fragment after each tab
        // click.
        return (ListView) activity.getFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private View row(ListView list, int position, int id) {
        // The footer ("loading" / "no more") is excluded from the count. For example, position 14
        // waits until at least 15 data rows have arrived.
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() > position);
        // A fresh row view is built with no convertView, so clicks land on that view's own
        // listeners rather than on a laid-out child.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private Intent next(Activity activity, Class<?> screen) {
        // Pops the next started activity and fails unless it targets the given screen, so each
        // call consumes one intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theThreeKindsOfFavouritesOpenTheirItems() {
        login("1", "小明");
        collect("goodsCollections", "GoodsCollectionID", "GoodsID", "2");
        Map<String, Object> post = collectedPost("周末约羽毛球");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();

        // The course tab opens by default. Its seeded row opens the shop detail screen with
        // GoodsID "1" and type 2.
        row(list(activity, "ck", R.id.collection_listview_1), 0, R.id.content_1).performClick();
        Intent course = next(activity, ShopDetailsActivity.class);
        assertEquals("1", course.getStringExtra("GoodsID"));
        assertEquals(2, course.getIntExtra("type", 0));

        activity.findViewById(R.id.collection_shangping).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("sp") != null);
        View goods = row(list(activity, "sp", R.id.collection_listview_2), 0, R.id.content_2);
        // The price comes from the stub's goods 2 and is shown with a "元" suffix.
        assertEquals("6元", ((TextView) goods.findViewById(R.id.collection_2_price)).getText().toString());
        goods.performClick();
        assertEquals("2", next(activity, ShopDetailsActivity.class).getStringExtra("GoodsID"));

        activity.findViewById(R.id.collection_yueyd).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("yyd") != null);
        row(list(activity, "yyd", R.id.listview), 0, R.id.content).performClick();
        assertEquals(post.get("PostID"), next(activity, ReleaseDetailsActivity.class).getStringExtra("postID"));
        // Switching to the posts tab moves the bottom indicator: the third becomes visible and the
        // first invisible rather than gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collection_bottom_3).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.collection_bottom_1).getVisibility());

        activity.findViewById(R.id.title_1_right).performClick();
        next(activity, CollectionSearchActivity.class);
    }

    @Test
    public void searchFindsFavouritesOfEachKindByAWordAndDeletesThem() {
        login("1", "小明");
        collect("goodsCollections", "GoodsCollectionID", "GoodsID", "1");
        Map<String, Object> post = collectedPost("羽毛球双打");
        CollectionSearchActivity activity = Robolectric.buildActivity(CollectionSearchActivity.class).setup().get();
        EditText word = (EditText) activity.findViewById(R.id.collection_search_edit);

        // The word has spaces around it, yet the post titled "羽毛球双打" is still found, so the spaces
        // are dropped before matching.
        word.setText(" 羽毛球 ");
        activity.findViewById(R.id.collection_search_btn).performClick();
        ListView posts = (ListView) activity.findViewById(R.id.collection_search_yyd);
        row(posts, 0, R.id.content).performClick();
        assertEquals(post.get("PostID"), next(activity, ReleaseDetailsActivity.class).getStringExtra("postID"));
        ListView goods = (ListView) activity.findViewById(R.id.collection_search_sp);
        // Exactly one goods row matches, and the course list is hidden because nothing in it
        // matches this word.
        assertEquals(1, goods.getAdapter().getCount());
        row(goods, 0, R.id.content_2).performClick();
        assertEquals("1", next(activity, ShopDetailsActivity.class).getStringExtra("GoodsID"));
        assertEquals(View.GONE, activity.findViewById(R.id.collection_search_kc).getVisibility());

        // "游泳" matches only the seeded course. The post list goes GONE and the course list becomes
        // visible.
        word.setText("游泳");
        activity.findViewById(R.id.collection_search_btn).performClick();
        waitUntil(() -> posts.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collection_search_kc).getVisibility());
        row((ListView) activity.findViewById(R.id.collection_search_kc), 0, R.id.content_1).performClick();
        assertEquals(2, next(activity, ShopDetailsActivity.class).getIntExtra("type", 0));
        // Deleting the only course leaves every result list empty, which brings up the empty view
        // and clears the table on the server.
        row((ListView) activity.findViewById(R.id.collection_search_kc), 0, R.id.collection_1_delete_layuot).performClick();
        waitUntil(() -> activity.findViewById(R.id.collection_search_empty).getVisibility() == View.VISIBLE);
        assertTrue(server.data.table("courseCollections").isEmpty());

        // An empty word is refused with a toast, without a search request.
        word.setText("");
        activity.findViewById(R.id.collection_search_btn).performClick();
        waitUntil(() -> "请输入关键字".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodsArePagedAndDeletedUntilTheEmptyListOffersTheStart() {
        login("1", "小明");
        for (int i = 0; i < 16; i++) {
            // Sixteen favourites alternating between goods 1 and 2, one more than the first page
            // holds.
            collect("goodsCollections", "GoodsCollectionID", "GoodsID", "" + (1 + i % 2));
        }
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        activity.findViewById(R.id.collection_shangping).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("sp") != null);
        ListView list = list(activity, "sp", R.id.collection_listview_2);
        // The first page stops at 15 data rows.
        row(list, 14, R.id.content_2);
        assertEquals(15, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Scrolling to row 14 and laying out reaches the footer, which loads the next page with
        // the 16th row.
        list.setSelection(14);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        row(list, 15, R.id.content_2);

        // Deletes from the last row down. After each delete the list and the server table must
        // both hold exactly the rows left, e.g. 15 after the first.
        for (int i = 15; i >= 0; i--) {
            int left = i;
            row(list, i, R.id.collection_2_delete_layuot).performClick();
            waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == left);
            assertEquals(left, server.data.table("goodsCollections").size());
        }
        View goods = activity.getFragmentManager().findFragmentByTag("sp").getView();
        // With no goods left the error view replaces the list; its button leads to MainActivity.
        waitUntil(() -> goods.findViewById(R.id.my_collection_errorview).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        goods.findViewById(R.id.collection_error_btn).performClick();
        next(activity, MainActivity.class);
    }

    @Test
    public void goodsThatFailToLoadEndTheLoadingAndARefusalSaysWhy() {
        login("1", "小明");
        for (int i = 0; i < 16; i++) {
            collect("goodsCollections", "GoodsCollectionID", "GoodsID", "1");
        }
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        activity.findViewById(R.id.collection_shangping).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("sp") != null);
        ListView list = list(activity, "sp", R.id.collection_listview_2);
        row(list, 14, R.id.content_2);
        // From here every "getGoods" request to this path fails with an IOException, so the second
        // page cannot load.
        server.on("/collect/appCollect.html", "getGoods", request -> {
            throw new java.io.IOException("the server is down");
        });
        list.setSelection(14);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Position 15 is the footer, because the first page filled positions 0 to 14. After the
        // failure it must read "没有更多了" instead of staying in the loading state.
        TextView footer = (TextView) list.getAdapter().getView(15, null, list);
        waitUntil(() -> "没有更多了".equals(footer.getText().toString()));

        // A refusal from the server is shown to the user as its message when the list is pulled to
        // refresh.
        server.on("/collect/appCollect.html", "getGoods", request -> StubServer.refuse("请稍后再试"));
        ((PtrClassicFrameLayout) activity.getFragmentManager().findFragmentByTag("sp").getView()
                .findViewById(R.id.ptrlayout_2)).autoRefresh();
        waitUntil(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void coursesAndPostsAreDeletedByTheirIds() {
        login("1", "小明");
        collect("courseCollections", "CourseCollectionID", "SubjectID", "2");
        collectedPost("夜跑");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView courses = list(activity, "ck", R.id.collection_listview_1);
        // The inserted course is listed first and the seeded one second. Deleting position 1
        // leaves only the inserted SubjectID "2", which shows that deletion goes by the row's own
        // id.
        row(courses, 1, R.id.collection_1_delete_layuot).performClick();
        waitUntil(() -> courses.getAdapter().getCount() - courses.getFooterViewsCount() == 1);
        assertEquals("2", server.data.table("courseCollections").get(0).get("SubjectID"));

        activity.findViewById(R.id.collection_yueyd).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("yyd") != null);
        row(list(activity, "yyd", R.id.listview), 0, R.id.collection_3_delete_layuot).performClick();
        waitUntil(() -> server.data.table("postCollections").isEmpty());

        // User 9 owns none of these favourites. The server refuses the delete with its message,
        // and the table keeps its one row.
        activity.getSharedPreferences("user", 0).edit().putString("UserID", "9").commit();
        activity.findViewById(R.id.collection_kecheng).performClick();
        row(courses, 0, R.id.collection_1_delete_layuot).performClick();
        waitUntil(() -> "删除失败:收藏不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.data.table("courseCollections").size());
        assertTrue(activity.findViewById(R.id.collection_bottom_1).getVisibility() == View.VISIBLE);
    }
}
