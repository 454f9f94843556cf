/*
 * Robolectric tests that drive the community (motion) screens of the app against the embedded test
 * server inherited from ServerTest: the tab list in MainActivity, MotionSearchActivity,
 * ReleaseActivity for publishing and ReleaseDetailsActivity for reading, replying and collecting.
 * Each test seeds server tables through server.data, builds activities, clicks views and then
 * polls with waitUntil until the asynchronous requests have filled the lists. Shared helpers lay
 * views out at a fixed size so that scrolling and pull-to-refresh fire, count list rows without
 * headers and footers, read the latest toast, and create real JPEG files for the picture flows.
 * Login state is the "user" shared preferences, so tests that call login() see a signed-in user
 * and the rest do not.
 */
package com.drasalin.modules.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.config.Configuration;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.entity.FieldEntity;
import com.drasalin.entity.MotionEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.personal_center.SystemMessageActivity;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.util.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tests rely on server.data numbering each table's rows 1, 2, 3 and so on in insertion order;
 * that is why expected post IDs such as "16" and "12" can be worked out from the seeding loops.
 */
public class MotionTest extends ServerTest {

    /** A post by the seeded user: type "1" meet-ups get field 1 (羽毛球). */
    private Map<String, Object> post(String type, String title, String content) {
        // A LinkedHashMap keeps the columns in insertion order, so rows are stored with a
        // predictable column order.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PostType", type);
        row.put("Title", title);
        row.put("PostContent", content);
        // Only meet-ups (type "1") get a field, name and address; topics get empty strings, so a
        // topic row never matches a sport filter by FieldID.
        row.put("FieldID", type.equals("1") ? "1" : "");
        row.put("FieldName", type.equals("1") ? "羽毛球" : "");
        row.put("Address", type.equals("1") ? "一号馆" : "");
        row.put("UserID", "1");
        row.put("NickName", "小明");
        // The inserted row is returned, so a caller can add or change columns after inserting, as
        // the first test does with FieldID and the detail test with PostContentImgList.
        return server.data.insert("posts", "PostID", row);
    }

    private static void login() {
        // commit() writes synchronously, so the next click already reads UserID "1"; a screen that
        // is already open sees the login without being rebuilt.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("UserID", "1").putString("NickName", "小明").commit();
    }

