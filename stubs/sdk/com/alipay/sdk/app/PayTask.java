// Stand-in for Alipay's PayTask (the Alipay SDK is served by no registry): the members the app calls.
// It answers as the Alipay app does when the user backs out (6001, cancelled); only a test may set a
// cashier that answers otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Decides the result status of an order string; the default one cancels. */
    public interface Cashier {
        String resultStatus(String orderInfo);
    }

    public static Cashier cashier = null;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays an order string and answers "resultStatus={..};memo={..};result={..}". Must not run
     * on the UI thread.
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("PayTask.pay on the UI thread");
        }
        String status;
        if (activity == null || orderInfo == null || !orderInfo.contains("out_trade_no") || !orderInfo.contains("sign=")) {
            status = "4001";
        } else {
            status = cashier == null ? "6001" : cashier.resultStatus(orderInfo);
        }
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "4001".equals(status) ? "订单参数错误" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
    }
}
