/*
 * Tests SystemMessageActivity's list, read marking and deletion, using messages seeded through
 * CenterActions.message for the logged-in user 1 and for other users. open() waits until the
 * adapter holds more than one entry, which counts a footer, so at least one message row is present
 * before any row is read. row() builds a new view for a position on each call, so each assertion
 * sees the adapter's current state.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.stub.CenterActions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class SystemMessageActivityTest extends CenterTest {

    private SystemMessageActivity open() {
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.system_listview);
        // The footer counts as an adapter entry, so more than one means at least one message
        // arrived.
        waitUntil(() -> list.getAdapter().getCount() > 1);
        return activity;
    }

    private View row(SystemMessageActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.system_listview);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheUsersMessagesAndATapMarksOneRead() {
        login("1", "小明");
        // The returned map is kept to watch its IsRead value change after the tap.
        Map<String, Object> order = CenterActions.message(server.data, "1", "1", "7", "订单已支付");
        CenterActions.message(server.data, "1", "2", "3", "余额充值20元");
        // A message for user 2, which must not be listed.
        CenterActions.message(server.data, "2", "1", "8", "别人的订单");
        SystemMessageActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.system_listview);
        // Only user 1's two messages are rows; the footer is subtracted.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // The second seeded message is expected in row 0, ahead of the first one.
        assertEquals("余额消息", ((TextView) row(activity, 0).findViewById(R.id.message_title)).getText().toString());
        assertEquals("订单消息", ((TextView) row(activity, 1).findViewById(R.id.message_title)).getText().toString());
        assertEquals("订单已支付", ((TextView) row(activity, 1).findViewById(R.id.msg_content)).getText().toString());

        row(activity, 1).findViewById(R.id.item_content).performClick();
        // Polling the seeded map works because the test expects the server to update that same
        // row.
        waitUntil(() -> "1".equals(order.get("IsRead")));
        // the list is not paged: its end loads no more
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("没有更多了", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void deletesOneOrTheCheckedOnes() {
        login("1", "小明");
        for (int i = 0; i < 3; i++) {
            CenterActions.message(server.data, "1", "1", "" + i, "订单" + i);
        }
        SystemMessageActivity activity = open();
        // Deletes the message shown in row 0 through its own delete control.
        row(activity, 0).findViewById(R.id.collection_3_delete_layuot).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.data.table("messages").size());

        TextView edit = (TextView) activity.findViewById(R.id.title_4_cancel);
        // The header text colour is saved to check that it is restored when editing ends.
        int headerColour = edit.getCurrentTextColor();
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        ((CheckBox) activity.findViewById(R.id.system_check)).performClick();
        edit.performClick();
        waitUntil(() -> server.data.table("messages").isEmpty());
        // Once nothing is left, the empty-state view is shown.
        waitUntil(() -> activity.findViewById(R.id.my_msg_errorview).getVisibility() == View.VISIBLE);
        assertEquals("删除", edit.getText().toString());
        // Ending edit mode restores both the header label and its original colour.
        assertEquals(headerColour, edit.getCurrentTextColor());
    }

    @Test
    public void aMessageGoneOrNotTheUsersCannotBeDeleted() {
        login("1", "小明");
        Map<String, Object> first = CenterActions.message(server.data, "1", "1", "1", "订单1");
        CenterActions.message(server.data, "1", "1", "2", "订单2");
        SystemMessageActivity activity = open();
        // The first message is removed and added back with owner 2 while the screen still lists
        // it.
        server.data.table("messages").remove(first);
        first.put("UserID", "2");
        server.data.table("messages").add(first);
        // Row 1 shows the first seeded message, given the order seen in the listing test.
        row(activity, 1).findViewById(R.id.collection_3_delete_layuot).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server refuses because the row no longer belongs to user 1, and the reason is shown
        // after "删除失败:".
        assertEquals("删除失败:消息不存在", ShadowToast.getTextOfLatestToast());
        // The reassigned message must still be in the table.
        assertTrue(server.data.table("messages").contains(first));
    }
}
