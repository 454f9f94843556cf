/*
 * Feeds a list with one row per field, each row showing the field's name from the drawer_item
 * layout. The adapter keeps the caller's list reference, so the caller changes that list and
 * notifies the adapter. A null list counts as empty, and a row view handed back by the list is
 * reused instead of inflated again.
 */
package com.drasalin.modules.motion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.FieldEntity;

import java.util.List;

/**
 * The community drawer: one row per sports field, showing its name. getItem gives the field.
 */
public class DrawerAdapter extends BaseAdapter {

    private Context context;
    private List<FieldEntity.DataBean> list;

    public DrawerAdapter(Context context, List<FieldEntity.DataBean> list) {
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
        // The id is simply the row's position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.drawer_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.drawer_item_name)).setText(list.get(i).getFieldName());
        return view;
    }
}
