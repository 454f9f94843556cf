package com.drasalin.apay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.drasalin.util.Mlog;

/**
 * Pays an Alipay order string: PayTask runs off the UI thread, and the answer comes back to the
 * callback on the UI thread (9000 paid, 8000 still processing, anything else failed: the user is told
 * why, with Alipay's memo).
 */
public class APayUtil {
    private static final String TAG = "APayUtil";

    public interface ApayCallback {
        void onSuccess(String resultStatus, String msg);

        void onFailure(String resultStatus, String msg);

        void onProcess(String resultStatus, String msg);
    }

    private final Activity activity;
    private final ApayCallback callback;

    public APayUtil(Activity activity, ApayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void pay(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                Mlog.d(TAG, "pay result:", result);
                final String resultStatus = value(result, "resultStatus");
                final String memo = value(result, "memo");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(resultStatus)) {
                            callback.onSuccess(resultStatus, memo);
                        } else if ("8000".equals(resultStatus)) {
                            callback.onProcess(resultStatus, memo);
                        } else {
                            Toast.makeText(activity, memo.isEmpty() ? "支付失败" : memo, Toast.LENGTH_SHORT).show();
                            callback.onFailure(resultStatus, memo);
                        }
                    }
                });
            }
        }).start();
    }

    /** The value of key={value} in an answer of the form key={..};key={..}. */
    private static String value(String result, String key) {
        if (result == null) {
            return "";
        }
        for (String part : result.split(";")) {
            if (part.startsWith(key + "={")) {
                return part.substring(key.length() + 2, part.lastIndexOf('}'));
            }
        }
        return "";
    }
}
