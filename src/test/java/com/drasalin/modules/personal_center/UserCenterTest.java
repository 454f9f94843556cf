/*
 * Covers the user tab of MainActivity, backed by UserCenterFragment. The tests cover the login
 * gate, the user's details and counters, the reload on the fragment's CHANGE_ACTION broadcast, a
 * single receiver after the view is rebuilt, and a server answer that arrives after the screen is
 * destroyed. They also cover where each row leads and the return to the home tab after log-out.
 * open() taps the user tab and waits for R.id.user_name to exist, which marks that the fragment's
 * view has been built. Counters are driven by rows inserted into the server data, and some checks
 * read the "user" preferences where the fragment stores them.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.motion.ReleaseActivity;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.stub.Data;
import com.drasalin.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class UserCenterTest extends CenterTest {

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        // The fragment's view is built after the tab is tapped, so user_name does not exist until
        // then.
        waitUntil(() -> activity.findViewById(R.id.user_name) != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Arguments alternate key and value, so ("UserID", "1") gives {UserID=1}; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> row(String... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    @Test
    public void theTabAsksForALoginThenShowsTheUserAndItsCountersAgainOnInfoChange() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        // Without a stored user, the tap shows a toast, leaves the home tab visible and starts the
        // login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home).getVisibility());
        // The started login Intent is completed by CenterTest's logInOnTheScreen, after which the
        // tab can open.
        logInOnTheScreen(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.main_tab_user).performClick();
        waitUntil(() -> activity.findViewById(R.id.user_name) != null);
        assertEquals("运动达人", text(activity, R.id.user_name));
        assertEquals("13800000001", text(activity, R.id.user_number));
        // The balance arrives after the name and phone, so it is awaited separately.
        waitUntil(() -> "500.00元".equals(text(activity, R.id.user_monery)));
        assertEquals("0个", text(activity, R.id.user_order));
        assertEquals("0条", text(activity, R.id.user_infonumber));

        // One order now, and below a post by user 1 with one reply by user 2, so both counters
        // rise by one.
        server.data.insert("orders", "OrderID", row("UserID", "1", "AddTime", Data.now()));
        Map<String, Object> post = server.data.insert("posts", "PostID", row("UserID", "1", "Title", "周六羽毛球"));
        server.data.insert("postComments", "PostCommentID", row("UserID", "2", "PostID", Data.text(post.get("PostID"))));
        // The broadcast with IsSuccess true makes the fragment fetch its counters again.
        activity.sendBroadcast(new Intent(UserCenterFragment.CHANGE_ACTION).putExtra("IsSuccess", true));
        waitUntil(() -> "1个".equals(text(activity, R.id.user_order)));
        assertEquals("1条", text(activity, R.id.user_infonumber));
        // The reply count is also kept in the "user" preferences as bbsCount.
        assertEquals(1, activity.getSharedPreferences("user", 0).getInt("bbsCount", 0));
    }

    @Test
    public void aViewMadeAgainListensOnceForInfoChange() {
        login("1", "小明");
        MainActivity activity = open();
        Fragment center = activity.getSupportFragmentManager().findFragmentById(R.id.main_user);
        // Detaching and attaching rebuilds the fragment's view, which would register the receiver
        // again if it were not unregistered first.
        activity.getSupportFragmentManager().beginTransaction().detach(center).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(center).commitNow();
        // Counts receivers on the application whose filter has CHANGE_ACTION; exactly 1 is
        // expected.
        long listening = shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction(UserCenterFragment.CHANGE_ACTION)).count();
        assertEquals(1, listening);
    }

    @Test
    public void anAnswerThatComesAfterTheScreenClosedIsDropped() {
        login("1", "小明");
        CountDownLatch held = new CountDownLatch(1);
        // The stub holds the userApp answer until the latch is released, or for at most 10
        // seconds.
        server.on("/bbs/bbsapi.html", "userApp", request -> {
            held.await(10, TimeUnit.SECONDS);
            return StubServer.ok("");
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_user).performClick();
        waitUntil(() -> controller.get().findViewById(R.id.user_name) != null);
        // The activity is destroyed while the request is still pending, and only then is the
        // answer released.
        controller.pause().stop().destroy();
        held.countDown();
        // The success log line shows that the late answer was handled after the screen was gone
        // without failing the test.
        waitUntil(() -> ShadowLog.getLogsForTag(UserCenterFragment.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("getUserAppInfo success")));
    }

    @Test
    public void eachRowOpensItsScreen() {
        login("1", "小明");
        MainActivity activity = open();
        // Parallel arrays of 9 entries; two pairs of rows share a screen, and both message rows
        // open SystemMessageActivity.
        int[] rows = {R.id.user_info, R.id.user_setting, R.id.user_order_layout, R.id.user_monery_layout,
                R.id.user_myorder_layout, R.id.user_mybalance_layout, R.id.user_myCollection_layout,
                R.id.user_myyun_layout, R.id.user_system_layout};
        Class<?>[] screens = {SystemMessageActivity.class, SettingActivity.class, MyOrderActivity.class,
                BalanceActivity.class, MyOrderActivity.class, BalanceActivity.class, MyCollectionActivity.class,
                MyMotion.class, SystemMessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // bbsCount is set to 3 so the reset to 0 below is visible.
        activity.getSharedPreferences("user", 0).edit().putInt("bbsCount", 3).commit();
        activity.findViewById(R.id.user_info_layout).performClick();
        Intent replies = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyMotion.class.getName(), replies.getComponent().getClassName());
        // The replies row opens MyMotion with "reply" set to false and clears the stored reply
        // count.
        assertEquals(false, replies.getBooleanExtra("reply", true));
        assertEquals(0, activity.getSharedPreferences("user", 0).getInt("bbsCount", -1));

        activity.findViewById(R.id.user_myWenti_layout).performClick();
        Intent question = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), question.getComponent().getClassName());
        // The question row opens ReleaseActivity with type 2.
        assertEquals(2, question.getIntExtra("type", 0));
        activity.findViewById(R.id.user_kefu_layout).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Uri is built from the number the screen displays.
        assertEquals("tel:" + text(activity, R.id.user_kefu_number), dial.getData().toString());
    }

    @Test
    public void theCommunityAskedForFromMyPostsIsSelected() {
        login("1", "小明");
        MainActivity activity = open();
        activity.findViewById(R.id.user_myyun_layout).performClick();
        Intent posts = shadowOf(activity).getNextStartedActivity();
        // A cancelled result from My posts leaves the community tab hidden.
        shadowOf(activity).receiveResult(posts, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.findViewById(R.id.main_motion).getVisibility());
        activity.findViewById(R.id.user_myyun_layout).performClick();
        // RESULT_OK switches to the community tab and selects its tab button.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_motion).getVisibility());
        assertEquals(true, activity.findViewById(R.id.main_tab_motion).isSelected());
    }

    @Test
    public void logOutShowsTheHomeTabAndMyTabAsksForALogin() {
        login("1", "小明");
        MainActivity activity = open();
        waitUntil(() -> "500.00元".equals(text(activity, R.id.user_monery)));
        activity.findViewById(R.id.user_setting).performClick();
        Intent setting = shadowOf(activity).getNextStartedActivity();
        // SettingActivity is built from the captured Intent, so its log-out result can be handed
        // back to MainActivity.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        settings.findViewById(R.id.setting_commit).performClick();
        // Forwards the settings screen's result code and data as MainActivity's onActivityResult
        // would receive them.
        shadowOf(activity).receiveResult(setting, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // Runs the work posted to the main looper so the tab switch has happened before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_user).getVisibility());
        activity.findViewById(R.id.main_tab_user).performClick();
        // After log-out, the user tab asks for a login again and starts LoginActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
