/*
 * Lists local image files, given as path strings, in a RecyclerView, with a remove button on each.
 * Picasso loads each path as a File. The holder wires the image tap to ImageLisenter and the
 * cancel tap to CancelListener; both are optional and are set through showImage and
 * setCancelListener. The adapter keeps the caller's list reference and has no update method, so
 * changes to that list appear only after a notify call on this adapter.
 */
package com.drasalin.modules.motion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalin.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ImageRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private  List<String> list;
    private ImageLisenter imageLisenter;
    public ImageRecyAdapter(Context context,List<String> list) {
        this.context=context;
        this.list=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.image_item,parent,false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // Each entry is read as a file path on the device, not as a URL.
        Picasso.with(context).load(new File(list.get(position))).into(myViewHolder.imageItem);
    }
    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

     class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView imageItem;

        ImageView cancel;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageItem= (ImageView) itemView.findViewById(R.id.image_item);
            cancel= (ImageView) itemView.findViewById(R.id.cancel);
            // The listeners are attached once per holder and read getAdapterPosition at tap time,
            // so a recycled holder reports its current position rather than the one it was created
            // with.
            imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageLisenter!=null){
                        imageLisenter.lisenter(imageItem,getAdapterPosition());
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping cancel does nothing unless setCancelListener has been called; the
                    // listener gets only the position and handles the removal itself.
                    if (cancelListener!=null){
                        cancelListener.cancel(getAdapterPosition());
                    }
                }
            });
        }
    }
    public void showImage(ImageLisenter imageLisenter){
        this.imageLisenter=imageLisenter;
    }
    public interface ImageLisenter{
        void lisenter(ImageView imageView,int position);
    }
    private CancelListener cancelListener;
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener=cancelListener;
    }

    public interface CancelListener{
     void cancel(int postion);
    }
}
