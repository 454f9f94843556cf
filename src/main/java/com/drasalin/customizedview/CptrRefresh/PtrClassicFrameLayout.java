/*
 * Builds a default header once inflation ends, after the parent has already taken its last child
 * as the content, so this header never becomes the content.
 */
package com.drasalin.customizedview.CptrRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * PtrFrameLayout with a plain text header until another is set.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TextView header = new TextView(getContext());
        header.setText("下拉刷新");
        header.setGravity(Gravity.CENTER);
        // The padding sets the header's height, which is both how far a pull must go and how far a
        // refresh moves the list.
        header.setPadding(0, 30, 0, 30);
        setHeaderView(header);
    }
}
