/*
 * Shows the image files picked for an evaluation as tiles, followed by an "add" tile while fewer
 * than three are picked. Taps on a picture or on its remove icon are reported with the tile
 * position through ImageLisenter and CancelListener. The add tile uses the plain OnClickListener
 * set by setListener instead.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drasalin.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class OrderEvaluationAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;


    private View.OnClickListener l;

    public OrderEvaluationAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Only replaces the list; the caller must still tell the adapter its data changed before the
     * tiles are redrawn.
     */
    public void setDate(List list){
        this.list=list;
    }
    public void setListener(View.OnClickListener l) {
        this.l = l;
    }

    @Override
    public int getCount() {
        // The extra slot is the add tile. With 0 paths the count is 1, with 1 it is 2, with 2 it
        // is 3, and with 3 or more it is exactly the number of paths, so no add tile is shown.
        return list.size() == 0 ? 1 : list.size() < 3 ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only below the list size; the add tile's position equals the size and would be out
        // of range here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Shared field, reassigned on every getView call; it only holds the row currently being bound.
     */
    Holder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_comment_item_layout, parent, false);
            viewHolder.imageItem = (ImageView) convertView.findViewById(R.id.image_item);
            viewHolder.cancel = (ImageView) convertView.findViewById(R.id.cancel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        // The position one past the last path is the add tile, which hides the remove icon and
        // shows the add placeholder.
        if (position == list.size()) {
            viewHolder.cancel.setVisibility(View.GONE);
            if (l != null) {
                viewHolder.imageItem.setOnClickListener(l);
            }
            Picasso.with(context).load(R.mipmap.icon_addpic_unfocused).into(viewHolder.imageItem);
        } else {
            viewHolder.cancel.setVisibility(View.VISIBLE);
            // Each list entry is a local file path that Picasso loads into the tile.
            Picasso.with(context).load(new File(list.get(position))).into(viewHolder.imageItem);
            // New listeners are created on every bind so they capture this call's position, and a
            // recycled tile reports its current index rather than an old one.
            viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null)
                        cancelListener.cancel(position);
                }
            });
            viewHolder.imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageLisenter != null)
                        imageLisenter.lisenter((ImageView) v, position);

                }
            });
        }


        return convertView;
    }


    class Holder {
        ImageView imageItem;
        ImageView cancel;
    }

    /**
     * Called when a picture tile is tapped, with the tapped view and its position in the list.
     */
    public interface ImageLisenter {
        void lisenter(ImageView view, int pos);
    }

    /**
     * Called with the position of the picture whose remove icon was tapped; removing the path is
     * up to the receiver.
     */
    public interface CancelListener {
        void cancel(int pos);

    }

    private ImageLisenter imageLisenter;

    public void showImage(ImageLisenter lisenter) {
        this.imageLisenter = lisenter;
    }

    private CancelListener cancelListener;

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

}
