/*
 * Shows a post's image names as thumbnails in a RecyclerView and reports taps to a listener. Each
 * name is appended to a fixed base address and loaded with Picasso at a size computed once in the
 * constructor. update replaces the array and redraws every item, and the listener receives the
 * whole array plus the tapped index.
 */
package com.drasalin.modules.motion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalin.R;
import com.squareup.picasso.Picasso;

public class BBSImageAdapter extends RecyclerView.Adapter<BBSImageAdapter.ImageViewHolder> {

    private Context context;
    private String[] array;
    private int width;
    private OnImageClickListener listener;

    public BBSImageAdapter(Context context) {
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Three columns share the screen width after 56dp of margins. For example, 1080px at
        // density 3 gives (1080 - 168) / 3 = 304px, and the cast drops any fraction.
        width = (int) ((dm.widthPixels - 56 * dm.density) / 3.0f);
    }

    public void update(String[] array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.release_detail_header_images_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        if (array != null) {
            // The height is three quarters of the width, so the 304px example loads at 304 x 228.
            Picasso.with(context).load("http://app.example/" + array[position]).resize(width, width * 3 / 4).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(array, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There are zero items until update is first called with a non-null array.
        return array == null ? 0 : array.length;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image_item);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {

        void onClick(String[] array, int position);
    }
}
