/*
 * Feeds a ListView with collected posts. Each row shows the poster's avatar and nickname, the
 * title, the add time, a click count and a comment count. Entries that have a field name also show
 * a type label, a time range and a place. The list is null until update is called, and remove
 * drops one entry and refreshes. Rows are recycled through a HolderView kept as the view's tag, so
 * every optional view has its visibility set on each bind. Delete and content listeners are
 * attached again each time, so they carry the current position.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.CollectionYYDEntity;
import com.drasalin.util.HttpUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CollectionYYDAdapter extends BaseAdapter {
    private Context context;
    private List<CollectionYYDEntity.CollectListBean> list;

    public CollectionYYDAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference, so a later remove edits this same list.
     */
    public void update(List<CollectionYYDEntity.CollectListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Needs a list from update and an index inside it. Later entries shift down by one and are
     * rebound at their new positions.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows until update supplies a list.
        return list == null ? 0 : list.size();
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
        HolderView holderView;
        // A new row inflates collection_3_item and finds its views once; a recycled row takes them
        // from its tag.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.collection_3_item, null);
            holderView.collection3DeleteLayuot = (LinearLayout) view.findViewById(R.id.collection_3_delete_layuot);
            holderView.collection3Icon = (CircleImageView) view.findViewById(R.id.collection_3_icon);
            holderView.collection3Name = (TextView) view.findViewById(R.id.collection_3_name);
            holderView.collection3Type = (TextView) view.findViewById(R.id.collection_3_type);
            holderView.collection3Title = (TextView) view.findViewById(R.id.collection_3_title);
            holderView.collection3Time = (TextView) view.findViewById(R.id.collection_3_time);
            holderView.collection3Address = (TextView) view.findViewById(R.id.collection_3_address);
            holderView.collection3TitleTime = (TextView) view.findViewById(R.id.collection_3_titleTime);
            holderView.collection3Liulan = (TextView) view.findViewById(R.id.collection_3_liulan);
            holderView.collection3Pinglun = (TextView) view.findViewById(R.id.collection_3_pinglun);
            holderView.contentView = view.findViewById(R.id.content);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        CollectionYYDEntity.CollectListBean bean = list.get(i);
        // An empty or null field name hides the type, time and place. Otherwise all three are made
        // visible again, since an earlier item may have hidden them on a recycled row.
        if (TextUtils.isEmpty(bean.getFieldName())) {
            holderView.collection3Time.setVisibility(View.GONE);
            holderView.collection3Address.setVisibility(View.GONE);
            holderView.collection3Type.setVisibility(View.GONE);
        } else {
            holderView.collection3Time.setVisibility(View.VISIBLE);
            holderView.collection3Address.setVisibility(View.VISIBLE);
            holderView.collection3Type.setVisibility(View.VISIBLE);
            // The begin and end times each go through HttpUtils.parseTime and are joined with a
            // dash after the time label; the place gets its own label.
            holderView.collection3Time.setText("时间: " + HttpUtils.parseTime(bean.getBeginTime()) + " - " +
                    HttpUtils.parseTime(bean.getEndTime()));
            holderView.collection3Address.setText("地点: " + bean.getAddress());
            holderView.collection3Type.setText(bean.getFieldName());
        }
        // Handlers are replaced on each bind, so taps report position i of the item now shown.
        holderView.collection3DeleteLayuot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.delete(i);
                }
            }
        });
        holderView.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentListener != null) {
                    contentListener.click(i);
                }
            }
        });
        // The avatar is requested only when a head path exists. The placeholder and error image
        // are both head_default, so a failed load shows the default head. Without a path the row
        // shows the default head too, and a recycled row's load for its earlier item is cancelled.
        if (!TextUtils.isEmpty(bean.getUserHead())) {
            Picasso.with(context)
                    .load("http://user.app-host.example/" + bean.getUserHead())
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .into(holderView.collection3Icon);
        } else {
            Picasso.with(context).cancelRequest(holderView.collection3Icon);
            holderView.collection3Icon.setImageResource(R.mipmap.head_default);
        }
        holderView.collection3Name.setText(bean.getNickName());
        holderView.collection3Title.setText(bean.getTitle());
        // The add time goes through the same HttpUtils.parseTime as the begin and end times.
        holderView.collection3TitleTime.setText(HttpUtils.parseTime(bean.getAddTime()));
        // The click count is shown exactly as the entity gives it.
        holderView.collection3Liulan.setText(bean.getClickNum());
        String pinglun = bean.getCountComm();
        // An empty or null comment count is shown as 0 rather than left blank.
        if (TextUtils.isEmpty(pinglun)) {
            holderView.collection3Pinglun.setText("0");
        } else {
            holderView.collection3Pinglun.setText(pinglun);
        }
        return view;
    }

    class HolderView {
        private LinearLayout collection3DeleteLayuot;
        private CircleImageView collection3Icon;
        private TextView collection3Name;
        private TextView collection3Type;
        private TextView collection3Title;
        private TextView collection3Time;
        private TextView collection3Address;
        private TextView collection3TitleTime;
        private TextView collection3Liulan;
        private TextView collection3Pinglun;
        private View contentView;
    }

    /**
     * Optional; a delete tap is ignored while it is null.
     */
    OnDeleteListener deleteListener;

    public void setDeleteListerner(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }

    /**
     * Optional; a content tap is ignored while it is null.
     */
    OnContentListener contentListener;

    public void setContentListener(OnContentListener listener) {
        contentListener = listener;
    }

    public interface OnContentListener {
        void click(int position);
    }
}
