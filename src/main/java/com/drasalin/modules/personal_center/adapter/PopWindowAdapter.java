/*
 * Shows a list of strings as one text row per string, for the order status drawer. The list given
 * to the constructor is stored as is, not copied. getCount treats a null list as zero rows.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;

import java.util.List;

/**
 * Rows of the order status drawer: one name per row.
 */
public class PopWindowAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public PopWindowAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
        if (view == null) {
            // The row is inflated against the parent without being attached, so it gets the
            // parent's layout params. The text is set on every call, so a reused row always shows
            // the current string.
            view = LayoutInflater.from(context).inflate(R.layout.pop_window_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.pop_item_name)).setText(list.get(i));
        return view;
    }
}
