/*
 * Tests SettingActivity for a user set up by CenterTest's login helper, whose returned user row
 * the avatar test reads back after the server changes it. Avatar changes run through the row's
 * dialog: the album choice is answered with a picture path, and the camera choice with a PNG
 * written where the capture Intent asked. Results are checked in the user row, the "user"
 * preferences and the server's files table. The remaining tests cover the nickname refresh on
 * return, the rows that open other screens, and log-out clearing the preferences.
 */
package com.drasalin.modules.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.modules.motion.SelectPictureActivity;
import com.drasalin.modules.register_login.ModifyPasswordActivity;
import com.drasalin.modules.register_login.ModifyPaymentActivity;
import com.drasalin.modules.register_login.ModifyPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class SettingActivityTest extends CenterTest {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** A picture file as the album hands it back. */
    private static String picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void anAlbumOrCameraPictureBecomesTheAvatar() throws Exception {
        // The returned row is kept so the new UserHead can be read once the server updates it.
        Map<String, Object> user = login("1", "小明");
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_txlayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.user_icon_xiangce).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), album.getComponent().getClassName());
        // The album result passes one path as a String extra, not a list as in the evaluation
        // screen.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("selectedImagePath",
                picture(File.createTempFile("album", ".png"))));
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = (String) user.get("UserHead");
        // The stored head path starts with the upload folder followed by the user id and a dash.
        assertTrue(head.startsWith("upload/head/1-"));
        assertEquals(head, activity.getSharedPreferences("user", 0).getString("UserHead", ""));
        // One file row per avatar upload so far.
        assertEquals(1, server.data.table("files").size());

        // External storage is reported as mounted before the camera choice is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.setting_txlayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.user_icon_paizhao).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The PNG is written to the file whose Uri the activity placed in EXTRA_OUTPUT, standing
        // where a camera would save its shot.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The camera result carries no data Intent, so the picture can only come from that output
        // file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // A second upload must appear, and the stored head must then differ from the album one.
        waitUntil(() -> server.data.table("files").size() == 2);
        waitUntil(() -> !head.equals(activity.getSharedPreferences("user", 0).getString("UserHead", "")));
    }

    @Test
    public void theNewNicknameShowsOnReturnAndTheRowsOpenTheirScreens() {
        login("1", "小明");
        SettingActivity activity = open();
        TextView name = (TextView) activity.findViewById(R.id.setting_nickname);
        assertEquals("小明", name.getText().toString());
        activity.findViewById(R.id.setting_nclayout).performClick();
        Intent rename = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyNameActivity.class.getName(), rename.getComponent().getClassName());
        // The new name is placed in the preferences before the result is delivered, so it can only
        // appear if the screen rereads it on return.
        activity.getSharedPreferences("user", 0).edit().putString("NickName", "大明").commit();
        shadowOf(activity).receiveResult(rename, Activity.RESULT_OK, null);
        assertEquals("大明", name.getText().toString());
        // Tapping the name text also opens the rename screen.
        name.performClick();
        assertEquals(ModifyNameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Parallel arrays: each row id at index i must open the screen class at the same index.
        int[] rows = {R.id.setting_sjhlayout, R.id.setting_loginpass, R.id.setting_paypass};
        Class<?>[] screens = {ModifyPhoneActivity.class, ModifyPasswordActivity.class, ModifyPaymentActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logOutClearsTheUser() {
        login("1", "小明");
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_commit).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Log-out must remove every key from the "user" preferences, not just the id.
        assertTrue(activity.getSharedPreferences("user", 0).getAll().isEmpty());
        // RESULT_OK is the result the caller receives, as UserCenterTest feeds this result back
        // into MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
