/*
 * Binds curriculum search results, one cur_list_item row per SubListBean, with an image, a title,
 * two address fields and a special-content line. update swaps in a new list and calls
 * notifyDataSetChanged, so the list redraws from the new data. getView reuses child views cached
 * in a HolderView kept in the row's tag and shortens long text to fixed lengths.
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
import com.drasalin.entity.FindCurriculumSearchEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FindCurriculumSearchAdapter extends BaseAdapter {

    private List<FindCurriculumSearchEntity.SubListBean> list;
    private Context context;

    public FindCurriculumSearchAdapter(Context context, List<FindCurriculumSearchEntity.SubListBean> result) {
        this.context = context;
        list = result;
    }

    /**
     * Replaces the reference rather than copying items, so later changes to the caller's list show
     * on the next redraw.
     */
    public void update(List<FindCurriculumSearchEntity.SubListBean> result) {
        this.list = result;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows until update supplies one.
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
    public View getView(final int i, View v, ViewGroup viewGroup) {
        viewHolder = new HolderView();

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.cur_list_item, null);
            viewHolder.curItemImage = (ImageView) v.findViewById(R.id.cur_item_image);
            viewHolder.curItemTitle = (TextView) v.findViewById(R.id.cur_item_title);
            viewHolder.curItemJiaoyu = (TextView) v.findViewById(R.id.cur_item_jiaoyu);
            viewHolder.curItemAddress = (TextView) v.findViewById(R.id.cur_item_address);
            viewHolder.curItemContext = (TextView) v.findViewById(R.id.cur_item_context);
            v.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) v.getTag();
        }

        FindCurriculumSearchEntity.SubListBean searchEntity = list.get(i);

        // The image value is always treated as a path under the site host; unlike
        // FindCurriDetailAdapter, there is no check for a full URL.
        ImageLoader.getInstance().displayImage("http://52jiayundong.com/" + searchEntity.getImage(),
                viewHolder.curItemImage, AppAplication.setDefalutImage(R.mipmap.moren));
        String tittle = searchEntity.getTitle();
        // Titles longer than 12 characters are cut: a 20-character title shows its first 12 plus
        // "...", 15 characters in all; a title of exactly 12 is shown unchanged.
        if (tittle.length() > 12) {
            viewHolder.curItemTitle.setText(tittle.substring(0, 12) + "...");
        } else {
            viewHolder.curItemTitle.setText(tittle);
        }

        // Both the jiaoyu and address views show the address; the second has a trailing space
        // appended.
        viewHolder.curItemJiaoyu.setText(searchEntity.getAddress());
        viewHolder.curItemAddress.setText(searchEntity.getAddress() + " ");

        String special = searchEntity.getSpecial();
        // Same truncation with a limit of 14: a 30-character text shows 14 characters plus "...".
        if (special.length() > 14) {
            viewHolder.curItemContext.setText(special.substring(0, 14) + "...");
        } else {
            viewHolder.curItemContext.setText(special);
        }
        return v;
    }

    HolderView viewHolder;

    class HolderView {
        ImageView curItemImage;
        TextView curItemTitle, curItemJiaoyu, curItemAddress, curItemContext;
    }
}
