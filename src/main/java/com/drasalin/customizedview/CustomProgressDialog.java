/*
 * Builds the dialog in code: a centred vertical layout with a spinner, plus a text line below it
 * only when the message is not empty. show displays the dialog before returning it, so the caller
 * keeps it to dismiss it later.
 */
package com.drasalin.customizedview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasalin.R;

/**
 * A modal spinner shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        // The style resource sets the dialog's window look.
        super(context, R.style.custom_progress_diglog);
    }

    public static CustomProgressDialog YdShow(Context context, CharSequence message, boolean cancelable,
                                              DialogInterface.OnCancelListener cancelListener) {
        // Forwards to show with the same arguments.
        return show(context, message, cancelable, cancelListener);
    }

    public static CustomProgressDialog show(Context context, CharSequence message, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // The listener runs when the dialog is cancelled; with cancelable false, Back no longer
        // cancels it.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
