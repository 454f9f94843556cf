/*
 * Fills a ListView with course entries, one row per SubListBean showing image, title, training
 * name, address and a short description. update swaps the whole list and redraws; a null list
 * counts as empty. Each row is inflated once and its views are cached in a HolderView tag. Each
 * getView call rebinds those views and cuts long titles and descriptions to fixed lengths.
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
import com.drasalin.entity.CurriculumListEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CurListAdapter extends BaseAdapter {
    HolderView viewHolder;
    private Context context;
    private List<CurriculumListEntity.SubListBean> list;

    public CurListAdapter(Context context, List<CurriculumListEntity.SubListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<CurriculumListEntity.SubListBean> list) {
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
        // When the row is recycled, this new holder is replaced by the one kept in the tag, so
        // only a newly inflated row keeps it.
        viewHolder = new HolderView();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cur_list_item, null);
            viewHolder.curItemImage = (ImageView) convertView.findViewById(R.id.cur_item_image);
            viewHolder.curItemTitle = (TextView) convertView.findViewById(R.id.cur_item_title);
            viewHolder.curItemJiaoyu = (TextView) convertView.findViewById(R.id.cur_item_jiaoyu);
            viewHolder.curItemAddress = (TextView) convertView.findViewById(R.id.cur_item_address);
            viewHolder.curItemContext = (TextView) convertView.findViewById(R.id.cur_item_context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) convertView.getTag();
        }
        CurriculumListEntity.SubListBean subListBean = list.get(i);
        String image = subListBean.getImage();
        // The image path is appended to a fixed base URL, with moren as the placeholder while
        // loading or on failure.
        ImageLoader.getInstance().displayImage("http://shop.example/" + image, viewHolder.curItemImage, AppAplication.setDefalutImage(R.mipmap.moren));
        String title = subListBean.getTitle();
        // A title longer than 12 characters is cut to its first 12 and followed by "...". For
        // example, a 20-character title is shown as 15 characters. A title of 12 characters or
        // fewer is shown whole.
        if (title.length() > 12) {
            title = title.substring(0, 12) + "...";
            viewHolder.curItemTitle.setText(title);
        } else {
            viewHolder.curItemTitle.setText(title);
        }
        viewHolder.curItemJiaoyu.setText(subListBean.getTrainingName());
        viewHolder.curItemAddress.setText(subListBean.getAddress() + " ");
        String special = subListBean.getSpecial();
        // The description is cut the same way with a limit of 14: a 30-character text becomes its
        // first 14 characters plus "...", 17 in all.
        if (special.length() > 14) {
            special = special.substring(0, 14) + "...";
            viewHolder.curItemContext.setText(special);
        } else {
            viewHolder.curItemContext.setText(special);
        }
        return convertView;
    }

    class HolderView {
        ImageView curItemImage;//教学图片
        TextView curItemTitle;//教学标题
        TextView curItemJiaoyu;//教育
        TextView curItemAddress;//标签地址
        TextView curItemContext;
    }
}
