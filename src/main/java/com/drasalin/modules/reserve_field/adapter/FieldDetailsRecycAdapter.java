/*
 * Shows full-width pictures 180dp tall. Relative paths get the host added at bind time rather than
 * in the constructor, and a null array shows nothing.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The place set's pictures (its imgStr split at the commas), one under the other; none when
 * there are none.
 */
public class FieldDetailsRecycAdapter extends RecyclerView.Adapter<FieldDetailsRecycAdapter.MyViewHolder> {
    private Context context;
    private String[] urls;

    public FieldDetailsRecycAdapter(Context context, String[] urls) {
        this.context = context;
        // Kept as given; a null array is allowed because getItemCount treats it as empty.
        this.urls = urls;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // At density 3.0 the height is 540 px.
        int height = (int) (180 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(0, 4, 0, 4);
        return new MyViewHolder(image);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = urls[position].startsWith("http") ? urls[position] : "http://venue-app.example/" + urls[position];
        ImageLoader.getInstance().displayImage(url, holder.image, AppAplication.setDefalutImage(R.mipmap.moren));
    }

    @Override
    public int getItemCount() {
        return urls != null ? urls.length : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public MyViewHolder(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
