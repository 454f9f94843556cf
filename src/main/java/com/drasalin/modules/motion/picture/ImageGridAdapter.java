/*
 * Shows one album's pictures in a grid and records which ones the user picks. Each cell loads its
 * picture with Picasso, shows a check mark when the item's isSelected flag is set, and gets a
 * click listener that changes the flags. setMultiSel chooses the mode, and the caller reads the
 * package-visible selectedPos or path after the taps. The flags live on the ImageItem objects
 * themselves, so a selection survives scrolling and the recycling of cells.
 */
package com.drasalin.modules.motion.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drasalin.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album. A tap marks a picture: in multiple selection it is added to or taken
 * from selectedPos (positions in tap order); in single selection it becomes the only one marked and
 * path holds its file.
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    List<ImageItem> dataList;
    /**
     * Positions into dataList, not items. In multiple selection a position is added when its flag
     * turns on and removed when it turns off, so it holds at most one entry per position, in the
     * order they were marked.
     */
    List<Integer> selectedPos = new ArrayList<>();
    /**
     * Set only in single selection, to the full image path of the tapped picture and not to its
     * thumbnail.
     */
    String path;
    /**
     * Defaults to false, so a tap selects a single picture until setMultiSel(true) is called.
     */
    private boolean multiSel;

    public ImageGridAdapter(Context context, List<ImageItem> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setMultiSel(boolean multiSel) {
        this.multiSel = multiSel;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.image_grid_item, viewGroup, false);
        }
        final ImageItem item = dataList.get(i);
        ImageView image = (ImageView) view.findViewById(R.id.image_grid_image);
        String file = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
        Picasso.with(context).load(new File(file)).placeholder(R.mipmap.moren).fit().centerCrop().into(image);
        view.findViewById(R.id.image_grid_check).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind and captures this cell's position and item, so a
        // recycled view acts on the item it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiSel) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        selectedPos.add(i);
                    } else {
                        // Integer.valueOf makes remove drop the value i; an int argument would
                        // call remove(int) and drop the entry at index i instead.
                        selectedPos.remove(Integer.valueOf(i));
                    }
                } else {
                    // Every flag is cleared first, so only the tapped picture keeps its check
                    // mark.
                    for (ImageItem other : dataList) {
                        other.isSelected = false;
                    }
                    item.isSelected = true;
                    path = item.imagePath;
                }
                // Rebinds the visible cells so the check marks follow the changed flags.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
