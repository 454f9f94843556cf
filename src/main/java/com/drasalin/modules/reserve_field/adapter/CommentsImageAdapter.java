/*
 * Shows a comment's pictures as 80dp squares. The constructor builds every absolute URL once,
 * binding loads the picture for a position, and a tap hands the whole URL array and that position
 * to PhotoPagerManager, so the pager can swipe through all of them.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.util.PhotoPagerManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pictures of a comment or post as a grid; a tap opens them full screen at that picture.
 */
public class CommentsImageAdapter extends RecyclerView.Adapter<CommentsImageAdapter.ImageHolder> {

    private final Context context;
    private final String[] urls;
    private final PhotoPagerManager manager;

    public CommentsImageAdapter(Context context, String[] imgPaths, PhotoPagerManager manager) {
        this.context = context;
        this.manager = manager;
        // A null imgPaths gives an empty array and so no items.
        urls = new String[imgPaths == null ? 0 : imgPaths.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = imgPaths[i].startsWith("http") ? imgPaths[i] : "http://app.example/" + imgPaths[i];
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Converts dp to pixels; at density 2.0 the size is 160 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This padding is in pixels, not dp.
        image.setPadding(4, 4, 4, 4);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        ImageLoader.getInstance().displayImage(urls[position], holder.image, AppAplication.setDefalutImage(R.mipmap.moren));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured as final, so the tap opens the picture this holder was
                // bound to.
                manager.showPhotos(urls, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.length;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
