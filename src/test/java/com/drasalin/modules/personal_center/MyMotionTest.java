/*
 * Tests the my-posts screen under Robolectric against the stub server. Each test logs user 1 in,
 * seeds rows through server.data, starts MyMotion and reads rows back off its one ListView. The
 * first test checks that the posts list shows only user 1's post with its reply count, and that a
 * row tap opens that post. It then switches to the replies list and checks that a reply row opens
 * the post it answered. The second test seeds nothing and checks that the error view's button
 * finishes the screen with RESULT_OK.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.modules.motion.ReleaseDetailsActivity;
import com.drasalin.stub.Data;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyMotionTest extends CenterTest {

    /**
     * Inserts a post of type "0" with click count "2" for userId, and returns the map the insert
     * gives back; tests read its PostID to match the postID extra of started intents.
     */
    private Map<String, Object> post(String userId, String title) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("UserID", userId);
        post.put("PostType", "0");
        post.put("Title", title);
        post.put("ClickNum", "2");
        post.put("AddTime", Data.now());
        return server.data.insert("posts", "PostID", post);
    }

    /**
     * Adds a comment by userId on postId; the first test expects one such comment on user 1's post
     * to show as a reply count of "1".
     */
    private void reply(String userId, Object postId, String content) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("UserID", userId);
        comment.put("PostID", postId);
        comment.put("CommentContent", content);
        comment.put("AddTime", Data.now());
        server.data.insert("postComments", "PostCommentID", comment);
    }

    /**
     * Waits until the adapter holds more than position data rows, with footers left out of the
     * count, because the list fills only after its load finishes; it then builds that row with no
     * convertView and returns its child id.
     */
    private View row(ListView list, int position, int id) {
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() > position);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void listsMyPostsAndMyRepliesAndARowOpensItsPost() {
        login("1", "小明");
        Map<String, Object> mine = post("1", "周六羽毛球");
        Map<String, Object> other = post("2", "夜跑");
        reply("2", mine.get("PostID"), "我来");
        reply("1", other.get("PostID"), "算我一个");
        // With the "reply" extra false the screen opens on the posts list; the replies list is
        // reached later through the my_motion_reply button.
        MyMotion activity = Robolectric.buildActivity(MyMotion.class, new Intent().putExtra("reply", false)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.my_motion_listview);
        assertEquals("周六羽毛球", ((TextView) row(list, 0, R.id.my_motion_item_context)).getText().toString());
        assertEquals("1", ((TextView) row(list, 0, R.id.my_motion_item_pinglun)).getText().toString());
        // User 2's post is left out, so exactly one data row is listed.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        shadowOf(list).performItemClick(0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(mine.get("PostID"), details.getStringExtra("postID"));

        // The same ListView now holds user 1's reply, so row() waits again and reads the reply
        // text and the replier's name from row 0.
        activity.findViewById(R.id.my_motion_reply).performClick();
        assertEquals("算我一个", ((TextView) row(list, 0, R.id.my_motion_item_1_context)).getText().toString());
        assertEquals("小明", ((TextView) row(list, 0, R.id.my_motion_item_1_name)).getText().toString());
        shadowOf(list).performItemClick(0);
        // A reply row opens the post it answered, which is user 2's post, not one of user 1's.
        assertEquals(other.get("PostID"), shadowOf(activity).getNextStartedActivity().getStringExtra("postID"));
    }

    @Test
    public void anEmptyListOffersTheCommunity() {
        login("1", "小明");
        // No extras and no seeded rows, so the load comes back empty and the error view becomes
        // visible.
        MyMotion activity = Robolectric.buildActivity(MyMotion.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.my_motion_errorview).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.my_motion_error_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }
}
