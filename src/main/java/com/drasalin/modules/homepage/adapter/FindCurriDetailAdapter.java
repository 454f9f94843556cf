/*
 * Shows a list of image path strings, one ImageView row each, loaded through Universal Image
 * Loader with the display options from AppAplication.setDefalutImage(R.mipmap.moren). Rows reuse a
 * HolderView kept in the view's tag, so the image view is looked up only when a row is first
 * inflated.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FindCurriDetailAdapter extends BaseAdapter {


    private List<String> datas;
    private LayoutInflater inflater;

    public FindCurriDetailAdapter(List<String> result, Context context) {
        datas = result;
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View v, ViewGroup viewGroup) {


        viewHolder = new HolderView();
        if (v == null) {
            // Passing the parent with false gives the row the list's layout params without
            // attaching it twice.
            v = inflater.inflate(R.layout.shopping_detail_item_1, viewGroup, false);
            viewHolder.shopping_details_image_1 = (ImageView) v.findViewById(R.id.shopping_details_image_1);
            v.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) v.getTag();
        }

        // An entry containing both "http" and ":" is loaded as a full URL; any other entry is
        // treated as a path and gets the site host prepended, so "img/a.jpg" becomes the host
        // followed by "img/a.jpg".
        if (datas.get(position).contains("http") && datas.get(position).contains(":")) {
            ImageLoader.getInstance().displayImage(datas.get(position), viewHolder.shopping_details_image_1,
                    AppAplication.setDefalutImage(R.mipmap.moren));
        } else {
            ImageLoader.getInstance().displayImage("http://52jiayundong.com/" + datas.get(position), viewHolder.shopping_details_image_1,
                    AppAplication.setDefalutImage(R.mipmap.moren));
        }
        return v;
    }

    private HolderView viewHolder;

    class HolderView {
        ImageView shopping_details_image_1;
    }
}
