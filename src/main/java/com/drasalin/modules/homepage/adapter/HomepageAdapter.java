/*
 * Binds the home page's forum post list, one home_listview_item row per BbsListBean, using a
 * HolderView cached in each row's tag. Each row shows the poster's avatar, loaded with Picasso
 * from the user host, plus the nickname, post time, title, view count and comment count. Posts
 * whose type is "1" also show a field name, a time range and an address; other posts hide these
 * lines. update replaces the list and triggers a redraw, and the list is null until the first
 * update, which gives zero rows.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.HomeEntity;
import com.drasalin.util.HttpUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomepageAdapter extends BaseAdapter {

    private Context context;
    private List<HomeEntity.BbsListBean> list;

    public HomepageAdapter(Context context) {
        this.context = context;
    }

    public void update(List<HomeEntity.BbsListBean> result) {
        this.list = result;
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
    public View getView(final int i, View v, ViewGroup viewGroup) {
        // A fresh holder is built on every call but replaced by the tagged one whenever a recycled
        // view is passed in.
        holderView = new HolderView();
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.home_listview_item, null);
            holderView.homeLisitemIcon = (CircleImageView) v.findViewById(R.id.home_lisitem_icon);
            holderView.homeLisitemName = (TextView) v.findViewById(R.id.home_lisitem_name);
            holderView.homeLisitemTime = (TextView) v.findViewById(R.id.home_lisitem_time);
            holderView.homeLisitemType = (TextView) v.findViewById(R.id.home_lisitem_type);
            holderView.homeLisitemContext = (TextView) v.findViewById(R.id.home_lisitem_context);
            holderView.homeLisitemConTime = (TextView) v.findViewById(R.id.home_lisitem_con_time);
            holderView.homeLisitemConAddress = (TextView) v.findViewById(R.id.home_lisitem_con_address);
            holderView.homeLisitemLiulan = (TextView) v.findViewById(R.id.home_lisitem_liulan);
            holderView.homeLisitemPinglun = (TextView) v.findViewById(R.id.home_lisitem_pinglun);
            v.setTag(holderView);
        } else {
            holderView = (HolderView) v.getTag();
        }
        HomeEntity.BbsListBean listBean = list.get(i);
        // head_default appears while the avatar loads and stays there if loading fails, so a row
        // never keeps a recycled user's image.
        Picasso.with(context)
                .load("http://user.52jiayundong.com/" + listBean.getUserHead())
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(holderView.homeLisitemIcon);
        holderView.homeLisitemName.setText(listBean.getNickName());
        // The add time goes through HttpUtils.parseTime, and a " 发表" suffix is appended.
        holderView.homeLisitemTime.setText(HttpUtils.parseTime(listBean.getAddTime()) + " 发表");
        holderView.homeLisitemContext.setText(listBean.getTitle());
        holderView.homeLisitemLiulan.setText(listBean.getClickNum());
        holderView.homeLisitemPinglun.setText(listBean.getPostcomment());
        // Comparing against the literal means a null post type takes the else branch instead of
        // throwing.
        if ("1".equals(listBean.getPostType())) {
            holderView.homeLisitemConTime.setVisibility(View.VISIBLE);
            holderView.homeLisitemConAddress.setVisibility(View.VISIBLE);
            holderView.homeLisitemType.setVisibility(View.VISIBLE);
            holderView.homeLisitemType.setText(listBean.getFieldName());
            // Built as "时间: " then the parsed begin time, " - " and the parsed end time.
            holderView.homeLisitemConTime.setText("时间: "+ HttpUtils.parseTime(listBean.getBeginTime()) + " - " + HttpUtils.parseTime(listBean.getEndTime()));
            holderView.homeLisitemConAddress.setText("地点: "+listBean.getAddress());
        } else {
            // The else branch resets all three views, so a recycled row from a type "1" post does
            // not keep its extra lines.
            holderView.homeLisitemConTime.setVisibility(View.GONE);
            holderView.homeLisitemConAddress.setVisibility(View.GONE);
            // The type label is made INVISIBLE rather than GONE, so it keeps its space in the row
            // while the time and address lines collapse.
            holderView.homeLisitemType.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    HolderView holderView;

    class HolderView {
        CircleImageView homeLisitemIcon;
        TextView homeLisitemName, homeLisitemTime, homeLisitemType, homeLisitemContext, homeLisitemConTime,
                homeLisitemConAddress, homeLisitemLiulan, homeLisitemPinglun;
    }
}
