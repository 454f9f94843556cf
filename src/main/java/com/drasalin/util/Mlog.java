/*
 * Logs debug messages only while DEBUG is true, joining the parts with no separator; warnings are
 * always logged.
 */
package com.drasalin.util;

import android.util.Log;

/**
 * Debug log; the parts of a message are joined.
 */
public class Mlog {

    /**
     * Public and mutable: setting it to false silences d but not w.
     */
    public static boolean DEBUG = true;

    public static void d(String tag, String... parts) {
        if (DEBUG) {
            Log.d(tag, join(parts));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        // A null part is appended as "null".
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
