package com.drasalin.modules.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.drasalin.R;
import com.drasalin.ServerTest;
import com.drasalin.entity.FieldEntity;
import com.drasalin.entity.MotionEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.personal_center.SystemMessageActivity;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.util.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

public class MotionTest extends ServerTest {

    /** A post by the seeded user: type "1" meet-ups get field 1 (羽毛球). */
    private Map<String, Object> post(String type, String title, String content) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PostType", type);
        row.put("Title", title);
        row.put("PostContent", content);
        row.put("FieldID", type.equals("1") ? "1" : "");
        row.put("FieldName", type.equals("1") ? "羽毛球" : "");
        row.put("Address", type.equals("1") ? "一号馆" : "");
        row.put("BeginTime", "2027-05-01 09:00:00");
        row.put("EndTime", "2027-05-01 11:00:00");
        row.put("UserID", "1");
        row.put("NickName", "小明");
        row.put("ClickNum", "0");
        row.put("postcomment", "0");
        row.put("PostContentImgList", "");
        row.put("AddTime", "2026-12-01 08:00:00");
        return server.data.insert("posts", "PostID", row);
    }

    private static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("UserID", "1").putString("NickName", "小明").commit();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String titleAt(ListView list, int i) {
        return ((MotionEntity.DataBean) list.getAdapter().getItem(i)).getTitle();
    }

    @Test
    public void communityTabPagesSwitchesTypesAndFiltersBySport() {
        for (int i = 1; i <= 8; i++) {
            post("1", "约球" + i, "来打球");
            post("0", "话题" + i, "聊羽毛球");
        }
        post("1", "篮球局", "来打篮球").put("FieldID", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_motion).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_motion).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_home).getVisibility());
        ListView list = (ListView) main.findViewById(R.id.motion_listview);
        waitUntil(() -> rows(list) == 10);
        assertEquals("篮球局", titleAt(list, 0));

        list.setSelection(9);
        layout(main.findViewById(R.id.motion_ptrlayout));
        waitUntil(() -> rows(list) == 17);

        main.findViewById(R.id.motion_yundong).performClick();
        waitUntil(() -> rows(list) == 9);
        ListView drawer = (ListView) main.findViewById(R.id.motion_drawer_listview);
        waitUntil(() -> drawer.getAdapter() != null);
        assertEquals(7, drawer.getAdapter().getCount());
        assertEquals("全部", ((FieldEntity.DataBean) drawer.getAdapter().getItem(0)).getFieldName());
        drawer.performItemClick(null, 2, 0);
        waitUntil(() -> rows(list) == 1);
        assertEquals("篮球", ((android.widget.TextView) main.findViewById(R.id.motion_all)).getText().toString());

        // 话题 with a sport searches the sport's name in topics
        drawer.performItemClick(null, 1, 0);
        waitUntil(() -> rows(list) == 8);
        main.findViewById(R.id.motion_huati).performClick();
        waitUntil(() -> rows(list) == 8 && titleAt(list, 0).startsWith("话题"));
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("16", detail.getStringExtra("postID"));
    }
}
