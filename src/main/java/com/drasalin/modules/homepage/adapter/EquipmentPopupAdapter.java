/*
 * Fills the list in an equipment type popup, one row per BuyEquiTypeEntity showing its name and an
 * indicator view. A row's colours depend only on the entity's isChioc flag at bind time: yellow
 * text and indicator when it is set, grey otherwise. Rows are inflated once and their views are
 * cached in a HolderView tag.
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

public class EquipmentPopupAdapter extends BaseAdapter {
    private Context context;
    HolderView viewHolder;
    private List<BuyEquiTypeEntity> datas;
    private SelectClass selectClass;

    public EquipmentPopupAdapter(Context context, List<BuyEquiTypeEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        viewHolder = new HolderView();
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the XML root are not applied, and the
            // row gets default layout params from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.equipment_popup_item, null);
            viewHolder.sitePopuName = (TextView) convertView.findViewById(R.id.equipment_popu_name);
            viewHolder.sitePopuView = convertView.findViewById(R.id.equipment_popu_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) convertView.getTag();
        }
        viewHolder.sitePopuName.setText(datas.get(i).Name);
        // Both branches set the text and indicator colours, so a recycled row never keeps the
        // highlight of an earlier item.
        if (datas.get(i).isChioc) {
            viewHolder.sitePopuName.setTextColor(context.getResources().getColor(R.color.yellow_3));
            viewHolder.sitePopuView.setBackgroundColor(context.getResources().getColor(R.color.yellow_3));
        } else {
            viewHolder.sitePopuName.setTextColor(context.getResources().getColor(R.color.lightgray_8));
            viewHolder.sitePopuView.setBackgroundColor(context.getResources().getColor(R.color.lightgray_2));
        }
        return convertView;
    }

    class HolderView {
        TextView sitePopuName;
        View sitePopuView;
    }

    public void selectClassLisenter(SelectClass selectClass) {
        this.selectClass = selectClass;
    }

    public interface SelectClass {
        void selectpositon(int position);
    }
}
