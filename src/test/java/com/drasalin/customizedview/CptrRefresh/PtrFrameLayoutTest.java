/*
 * Checks pull-to-refresh and load-more of PtrClassicFrameLayout around a plain ListView of 40 rows
 * laid out at 480×800 pixels. setUp builds the layout in code and counts handler calls in
 * refreshes and loads. Each test then feeds it synthetic touches or scroll positions, each
 * followed by a fresh layout pass.
 */
package com.drasalin.customizedview.CptrRefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    private PtrClassicFrameLayout ptr;
    private ListView list;
    private final List<String> rows = new ArrayList<>();
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ptr = new PtrClassicFrameLayout(activity, null);
        list = new ListView(activity);
        ptr.addView(list);
        // Called by hand after the list is added, since no inflater calls it for views built in
        // code.
        ptr.onFinishInflate();
        ptr.setHeaderView(new TextView(activity));
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes++;
            }
        });
        ptr.setLoadMoreEnable(true);
        ptr.setOnLoadMoreListener(() -> loads++);
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(ptr);
        // After this first layout the list sits at its top, and the load-more test expects no load
        // yet.
        layout();
    }

    private void layout() {
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at x 100 with no meta state; it is recycled after dispatch
        // because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        ptr.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aPullAtTheTopRefreshes() {
        // A 390-pixel drag from y 10 to 400 in two steps, released at 400, must start exactly one
        // refresh.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_MOVE, 400);
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes);
        ptr.refreshComplete();
        assertEquals(0f, list.getTranslationY(), 0f);
    }

    @Test
    public void theEndOfTheListLoadsMoreUntilThereIsNoMore() {
        assertEquals(0, loads);
        // Selecting row 39 and laying out again scrolls to the end of the list, which must ask for
        // more exactly once.
        list.setSelection(rows.size() - 1);
        layout();
        assertEquals(1, loads);
        list.setSelection(0);
        layout();
        // Passing false ends loading, so scrolling back to the end must not call the listener
        // again, and loads stays at 1.
        ptr.loadMoreComplete(false);
        list.setSelection(rows.size() - 1);
        layout();
        assertEquals(1, loads);
    }
}
