/*
 * Reads the logged-in user's id and pay-password value from the private prefs file "user", giving
 * an empty string when either is absent, and writes any string to any prefs file.
 */
package com.drasalin.util;

import android.content.Context;

/**
 * The logged-in user's values, kept in the prefs "user" under the names LoginActivity writes.
 */
public class SharedPreferencesUtils {

    public static final String USER = "user";

    public static String getUserId(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("UserID", "");
    }

    public static String getUserPayPass(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("PayPass", "");
    }

    public static void setStringValue(Context context, String file, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
