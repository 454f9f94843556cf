/*
 * RecyclerView adapter that lists places by name and list picture, each picture loaded from a
 * fixed server prefix plus its path. A tap on a row's layout passes that row's position to the
 * ChoiceLisenter set with setChoiceLisenter, which must be called before any tap. The entity field
 * holds only the place being bound and is overwritten on each bind. The WindowManager given to the
 * constructor is only stored.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.ReserveFieldEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReserveRecyclerAdapter  extends RecyclerView.Adapter<ReserveRecyclerAdapter.MyViewHolder> {

    private Context context;
    private List<ReserveFieldEntity.PlaceListBean> list;
    private ChoiceLisenter choiceLisenter;
    private WindowManager windowManager;
    private String path;
    private ReserveFieldEntity.PlaceListBean entity;
    public ReserveRecyclerAdapter(Context context, WindowManager windowManager, List<ReserveFieldEntity.PlaceListBean> list){
        this.context=context;
        this.windowManager=windowManager;
        this.list=list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView applies the item's layout
        // params and adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.reserve_recy_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The item is read again from the list on every bind, so replacing elements in the shared
        // list shows up at the next bind.
        entity=list.get(position);
        holder.reserveItemName.setText(entity.getPlaceName());
        // Uses display options built from the default drawable for the image request.
        ImageLoader.getInstance().displayImage("http://venue-app.example/" +entity.getListpic(),holder.reserveItemImage,AppAplication.setDefalutImage(R.mipmap.moren));
        // Re-registered on every bind with the position captured here, so a reused holder never
        // reports the row it showed before.
        holder.reserveItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceLisenter.lisenter(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list!=null?list.size():0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout reserveItemLayout;
        private ImageView reserveItemImage;
        private TextView reserveItemName;
        public MyViewHolder(View itemView) {
            super(itemView);
             reserveItemLayout=itemView.findViewById(R.id.reserve_item_layout);
            reserveItemImage=itemView.findViewById(R.id.reserve_item_image);
            reserveItemName=itemView.findViewById(R.id.reserve_item_name);
        }
    }
    /**
     * Receives the position of the tapped place in the list passed to the constructor.
     */
    public interface ChoiceLisenter{
        void lisenter(int i);
    }
    public void setChoiceLisenter(ChoiceLisenter lisenter){
        this.choiceLisenter=lisenter;
    }
}
