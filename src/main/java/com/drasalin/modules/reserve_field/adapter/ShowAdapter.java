package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;

/**
 * The list under the header of the place set's details (FiedDetailsActivity): the header carries the screen's content, and the list is
 * handed no rows.
 */
public class ShowAdapter extends ReserveAdapter {
    public ShowAdapter(Context context) {
    }
}
