/*
 * ListView adapter that lists sport entries for a popup and colours each name by the entry's
 * status flag. Views are looked up only for newly inflated rows; recycled rows take their holder
 * from the view tag. The viewHolder and entity fields hold only the row being bound.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.ReserveFielListEntity;

import java.util.List;

public class SitePopupAdapter extends BaseAdapter {
    private Context context;
    HolderView viewHolder;
    private List<ReserveFielListEntity.SportListBean> list;
    private ReserveFielListEntity.SportListBean entity;

    public SitePopupAdapter(Context context, List<ReserveFielListEntity.SportListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // For a recycled view this holder is replaced at once by the tagged one.
        viewHolder = new HolderView();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.site_popup_item, null);
            viewHolder.sitePopuName = view.findViewById(R.id.site_popu_name);
            viewHolder.sitePopuView = view.findViewById(R.id.site_popu_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) view.getTag();
        }
        entity = list.get(i);
        viewHolder.sitePopuName.setText(entity.getPlaceName());
        // A true status gives yellow_3 and false gives lightgray_8. Both branches set a colour, so
        // a recycled row never keeps the colour of the entry it showed before.
        if (entity.getcStatus()){
            viewHolder.sitePopuName.setTextColor(context.getResources().getColor(R.color.yellow_3));
        }else {
            viewHolder.sitePopuName.setTextColor(context.getResources().getColor(R.color.lightgray_8));
        }
        return view;
    }

    /**
     * Filled once per inflated row and kept in the view tag.
     */
    class HolderView {
        TextView sitePopuName;
        View sitePopuView;
    }
}
