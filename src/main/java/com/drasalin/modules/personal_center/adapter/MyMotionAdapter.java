/*
 * Binds a list of motion entries to list-view rows, inflating the my_motion_item layout only for
 * new rows and keeping their text views in a holder stored as the view's tag. The caller supplies
 * data through update, which swaps the list and asks the list view to redraw; until then getCount
 * reports zero rows. Rows whose post type is "1" also show a time range, an address and a field
 * name, while other rows hide those three views. All timestamps are formatted through
 * HttpUtils.parseTime.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.MotionEntity;
import com.drasalin.util.HttpUtils;

import java.util.List;

public class MyMotionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference and stays null until update is first called.
     */
    private List<MotionEntity.DataBean> list;

    public MyMotionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole data set rather than appending; notifyDataSetChanged makes the list view
     * ask getCount and getView again.
     */
    public void update(List<MotionEntity.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check lets the list view draw an empty list before any data arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id names a slot, not an entry, once update changes
        // the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        HolderView holderView = null;
        // Only a new row needs inflating and view lookups; a recycled row brings back the holder
        // it stored through setTag.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.my_motion_item, null);
            //内容
            holderView.myMotionItemContext = (TextView) view.findViewById(R.id.my_motion_item_context);
            //  活动开始时间
            holderView.myMotionItemConTime = (TextView) view.findViewById(R.id.my_motion_item_con_time);
            //活动地点
            holderView.myMotionItemConAddress = (TextView) view.findViewById(R.id.my_motion_item_con_address);
            //发布时间
            holderView.myMotionItemFbTime = (TextView) view.findViewById(R.id.my_motion_item_fbTime);
            //浏览次数
            holderView.myMotionItemLiulan = (TextView) view.findViewById(R.id.my_motion_item_liulan);
            //评论 数
            holderView.myMotionItemPinglun = (TextView) view.findViewById(R.id.my_motion_item_pinglun);
            //动态类型
            holderView.myMotionItemType = (TextView) view.findViewById(R.id.motion_item_type);

            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        MotionEntity.DataBean entity = list.get(i);

        // With the constant on the left, a null post type falls into the else branch. Both
        // branches set visibility because a recycled row from a type "1" entry would otherwise
        // keep showing its old time, address and type.
        if ("1".equals(entity.getPostType())) {
            holderView.myMotionItemConTime.setVisibility(View.VISIBLE);
            holderView.myMotionItemConAddress.setVisibility(View.VISIBLE);
            holderView.myMotionItemType.setVisibility(View.VISIBLE);
            //活动时间
            holderView.myMotionItemConTime.setText("时间: " + HttpUtils.parseTime(entity.getBeginTime()) + " - " + HttpUtils.parseTime(entity.getEndTime()));
            //活动地点
            holderView.myMotionItemConAddress.setText("地点: " + entity.getAddress());
            //活动类型
            holderView.myMotionItemType.setText(entity.getFieldName());

        } else {
            holderView.myMotionItemConTime.setVisibility(View.GONE);
            holderView.myMotionItemConAddress.setVisibility(View.GONE);
            holderView.myMotionItemType.setVisibility(View.GONE);
        }

        //设置内容
        holderView.myMotionItemContext.setText(entity.getTitle());
        // Publish time, view count and comment count are set on every row whatever its post type.
        holderView.myMotionItemFbTime.setText(HttpUtils.parseTime(entity.getAddTime()));
        holderView.myMotionItemLiulan.setText(entity.getClickNum());
        holderView.myMotionItemPinglun.setText(entity.getPostcomment());

        return view;
    }

    class HolderView {

        private TextView myMotionItemContext, myMotionItemConTime, myMotionItemConAddress, myMotionItemFbTime,
                myMotionItemLiulan, myMotionItemPinglun, myMotionItemType;

    }


}
