/*
 * Starts MainActivity against the stub server and follows the home screen to the reservation
 * screen and back. The test waits on adapter counts because the lists fill from server answers on
 * the main looper. After each step it checks which of the two panes is visible.
 */
package com.drasalin.modules.common;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTest {

    @Test
    public void startShowsSeededPlacesAndATapOpensTheirPlaceSets() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView places = (RecyclerView) activity.findViewById(R.id.home_recycler);
        waitUntil(() -> places.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home).getVisibility());
        // Two zero specs measure as unspecified, and the fixed 1000×300 layout then creates the
        // child rows so that getChildAt(0) is not null.
        places.measure(0, 0);
        places.layout(0, 0, 1000, 300);
        View first = places.getChildAt(0);
        assertEquals("羽毛球", ((TextView) first.findViewById(R.id.recycler_item_name)).getText().toString());

        first.findViewById(R.id.recycler_item_layou).performClick();
        RecyclerView placeSets = (RecyclerView) activity.findViewById(R.id.reserve_recycler);
        // Opening from one place shows only that place's single set; the reserve tab then loads
        // all three sets.
        waitUntil(() -> placeSets.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_reserve).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_home).getVisibility());
        activity.findViewById(R.id.main_tab_reserve).performClick();
        waitUntil(() -> placeSets.getAdapter().getItemCount() == 3);

        activity.selectTab(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_reserve).getVisibility());
    }
}
