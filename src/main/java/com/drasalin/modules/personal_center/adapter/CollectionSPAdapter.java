/*
 * Backs a list of collected goods. Each row shows the goods image, name, price, shop and address.
 * Taps on a row's delete area and on its body go to two optional callbacks as the row position.
 * The host fills the list through update and drops a row with remove, and both redraw at once. Row
 * views are looked up once, cached in a HolderView stored in the view tag and reused for recycled
 * rows.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.EquipCollectionEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists EquipCollectionEntity entries. The list stays null until update is called, and getCount
 * shows that as zero rows.
 */
public class CollectionSPAdapter extends BaseAdapter {
    /**
     * Kept for inflating rows in getView.
     */
    private Context context;
    /**
     * The host's own list object, not a copy; null until update.
     */
    private List<EquipCollectionEntity.CollectListBean> list;

    public CollectionSPAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the list by reference, so later changes the host makes to it show after the next
     * redraw.
     */
    public void update(List<EquipCollectionEntity.CollectListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * position must be within the list. Removal changes the list object that was passed to update.
     */
    public void remove(int position) {
        // Throws if position is out of range or if update was never called and the list is still
        // null.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Needs update to have run first; getCount is the only method that checks for a null list.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they move after remove.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        if (view == null) {
            holderView = new HolderView();
            // Inflated with no parent, so the layout_ attributes on the root of collection_2_item
            // are dropped and the list gives the row default parameters.
            view = LayoutInflater.from(context).inflate(R.layout.collection_2_item, null);
            holderView.collection2DeleteLayuot = (LinearLayout) view.findViewById(R.id.collection_2_delete_layuot);
            holderView.collection2Image = (ImageView) view.findViewById(R.id.collection_2_image);
            holderView.collection2DeleteText = (TextView) view.findViewById(R.id.collection_2_delete_text);
            holderView.collection2Name = (TextView) view.findViewById(R.id.collection_2_name);
            holderView.collection2Price = (TextView) view.findViewById(R.id.collection_2_price);
            holderView.collection2Shangdian = (TextView) view.findViewById(R.id.collection_2_shangdian);
            holderView.collection2Address = (TextView) view.findViewById(R.id.collection_2_address);
            holderView.content_2 = (LinearLayout) view.findViewById(R.id.content_2);
            // The holder travels with the view, so a recycled row skips the findViewById lookups.
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        // Listeners are attached again on every call, so a recycled row reports its current
        // position. Clicks are ignored until a listener is set.
        holderView.collection2DeleteLayuot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.delete(i);
                }
            }
        });
        holderView.content_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentListener != null) {
                    contentListener.click(i);
                }
            }
        });
        // i is the same position the two callbacks above report for this row.
        EquipCollectionEntity.CollectListBean bean = list.get(i);
        // getGoodsImage is appended to the host as a relative path.
        ImageLoader.getInstance().displayImage("http://app-host.example/" + bean.getGoodsImage(),
                holderView.collection2Image, AppAplication.setDefalutImage(R.mipmap.moren));
        holderView.collection2Name.setText(bean.getGoodsName());
        // The price is shown unchanged with 元 appended: "99" becomes "99元".
        holderView.collection2Price.setText(bean.getPrice() + "元");
        // Shop name and address are shown as returned, with no cut to a length.
        holderView.collection2Shangdian.setText(bean.getVName());
        holderView.collection2Address.setText(bean.getAddress());
        return view;
    }

    class HolderView {
        private LinearLayout content_2;
        private LinearLayout collection2DeleteLayuot;
        private TextView collection2DeleteText;
        /* 图片 */
        private ImageView collection2Image;
        private TextView collection2Name;
        private TextView collection2Price;
        private TextView collection2Shangdian;
        private TextView collection2Address;
    }

    /**
     * Package-visible and null until setDeleteListerner is called; each click checks it again.
     */
    OnDeleteListener listener;

    public void setDeleteListerner(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        /**
         * Receives the row position from the last bind; the adapter removes nothing on its own, so
         * the host calls remove to drop the row.
         */
        void delete(int position);
    }

    OnContentListener contentListener;

    public void setContentListener(OnContentListener listener) {
        this.contentListener = listener;
    }

    public interface OnContentListener {
        /**
         * Receives the row position when the row body is tapped.
         */
        void click(int position);
    }
}
