package com.drasalin.modules.personal_center;

import android.content.Context;

import com.drasalin.ServerTest;

import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** A logged-in user (the seeded user 1 or a new one) on the stub server and in the prefs "user", as LoginActivity leaves them. */
public abstract class CenterTest extends ServerTest {

    protected Map<String, Object> login(String id, String nickName) {
        Map<String, Object> user = server.data.find("users", "UserID", id);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("UserID", id);
            user.put("Mobile", "1380000000" + id);
            server.data.table("users").add(user);
        }
        user.put("NickName", nickName);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("UserID", id).putString("NickName", nickName).putString("Mobile", "1380000000" + id).commit();
        return user;
    }
}
