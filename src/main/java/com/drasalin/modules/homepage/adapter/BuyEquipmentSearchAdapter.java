/*
 * Fills a ListView with product search results, one row per ProductListBean showing image, name,
 * price, shop name and address. The constructor supplies the first list and update swaps it later
 * and triggers a redraw. getCount treats a null list as empty. getView inflates a row once, caches
 * its child views in a HolderView stored as the view's tag, and on each call rebinds all five
 * views from the bean at that position.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.BuyEquipmentSearchEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BuyEquipmentSearchAdapter extends BaseAdapter {
    HolderView viewHolder;
    private Context context;
    private List<BuyEquipmentSearchEntity.ProductListBean> list;

    public BuyEquipmentSearchAdapter(Context context, List<BuyEquipmentSearchEntity.ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the given reference rather than a copy, then makes the ListView query getCount and
     * getView again; passing null leaves the list showing no rows.
     */
    public void update(List<BuyEquipmentSearchEntity.ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        viewHolder = new HolderView();
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the XML root are not applied, so the
            // row gets default layout params from the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.equip_search_item, null);
            viewHolder.equipment_search_2_image = (ImageView) convertView.findViewById(R.id.equipment_search_2_image);
            viewHolder.equipment_search_2_name = (TextView) convertView.findViewById(R.id.equipment_search_2_name);
            viewHolder.equipment_search_2_price = (TextView) convertView.findViewById(R.id.equipment_search_2_price);
            viewHolder.equipment_search_2_shangdian = (TextView) convertView.findViewById(R.id.equipment_search_2_shangdian);
            viewHolder.equipment_search_2_address = (TextView) convertView.findViewById(R.id.equipment_search_2_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) convertView.getTag();
        }
        BuyEquipmentSearchEntity.ProductListBean productListBean = list.get(i);
        String image = productListBean.getGoodsImage();
        // The stored image path is appended to a fixed base URL; moren is the placeholder shown
        // while the image loads or when loading fails.
        ImageLoader.getInstance().displayImage("http://shop.example/" + image, viewHolder.equipment_search_2_image, AppAplication.setDefalutImage(R.mipmap.moren));
        viewHolder.equipment_search_2_name.setText(productListBean.getGoodsName());
        viewHolder.equipment_search_2_price.setText(productListBean.getPrice());
        String vName = productListBean.getVName();
        // Both branches set visibility because a recycled row may still carry the state of an
        // earlier item; the shop name is shown only when it is non-null and non-empty.
        if (vName != null && !"".equals(vName) && vName.length() != 0) {
            viewHolder.equipment_search_2_shangdian.setVisibility(View.VISIBLE);
            viewHolder.equipment_search_2_shangdian.setText(vName);
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so the other views in the row do
            // not shift from row to row.
            viewHolder.equipment_search_2_shangdian.setVisibility(View.INVISIBLE);
        }
        String address = productListBean.getAddress();
        // The address follows the same rule as the shop name: null or empty hides the field but
        // keeps its space.
        if (address != null && !"".equals(address) && address.length() != 0) {
            viewHolder.equipment_search_2_address.setVisibility(View.VISIBLE);
            viewHolder.equipment_search_2_address.setText(address);
        } else {
            viewHolder.equipment_search_2_address.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class HolderView {
        ImageView equipment_search_2_image;
        TextView equipment_search_2_name;
        TextView equipment_search_2_price;
        TextView equipment_search_2_shangdian;
        TextView equipment_search_2_address;
    }

}
