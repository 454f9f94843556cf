/*
 * Feeds a list view with one row per BuyEquiTypeEntity, showing its Name and colouring the text
 * and an accent view by its isChioc flag. getView inflates equipment_popup_right_item only when no
 * recycled view is passed in, and caches the two child views in a HolderView kept as the view's
 * tag, so later calls only rebind text and colours. The adapter reads the list it was given and
 * does not change it; a SelectClass listener passed to selectClassLisenter is kept in a field.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.BuyEquiTypeEntity;

import java.util.List;

public class EquipmentRightPopupAdapter extends BaseAdapter {

    private List<BuyEquiTypeEntity> datas;
    private Context context;
    private SelectClass selectClass;

    public EquipmentRightPopupAdapter(Context context, List<BuyEquiTypeEntity> result) {
        this.context = context;
        datas = result;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        // A fresh holder is built on every call, but a recycled view replaces it with the holder
        // stored in its tag.
        viewHolder = new HolderView();

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.equipment_popup_right_item, null);
            viewHolder.sitePopuName = (TextView) v.findViewById(R.id.equipment_popu_right_name);
            viewHolder.sitePopuView = v.findViewById(R.id.equipment_popu_right_view);
            v.setTag(viewHolder);
        } else {
            viewHolder = (EquipmentRightPopupAdapter.HolderView) v.getTag();
        }
        viewHolder.sitePopuName.setText(datas.get(i).Name);
        // Both branches set both colours, so a recycled row that was last shown selected is fully
        // reset when bound to an unselected item.
        if (datas.get(i).isChioc) {
            viewHolder.sitePopuName.setTextColor(context.getResources().getColor(R.color.yellow_3));
            viewHolder.sitePopuView.setBackgroundColor(context.getResources().getColor(R.color.yellow_3));
        } else {
            viewHolder.sitePopuName.setTextColor(context.getResources().getColor(R.color.lightgray_8));
            viewHolder.sitePopuView.setBackgroundColor(context.getResources().getColor(R.color.lightgray_2));
        }
        return v;
    }

    class HolderView {
        TextView sitePopuName;
        View sitePopuView;
    }

    HolderView viewHolder;


    public void selectClassLisenter(SelectClass selectClass) {
        this.selectClass = selectClass;
    }

    public interface SelectClass {
        void selectpositon(int position);
    }
}
