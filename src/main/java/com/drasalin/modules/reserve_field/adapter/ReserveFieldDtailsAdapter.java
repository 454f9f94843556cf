package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;

/**
 * The list under the header of the details tab (DetailsFrangment): the header carries the screen's content, and the list is
 * handed no rows.
 */
public class ReserveFieldDtailsAdapter extends ReserveAdapter {
    public ReserveFieldDtailsAdapter(Context context) {
    }
}
