/*
 * Feeds a ListView with collected courses. Each row shows an image, a shortened title, a name
 * line, an address and a shortened special text, plus a delete area and a content area that report
 * the row position. The list starts null and is set or replaced through update; remove drops one
 * entry and refreshes. Row views are recycled through a HolderView stored as the view's tag. Click
 * handlers are attached again on every getView call, so they carry the position being shown.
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
import com.drasalin.entity.CurriCollectionEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionKCAdapter extends BaseAdapter {
    private Context context;
    private List<CurriCollectionEntity.CollectListBean> list;

    public CollectionKCAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so a later remove changes the caller's list as well.
     */
    public void update(List<CurriCollectionEntity.CollectListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Expects update to have supplied a list and a position inside it. Entries after that position
     * move up one index, and rows are rebound with their new positions.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows until update is called, so the ListView can be attached before data
        // arrives.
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
        // The first use of a row inflates the layout and looks up its views once; a recycled row
        // gets them back from the tag.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.collection_1_item, null);
            holderView.content_1 = (LinearLayout) view.findViewById(R.id.content_1);
            holderView.collection1DeleteLayuot = (LinearLayout) view.findViewById(R.id.collection_1_delete_layuot);
            holderView.collection1DeleteText = (TextView) view.findViewById(R.id.collection_1_delete_text);
            holderView.collection1Image = (ImageView) view.findViewById(R.id.collection_1_image);
            holderView.collection1Name = (TextView) view.findViewById(R.id.collection_1_name);
            holderView.collection1NameDetails = (TextView) view.findViewById(R.id.collection_1_name_details);
            holderView.collection1Address = (TextView) view.findViewById(R.id.collection_1_address);
            holderView.collection1Context = (TextView) view.findViewById(R.id.collection_1_context);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        // Listeners are replaced on each bind, so a recycled row reports its current position i
        // and not the one it was built for.
        holderView.collection1DeleteLayuot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.delete(i);
                }
            }
        });
        holderView.content_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentListener != null) {
                    contentListener.click(i);
                }
            }
        });
        // The image path is appended to a fixed base address and loaded with the display options
        // that AppAplication.setDefalutImage builds for the moren image.
        CurriCollectionEntity.CollectListBean bean = list.get(i);
        ImageLoader.getInstance().displayImage("http://app-host.example/" + bean.getImage(), holderView.collection1Image,
                AppAplication.setDefalutImage(R.mipmap.moren));
        String name = bean.getTitle();
        // Titles over 12 characters keep their first 12 plus an ellipsis; a 15-character title
        // shows 12 characters followed by "...".
        if (name.length() > 12) {
            holderView.collection1Name.setText(name.substring(0, 12) + "...");
        } else {
            holderView.collection1Name.setText(name);
        }
        holderView.collection1NameDetails.setText(bean.getVName());
        holderView.collection1Address.setText(bean.getAddress());
        // This local shadows the context field for the rest of the method. It holds the special
        // text, which is cut to 14 characters plus "..." when it is longer.
        String context = bean.getSpecial();
        if (context.length() > 14) {
            holderView.collection1Context.setText(context.substring(0, 14) + "...");
        } else {
            holderView.collection1Context.setText(context);
        }
        return view;
    }

    class HolderView {
        private LinearLayout content_1;
        private LinearLayout collection1DeleteLayuot;
        private TextView collection1DeleteText;
        /* 图片 */
        private ImageView collection1Image;
        /* 课程名称 */
        private TextView collection1Name;
        private TextView collection1NameDetails;
        /* 地址 */
        private TextView collection1Address;
        private TextView collection1Context;
    }

    /**
     * Optional; a delete tap does nothing while it is null.
     */
    OnDeleteListener listener;

    public void setDeleteListerner(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }

    /**
     * Optional; a content tap does nothing while it is null.
     */
    OnContentListener contentListener;

    public void setContentListener(OnContentListener listener) {
        this.contentListener = listener;
    }

    public interface OnContentListener {
        void click(int position);
    }
}
