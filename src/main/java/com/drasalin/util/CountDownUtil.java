/*
 * A CountDownTimer that writes "剩余mm:ss" into its TextView on every tick and "已超时" when the time
 * runs out.
 */
package com.drasalin.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Writes the time left (mm:ss) into a TextView every tick.
 */
public class CountDownUtil extends CountDownTimer {

    private final TextView textView;

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the milliseconds; for example, 125500 ms gives 125 s, shown as
        // "剩余02:05".
        long seconds = millisUntilFinished / 1000;
        textView.setText(String.format("剩余%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // Replaces the text of the last tick when the countdown ends.
        textView.setText("已超时");
    }
}
