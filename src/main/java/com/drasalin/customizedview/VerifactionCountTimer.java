/*
 * Counts down once start is called: each tick disables the view and writes the seconds left, and
 * the end puts back the label and enables the view.
 */
package com.drasalin.customizedview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60 s countdown on the send-code view; the view is disabled while it counts.
 */
public class VerifactionCountTimer extends CountDownTimer {

    private final TextView view;
    /**
     * Read in the constructor, so build the timer before the label changes.
     */
    private final CharSequence text;

    public VerifactionCountTimer(TextView view) {
        super(60000, 1000);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division drops the remainder; 59999 ms shows as 59.
        view.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setEnabled(true);
    }
}
