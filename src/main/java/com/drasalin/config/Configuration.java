package com.drasalin.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.drasalin.customizedview.CusomizeDialog;

/**
 * App-wide settings. The backend address: the system property drasalin.server (for example
 * http://127.0.0.1:38211). When it is set, every request goes there with its path and query kept.
 */
public class Configuration {

    public static final String SERVER_PROPERTY = "drasalin.server";

    /** The URL a request is sent to. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        return server.replaceAll("/+$", "") + rest;
    }

    /** Shows the picture enlarged (pinch to zoom); Back closes it. */
    public static void zoomImage(Drawable drawable, Activity activity) {
        CusomizeDialog.ImageDialog(activity, drawable, true, null, activity.getWindowManager());
    }
}
