package com.drasalin.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.drasalin.entity.GetVenueListEntity;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HttpUtils {

    private static GetVenueListEntity.VenueListBean currentVenue;

    /** The backend takes no common parameters; every request passes through here. */
    public static void initRequestParams(RequestParams params) {
    }

    public static void faildToast(String msg, Context context) {
        Toast.makeText(context, TextUtils.isEmpty(msg) ? "请求失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
    }

    /** Server time "yyyy-MM-dd HH:mm:ss" shown as "yyyy-MM-dd HH:mm"; other text as it is. */
    public static String parseTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(server.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static void setInputMethodVisible(boolean visible, View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The venue the app is showing; nothing picks one, so none. */
    public static GetVenueListEntity.VenueListBean getCurrentVenue() {
        return currentVenue;
    }
}