    private static void layout(View view) {
        // Robolectric does not lay out views by itself; measuring with EXACTLY 480x800 and calling
        // layout makes the list compute its visible rows, which is what lets a setSelection reach
        // the end and start a load-more, or lets RecyclerView create child views.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static int rows(ListView list) {
        // Counts only data rows: getCount() includes header and footer views, and the detail list
        // has a header for the post itself. For example, a detail list with one header and one
        // reply has getCount() 2 and rows 1.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, such as the tab switch or the opening
        // of a dialog, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view so that ids anywhere in the activity's window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Null if no toast has been shown yet in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small JPEG file, as the camera or the album gives. */
    private static String picture(File file) throws IOException {
        // The camera's output path may sit in a directory that does not exist yet, so parent
        // directories are created before the file is written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // A 40x30 blank bitmap compressed as JPEG at quality 90 is enough for the screens to
        // decode and upload a real image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The stream is closed before the path is handed to the activity, so the file is complete
        // when it is read.
        out.close();
        return file.getPath();
    }

    /**
     * Depth-first, pre-order search: root is checked before its children, so the result lists
     * views in layout order, and pickTime relies on the first NumberPicker being the year wheel.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static String titleAt(ListView list, int i) {
        // Casts the adapter item to MotionEntity.DataBean; for the community and search lists,
        // index 0 is the first post, with no header in front of it.
        return ((MotionEntity.DataBean) list.getAdapter().getItem(i)).getTitle();
    }

    @Test
    public void communityTabPagesSwitchesTypesAndFiltersBySport() {
        // The interleaving gives meet-ups odd IDs 1..15 and topics even IDs 2..16, and the
        // basketball meet-up inserted after the loop gets ID 17.
        for (int i = 1; i <= 8; i++) {
            post("1", "约球" + i, "来打球");
            post("0", "话题" + i, "聊羽毛球");
        }
        // The basketball meet-up's FieldID is changed to "2" after insertion, so it is the only
        // post in sport 2.
        post("1", "篮球局", "来打篮球").put("FieldID", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_motion).performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_motion).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_home).getVisibility());
        ListView list = (ListView) main.findViewById(R.id.motion_listview);
        // 17 posts are stored but only 10 are shown, so a page holds 10 posts; the newest (ID 17)
        // comes first.
        waitUntil(() -> rows(list) == 10);
        assertEquals("篮球局", titleAt(list, 0));

        // Selecting the last row and laying out triggers the load-more, which appends the
        // remaining 7 posts, giving 17.
        list.setSelection(9);
        layout(main.findViewById(R.id.motion_ptrlayout));
        waitUntil(() -> rows(list) == 17);
        // Pull-to-refresh only runs with the list at its top; the refresh replaces the list with
        // the first page, so it drops back to 10 rows.
        list.setSelection(0);
        layout(main.findViewById(R.id.motion_ptrlayout));
        ((PtrClassicFrameLayout) main.findViewById(R.id.motion_ptrlayout)).autoRefresh();
        waitUntil(() -> rows(list) == 10);

        // motion_yundong limits the list to meet-ups: 8 badminton meet-ups plus the basketball one
        // make 9.
        main.findViewById(R.id.motion_yundong).performClick();
        waitUntil(() -> rows(list) == 9);
        ListView drawer = (ListView) main.findViewById(R.id.motion_drawer_listview);
        waitUntil(() -> drawer.getAdapter() != null);
        // Seven drawer entries: a leading "全部" entry, followed by the sports the server lists.
        assertEquals(7, drawer.getAdapter().getCount());
        assertEquals("全部", ((FieldEntity.DataBean) drawer.getAdapter().getItem(0)).getFieldName());
        // Drawer position 2 is sport 2, which only the basketball meet-up has, so one row remains
        // and the header label shows that sport's name.
        drawer.performItemClick(null, 2, 0);
        waitUntil(() -> rows(list) == 1);
        assertEquals("篮球", text(main, R.id.motion_all));

        // 话题 with a sport searches the sport's name in topics
        drawer.performItemClick(null, 1, 0);
        // Position 1 is field 1, which the 8 badminton meet-ups have.
        waitUntil(() -> rows(list) == 8);
        main.findViewById(R.id.motion_huati).performClick();
        // Switching to topics keeps the chosen sport, and all 8 topics mention 羽毛球 in their
        // content; the newest topic is ID 16, which the click below opens.
        waitUntil(() -> rows(list) == 8 && titleAt(list, 0).startsWith("话题"));
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("16", detail.getStringExtra("postID"));
        // Coming back from the detail screen, even when it is cancelled, reloads the list; the
        // opened post's click count is now 1.
        shadowOf(main).receiveResult(detail, Activity.RESULT_CANCELED, null);
        assertEquals("1", ((MotionEntity.DataBean) list.getAdapter().getItem(0)).getClickNum());
    }

    @Test
    public void homeRowsIconsAndPublishingATopicFromTheCommunityTab() {
        post("1", "约球", "来打球");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.home_listview);
        // The home list is counted with getCount() directly, so it has no header or footer around
        // its single post.
        waitUntil(() -> home.getCount() == 1);
        home.performItemClick(null, 0, 0);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("postID"));

        main.findViewById(R.id.main_tab_motion).performClick();
        idle();
        main.findViewById(R.id.motion_title_info).performClick();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.motion_title_search).performClick();
        assertEquals(MotionSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.motion_fabu_layout).performClick();
        // Publishing while logged out shows a toast and opens LoginActivity instead of the popup.
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login();
        ListView list = (ListView) main.findViewById(R.id.motion_listview);
        // Waits until the sport list has loaded, since the meet-up choice passes those sports to
        // ReleaseActivity.
        waitUntil(() -> ((ListView) main.findViewById(R.id.motion_drawer_listview)).getAdapter() != null && rows(list) == 1);
        main.findViewById(R.id.motion_fabu_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The publish arrow's icon flips to xiangshang while the popup is open and back to fabu
        // once it closes.
        assertEquals(R.mipmap.xiangshang, icon(main, R.id.motion_fabu));
        ListView choices = (ListView) popup.getContentView().findViewById(R.id.popupwind_list);
        choices.performItemClick(null, 0, 0);
        Intent meetUp = shadowOf(main).getNextStartedActivity();
        assertEquals(1, meetUp.getIntExtra("type", -1));
        // The drawer's 7 entries minus the leading "全部" entry leave 6 sports for the meet-up form.
        assertEquals(6, JsonParser.json2object(meetUp.getStringExtra("fields"), FieldEntity.DataBean[].class).length);
        assertTrue(!popup.isShowing());
        assertEquals(R.mipmap.fabu, icon(main, R.id.motion_fabu));
        main.findViewById(R.id.motion_fabu_layout).performClick();
        // The popup's list view is reused on the second open; position 1 is a topic, which needs
        // no sports, so "fields" is absent.
        choices.performItemClick(null, 1, 0);
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(0, topic.getIntExtra("type", -1));
        assertNull(topic.getStringExtra("fields"));

        // The intent captured from MainActivity is used to start ReleaseActivity, so the form is
        // built with the same extras.
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, topic).setup().get();
        ((EditText) release.findViewById(R.id.release_title)).setText("周末聊聊");
        ((EditText) release.findViewById(R.id.release_context)).setText("大家好");
        release.findViewById(R.id.release_fabu).performClick();
        waitUntil(release::isFinishing);
        assertEquals("发布成功", toast());
        // Handing RESULT_OK back to MainActivity is what reloads the community list; the new topic
        // is newest and so comes first.
        shadowOf(main).receiveResult(topic, Activity.RESULT_OK, null);
        waitUntil(() -> rows(list) == 2);
        assertEquals("周末聊聊", titleAt(list, 0));
        // The stored PostType "0" shows the topic form sent the type it was opened with.
        assertEquals("0", server.data.find("posts", "Title", "周末聊聊").get("PostType"));
    }

    @Test
    public void searchFindsPostsByTitleOrContentPagedOrShowsNothingFound() {
        for (int i = 1; i <= 6; i++) {
            // 6 meet-ups with the word in the title and 6 topics with it in the content make 12
            // matches; the basketball topic (ID 13) matches neither.
            post("1", "羽毛球" + i, "来打球");
            post("0", "话题" + i, "聊羽毛球");
        }
        post("0", "篮球", "来打篮球");
        MotionSearchActivity search = Robolectric.buildActivity(MotionSearchActivity.class).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.title_5_edit);
        ListView list = (ListView) search.findViewById(R.id.motion_sear_list);
        edit.setText("羽毛球");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list) == 10);
        list.setSelection(9);
        layout(search.findViewById(R.id.ptrlayout));
        waitUntil(() -> rows(list) == 12);
        list.performItemClick(null, 0, 0);
        // The newest match is the topic with ID 12, inserted in the last loop pass.
        assertEquals("12", shadowOf(search).getNextStartedActivity().getStringExtra("postID"));

        edit.setText("乒乓");
        // Changing the text clears the results at once, before any new search is run.
        assertEquals(0, rows(list));
        search.findViewById(R.id.title_5_cancel).performClick();
        // Cancelling with no results swaps the list's pull layout for the "nothing found" view.
        waitUntil(() -> search.findViewById(R.id.res_sear_no_search).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.ptrlayout).getVisibility());
    }

    /** Requests answer 404 while failing (the server has no such path), as a request that fails does. */
    private void failRequests(boolean failing) {
        // The base URL is read from a system property, so changing it between requests switches
        // the next request to a path the server does not have, or back.
        System.setProperty(Configuration.SERVER_PROPERTY, server.url() + (failing ? "/down" : ""));
    }

    /** Scrolls the list to its end, where a load-more starts; a failed one waits for the next scroll. */
    private void loadMoreFailsThenWorks(ListView list, View ptrlayout, int rowsAfter) {
        // The toast count taken before the request lets the wait detect a new toast even if its
        // text is the same as an earlier one.
        int toasts = ShadowToast.shownToastCount();
        failRequests(true);
        list.setSelection(9);
        layout(ptrlayout);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("获取约运动帖子列表失败", toast());
        failRequests(false);
        // Scrolling to the end again must start a new request; a failure that left loading marked
        // in progress would block it and the wait would time out.
        list.setSelection(9);
        layout(ptrlayout);
        waitUntil(() -> rows(list) == rowsAfter);
    }

    @Test
    public void aFailedLoadMoreOfTheCommunityOrTheSearchIsAskedAgain() {
        for (int i = 1; i <= 12; i++) {
            post("1", "羽毛球" + i, "来打球");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_motion).performClick();
        idle();
        ListView list = (ListView) main.findViewById(R.id.motion_listview);
        waitUntil(() -> rows(list) == 10);
        loadMoreFailsThenWorks(list, main.findViewById(R.id.motion_ptrlayout), 12);
        // After the retry the last of 12 rows is the oldest post, inserted first.
        assertEquals("羽毛球1", titleAt(list, 11));

        MotionSearchActivity search = Robolectric.buildActivity(MotionSearchActivity.class).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.title_5_edit);
        ListView found = (ListView) search.findViewById(R.id.motion_sear_list);
        edit.setText("羽毛球");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(found) == 10);
        // The same failure and retry are checked on the search list, which uses the same toast
        // text.
        loadMoreFailsThenWorks(found, search.findViewById(R.id.ptrlayout), 12);
    }

    private ReleaseActivity meetUpScreen() {
        // Two sports with IDs "1" and "2", so choosing position 1 later gives FieldID "2".
        FieldEntity.DataBean[] fields = new FieldEntity.DataBean[2];
        for (int i = 0; i < 2; i++) {
            fields[i] = new FieldEntity.DataBean();
            fields[i].setFieldID("" + (i + 1));
            fields[i].setFieldName(i == 0 ? "羽毛球" : "篮球");
        }
        // Type 1 opens the meet-up form; the sports travel as a JSON array in the "fields" extra,
        // as MainActivity sends them.
        return Robolectric.buildActivity(ReleaseActivity.class, new Intent().putExtra("type", 1)
                .putExtra("fields", JsonParser.object2json(fields))).setup().get();
    }

    /** Opens the time picker of the layout, moves its year wheel by years and confirms. */
    private static void pickTime(ReleaseActivity release, int layoutId, int years) {
        release.findViewById(layoutId).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Depends on the year wheel being the first NumberPicker in depth-first order in the
        // dialog's view tree.
        NumberPicker year = views(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0);
        year.setValue(year.getValue() + years);
        views(picker.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .filter(v -> "确定".equals(v.getText().toString())).findFirst().get().performClick();
        idle();
    }

    private static void fabu(ReleaseActivity release) {
        release.findViewById(R.id.release_fabu).performClick();
    }

    private static void addPicture(ReleaseActivity release, int sourceId) {
        release.findViewById(R.id.release_pictrue).performClick();
        // sourceId picks camera (release_dia_paizhao) or album (release_dia_xiangce) in the dialog
        // that the picture button opens.
        ShadowDialog.getLatestDialog().findViewById(sourceId).performClick();
    }

    @Test
    public void meetUpWithTwoPicturesIsPublished() throws IOException {
        login();
        ReleaseActivity release = meetUpScreen();
        assertEquals("约运动", text(release, R.id.release_title_name));
        // The first sport in the extra is shown as the default.
        assertEquals("羽毛球", text(release, R.id.release_type));
        release.findViewById(R.id.release_type).performClick();
        PopupWindow sports = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) sports.getContentView().findViewById(R.id.release_type_list)).performItemClick(null, 1, 0);
        assertEquals("篮球", text(release, R.id.release_type));
        // Moving release_after_layout one year ahead gives a start time before the end time, which
        // publishing requires.
        pickTime(release, R.id.release_after_layout, 1);
        ((EditText) release.findViewById(R.id.release_address)).setText("二号场");
        ((EditText) release.findViewById(R.id.release_title)).setText("周六篮球");
        ((EditText) release.findViewById(R.id.release_context)).setText("缺两人");

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        addPicture(release, R.id.release_dia_xiangce);
        Intent album = shadowOf(release).getNextStartedActivity();
        // The album is opened in multi-select mode.
        assertTrue(album.getBooleanExtra("multi_selection", false));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(new File(dir, "a.jpg")));
        // The album answers with an ArrayList of paths.
        shadowOf(release).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("selectedImagePath", picked));
        // the album screen's camera answers a single path
        addPicture(release, R.id.release_dia_xiangce);
        album = shadowOf(release).getNextStartedActivity();
        // A single String path in the same extra is also accepted, and the thumbnail count goes to
        // 2.
        shadowOf(release).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra("selectedImagePath", picture(new File(dir, "b.jpg"))));
        RecyclerView thumbs = (RecyclerView) release.findViewById(R.id.release_RecyclerView);
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // Thumbnails only exist as child views once the RecyclerView is laid out.
        layout(thumbs);
        // Tapping a thumbnail opens a dialog.
        thumbs.getChildAt(0).findViewById(R.id.image_item).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        release.findViewById(R.id.release_fabu).performClick();
        waitUntil(release::isFinishing);
        assertEquals("发布成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        Map<String, Object> row = server.data.find("posts", "Title", "周六篮球");
        assertEquals("1", row.get("PostType"));
        assertEquals("2", row.get("FieldID"));
        assertEquals("二号场", row.get("Address"));
        // Both pictures are uploaded (2 rows in "uploads") and stored on the post as a
        // comma-separated list.
        assertEquals(2, row.get("PostContentImgList").toString().split(",").length);
        assertEquals(2, server.data.table("uploads").size());
    }

    @Test
    public void thePhotoTakenWhileTheScreenWasRecreatedIsAdded() throws IOException {
        // The camera choice needs mounted external storage, so it is set before the tap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<ReleaseActivity> controller = Robolectric.buildActivity(ReleaseActivity.class).setup();
        addPicture(controller.get(), R.id.release_dia_paizhao);
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        // The photo is written to the EXTRA_OUTPUT path as a camera app would.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // After recreate() the new ReleaseActivity instance gets the result; it can only add the
        // photo if the output path was kept across recreation.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.release_RecyclerView)).getAdapter().getItemCount());
    }

    private ReleaseDetailsActivity openPost(String postID) {
        return Robolectric.buildActivity(ReleaseDetailsActivity.class, new Intent().putExtra("postID", postID)).setup().get();
    }

    private static View header(ListView list) {
        // Position 0 of the adapter is the header with the post itself; a fresh view is built from
        // current data each call.
        return list.getAdapter().getView(0, null, list);
    }

    private static void reply(ReleaseDetailsActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.reply_edit)).setText(text);
        detail.findViewById(R.id.reply_ok).performClick();
    }

    private static int icon(Activity activity, int id) {
        // Returns the drawable resource id the ImageView was loaded from.
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void postDetailRepliesQuotesCollectsAndShares() throws IOException {
        login();
        // Two image paths make the header's picture list show two items.
        post("1", "约球", "来打球").put("PostContentImgList", "upload/bbs/a.jpg,upload/bbs/b.jpg");
        ReleaseDetailsActivity detail = openPost("1");
        ListView list = (ListView) detail.findViewById(R.id.release_details_listview);
        waitUntil(() -> "约球".equals(text(header(list), R.id.release_det_title)));
        View header = header(list);
        assertEquals("羽毛球", text(header, R.id.release_det_type));
        assertEquals("小明", text(header, R.id.release_det_name));
        // The leading space is part of the expected view count; opening the detail counted one
        // view.
        assertEquals(" 1", text(header, R.id.release_det_lilan));
        assertEquals("地点: 一号馆  ", text(header, R.id.release_det_paddress));
        RecyclerView images = (RecyclerView) header.findViewById(R.id.release_images);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(2, images.getAdapter().getItemCount());
        layout(images);
        // A picture tap shows the full-screen photo container; the first back press only hides it
        // and does not finish the activity.
        images.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.photo_container).getVisibility());
        detail.onBackPressed();
        assertEquals(View.GONE, detail.findViewById(R.id.photo_container).getVisibility());
        assertTrue(!detail.isFinishing());

        detail.findViewById(R.id.release_details_huifu).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reply_parent).getVisibility());
        reply(detail, "我来");
        waitUntil(() -> rows(list) == 1);
        assertEquals("回复成功", toast());
        list.performItemClick(null, 1, 0);
        // Clicking a reply (position 1, after the header) turns the next reply into a quote, shown
        // in the hint as "回复#" plus the floor number.
        assertEquals("回复#1", ((EditText) detail.findViewById(R.id.reply_edit)).getHint().toString());
        reply(detail, "算我一个");
        waitUntil(() -> rows(list) == 2);
        // Position 1 is the plain reply with no quote box; position 2 is the quoting reply, which
        // shows floor "2#" and the quoted text "我来".
        View plain = list.getAdapter().getView(1, null, list), quoted = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, plain.findViewById(R.id.release_item_layout).getVisibility());
        assertEquals(View.VISIBLE, quoted.findViewById(R.id.release_item_layout).getVisibility());
        assertEquals("2#", text(quoted, R.id.release_item_number));
        assertEquals("我来", text(quoted, R.id.release_item_huifucontext));
        assertEquals(" 2", text(header(list), R.id.release_det_pinglun));

        detail.findViewById(R.id.release_details_shoucang).performClick();
        waitUntil(() -> "收藏成功".equals(toast()));
        assertEquals(R.mipmap.yi_shou_cang, icon(detail, R.id.release_details_shoucang));
        // Queries the server directly over HTTP to check the collection was stored for user 1.
        String favourites = new String(new java.net.URL(server.url() + "/collect/appCollect.html?action=getBBS&userid=1")
                .openStream().readAllBytes(), "UTF-8");
        assertTrue(favourites, favourites.contains("\"Title\":\"约球\""));

        detail.findViewById(R.id.release_details_fenxiang).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent carrying the
        // text.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("约球") && shared.contains("http://sports.example/bbs/info.html?pid=1"));
    }

    @Test
    public void detailPagesCommentsRefreshesAndRefusesWhatTheServerRefuses() {
        Map<String, Object> post = post("0", "话题", "聊聊");
        // 11 comments on post 1, one more than a page of 10.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("PostID", "1");
            comment.put("NickName", "小明");
            comment.put("CommentContent", "第" + i + "楼");
            comment.put("TargetPostCommentID", "0");
            server.data.insert("postComments", "PostCommentID", comment);
        }
        ReleaseDetailsActivity detail = openPost("1");
        ListView list = (ListView) detail.findViewById(R.id.release_details_listview);
        waitUntil(() -> rows(list) == 10);
        // Post 1 here is a topic, so the header hides the place row.
        assertEquals(View.GONE, header(list).findViewById(R.id.release_det_playout).getVisibility());
        list.setSelection(10);
        layout(detail.findViewById(R.id.ptrlayout));
        waitUntil(() -> rows(list) == 11);
        list.setSelection(0);
        layout(detail.findViewById(R.id.ptrlayout));
        ((PtrClassicFrameLayout) detail.findViewById(R.id.ptrlayout)).autoRefresh();
        // A refresh reloads the post as well as the comments, so the view count rises to 2 on the
        // returned row.
        waitUntil(() -> rows(list) == 10 && "2".equals(post.get("ClickNum")));

        // A reply of only whitespace is refused before any request.
        reply(detail, " ");
        assertEquals("回复不能为空", toast());
        reply(detail, "我也来");
        // While logged out, the server's refusal reason is added after "回复失败:".
        waitUntil(() -> "回复失败:请先登录".equals(toast()));
        detail.findViewById(R.id.release_details_shoucang).performClick();
        waitUntil(() -> "请先登录".equals(toast()));

        login();
        Map<String, Object> collected = new LinkedHashMap<>();
        collected.put("UserID", "1");
        collected.put("PostID", "1");
        // Inserting the collection row directly makes the server report the post as already
        // collected.
        server.data.insert("postCollections", "PostCollectionID", collected);
        detail.findViewById(R.id.release_details_shoucang).performClick();
        waitUntil(() -> "您已经收藏了该帖子".equals(toast()));
        assertEquals(R.mipmap.yi_shou_cang, icon(detail, R.id.release_details_shoucang));
        ReleaseDetailsActivity again = openPost("1");
        // A new detail screen loads the collected state with the post, so its icon is already the
        // collected one.
        waitUntil(() -> icon(again, R.id.release_details_shoucang) == R.mipmap.yi_shou_cang);
        again.findViewById(R.id.release_details_shoucang).performClick();
        // The toast is checked without waiting: an already-collected post is refused without a
        // request.
        assertEquals("帖子已收藏", toast());

        openPost("9");
        // A missing post ID shows the server's reason after the load-failure text.
        waitUntil(() -> "获取帖子内容失败:帖子不存在".equals(toast()));
    }

    @Test
    public void publishChecksTimesAddressTitleAndContentInTurn() {
        ReleaseActivity release = meetUpScreen();
        // With the default times the start is not before the end, so the time check fails first.
        fabu(release);
        assertEquals("开始时间不能大于等于结束时间", toast());
        pickTime(release, R.id.release_after_layout, 1);
        // release_befor_layout two years ahead and release_after_layout one year ahead put the
        // start after the end, which is still refused.
        pickTime(release, R.id.release_befor_layout, 2);
        fabu(release);
        assertEquals("开始时间不能大于等于结束时间", toast());
        // Moving release_befor_layout back two years puts the start before the end, so the address
        // check is next.
        pickTime(release, R.id.release_befor_layout, -2);
        fabu(release);
        assertEquals("请填写地址", toast());
        ((EditText) release.findViewById(R.id.release_address)).setText("二号场");
        fabu(release);
        assertEquals("请填写标题", toast());
        ((EditText) release.findViewById(R.id.release_title)).setText("周六篮球");
        fabu(release);
        assertEquals("请填写内容", toast());
        ((EditText) release.findViewById(R.id.release_context)).setText("缺两人");
        release.findViewById(R.id.release_fabu).performClick();
        // All checks pass, but publishing while logged out fails on the server and the form stays
        // open.
        waitUntil(() -> "发布失败:请先登录".equals(toast()));
        assertTrue(!release.isFinishing());

        login();
        // Type 2 is the feedback form: it hides the sport, time and address block and only needs a
        // title and content.
        ReleaseActivity feedback = Robolectric.buildActivity(ReleaseActivity.class, new Intent().putExtra("type", 2)).setup().get();
        assertEquals("问题与改进建议", text(feedback, R.id.release_title_name));
        assertEquals(View.GONE, feedback.findViewById(R.id.yundong_layout).getVisibility());
        ((EditText) feedback.findViewById(R.id.release_title)).setText("建议");
        ((EditText) feedback.findViewById(R.id.release_context)).setText("多开夜场");
        feedback.findViewById(R.id.release_fabu).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("建议", server.data.table("feedback").get(0).get("Title"));
        // Feedback goes to the "feedback" table and creates no post.
        assertTrue(server.data.table("posts").isEmpty());
    }

    @Test
    public void atMostFivePicturesRemovableAndBackAsksBeforeDiscarding() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        addPicture(release, R.id.release_dia_paizhao);
        Intent camera = shadowOf(release).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);
        addPicture(release, R.id.release_dia_xiangce);
        Intent album = shadowOf(release).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        // 6 album pictures plus the camera photo would make 7, but only 5 are kept.
        for (int i = 0; i < 6; i++) {
            picked.add(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".jpg")));
        }
        shadowOf(release).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("selectedImagePath", picked));
        RecyclerView thumbs = (RecyclerView) release.findViewById(R.id.release_RecyclerView);
        assertEquals(5, thumbs.getAdapter().getItemCount());
        release.findViewById(R.id.release_pictrue).performClick();
        // Once 5 pictures are held, the picture button only shows a toast.
        assertEquals("最多5张图片", toast());

        layout(thumbs);
        File temp = new File(System.getProperty("java.io.tmpdir"));
        // Counts the files starting with "Jyd-" in the JVM temp directory before a picture is
        // removed.
        int files = temp.listFiles((d, n) -> n.startsWith("Jyd-")).length;
        thumbs.getChildAt(0).findViewById(R.id.cancel).performClick();
        assertEquals(4, thumbs.getAdapter().getItemCount());
        // Removing the first thumbnail deletes exactly one of those files.
        assertEquals(files - 1, temp.listFiles((d, n) -> n.startsWith("Jyd-")).length);

        release.findViewById(R.id.release_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Both the back button and the system back ask before discarding; cancel closes the dialog
        // and keeps the form, and ok finishes.
        ask.findViewById(R.id.cancel).performClick();
        assertTrue(!ask.isShowing() && !release.isFinishing());
        release.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(release.isFinishing());
    }
}
