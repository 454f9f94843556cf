package com.drasalin.modules.register_login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.drasalin.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The screens of register_login on the stub server, with the seeded user 13800000001 / 123456. */
abstract class UserTest extends ServerTest {

    static final String PHONE = "13800000001";

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent waitStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The code the server sent to this phone (it prints it on its log). */
    String code(String phone) {
        waitUntil(() -> server.data.find("mobileCodes", "Mobile", phone) != null);
        return (String) server.data.find("mobileCodes", "Mobile", phone).get("Code");
    }

    Map<String, Object> user(String phone) {
        return server.data.find("users", "Mobile", phone);
    }

    /** The prefs a login leaves for the seeded user. */
    static void loggedIn() {
        prefs().edit().putString("UserID", "1").putString("Mobile", PHONE).putString("UserName", PHONE).commit();
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
