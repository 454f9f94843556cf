package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list under the header of the place set's details (FiedDetailsActivity): the header carries the screen's content, and the list is
 * handed no rows.
 */
public class ShowAdapter extends BaseAdapter {
    private List<View> list = new ArrayList<View>();
    private Context context;

    public ShowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return list.get(i);
    }
}
