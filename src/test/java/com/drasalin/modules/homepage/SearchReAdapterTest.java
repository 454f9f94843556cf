/*
 * Binds one group holder and one child holder twice each, to different positions, and checks that
 * the second bind overwrites what the first left behind. A group holder bound to group 3 and then
 * group 0 must show group 0's empty type text. A child holder bound in group 4 and then group 3
 * must show group 3's time and address rows.
 */
package com.drasalin.modules.homepage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.drasalin.R;
import com.drasalin.modules.homepage.adapter.SearchReAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search results' groups: a holder reused for another group shows that group's header and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchReAdapterTest {

    @Test
    public void aHolderReusedForAnotherGroupShowsThatGroup() {
        SearchReAdapter adapter = new SearchReAdapter(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SearchReAdapter.MyGroupViewHolder group = adapter.onCreateGroupViewHolder(parent, 0);
        // Group 3 is bound first so that any text it sets would remain if group 0's bind failed to
        // overwrite it.
        adapter.onBindGroupViewHolder(group, 3, 0);
        adapter.onBindGroupViewHolder(group, 0, 0);
        assertEquals("", ShopDetailsTest.text(group.itemView, R.id.search_group_type));

        SearchReAdapter.MyChildViewHolder child = adapter.onCreateChildViewHolder(parent, 0);
        adapter.onBindChildViewHolder(child, 4, 0, 0);
        adapter.onBindChildViewHolder(child, 3, 0, 0);
        assertEquals(View.VISIBLE, child.itemView.findViewById(R.id.search_child_time).getVisibility());
        assertEquals(View.VISIBLE, child.itemView.findViewById(R.id.search_child_yd_address).getVisibility());
    }
}
