/*
 * Tests the nickname screen, where the title_4_cancel button submits the typed name. A accepted
 * name is trimmed and saved both in the stub user row and in the "user" prefs, and the screen then
 * finishes with RESULT_OK. A blank name is refused locally with a toast. An unknown user id is
 * refused by the server, leaving the screen open and the stored name unchanged.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.drasalin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ModifyNameActivityTest extends CenterTest {

    private ModifyNameActivity rename(String name) {
        ModifyNameActivity activity = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.modify_name)).setText(name);
        activity.findViewById(R.id.title_4_cancel).performClick();
        return activity;
    }

    @Test
    public void renamesTheUser() {
        Map<String, Object> user = login("1", "小明");
        ModifyNameActivity activity = rename(" 跑步的小明 ");
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("跑步的小明", user.get("NickName"));
        assertEquals("跑步的小明", activity.getSharedPreferences("user", 0).getString("NickName", ""));
    }

    @Test
    public void anEmptyNameOrAnUnknownUserIsRefused() {
        login("1", "小明");
        ModifyNameActivity activity = rename("  ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        activity.getSharedPreferences("user", 0).edit().putString("UserID", "9").commit();
        // The clear button empties the field before the new name is typed, so only "新名字" is sent,
        // now under user 9.
        activity.findViewById(R.id.modify_name_clear).performClick();
        ((EditText) activity.findViewById(R.id.modify_name)).setText("新名字");
        activity.findViewById(R.id.title_4_cancel).performClick();
        waitUntil(() -> "修改失败:用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        assertEquals("小明", server.data.find("users", "UserID", "1").get("NickName"));
    }
}
