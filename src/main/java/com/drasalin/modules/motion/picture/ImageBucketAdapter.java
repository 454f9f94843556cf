/*
 * Lists the albums of a picture picker: each row shows the album's name, its picture count and a
 * cover loaded by Picasso from the album's first picture, using the thumbnail file when one is set
 * and the full image otherwise. Rows reuse the recycled view passed in. A bitmap held statically
 * by SelectPictureActivity is the placeholder while a cover loads and the cover of an album with
 * no pictures.
 */
package com.drasalin.modules.motion.picture;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.modules.motion.SelectPictureActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The albums: each with its first picture as cover, its name and its number of pictures.
 */
public class ImageBucketAdapter extends BaseAdapter {

    private Context context;
    private List<ImageBucket> list;

    public ImageBucketAdapter(Context context, List<ImageBucket> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so the adapter can be built before the albums are known;
        // getItem and getView still expect a list.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.image_bucket_item, viewGroup, false);
        }
        ImageBucket bucket = list.get(i);
        ImageView cover = (ImageView) view.findViewById(R.id.image_bucket_cover);
        ((TextView) view.findViewById(R.id.image_bucket_name)).setText(bucket.bucketName);
        ((TextView) view.findViewById(R.id.image_bucket_count)).setText(bucket.count + "");
        // Built on every bind, so it wraps whatever bitmap SelectPictureActivity holds at that
        // moment.
        BitmapDrawable placeholder = new BitmapDrawable(context.getResources(), SelectPictureActivity.bimap);
        if (bucket.imageList == null || bucket.imageList.isEmpty()) {
            cover.setImageDrawable(placeholder);
        } else {
            ImageItem first = bucket.imageList.get(0);
            // A picture with no thumbnail loads its full file; fit and centerCrop scale it to the
            // cover's measured size rather than showing it at its own size.
            String path = first.thumbnailPath != null ? first.thumbnailPath : first.imagePath;
            Picasso.with(context).load(new File(path)).placeholder(placeholder).fit().centerCrop().into(cover);
        }
        return view;
    }
}
