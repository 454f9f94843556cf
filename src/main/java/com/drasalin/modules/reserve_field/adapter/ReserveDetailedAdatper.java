/*
 * RecyclerView adapter that lists goods with an image, name and yuan-prefixed price. A tap on an
 * item's layout is reported to the listener given through setLisenter. The image path of each item
 * is appended to a fixed server prefix. The entity field holds only the item being bound and is
 * replaced on every onBindViewHolder call. A listener must be set before the first tap, because
 * the click handler calls it directly.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.ReserveFieldDetailEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReserveDetailedAdatper extends RecyclerView.Adapter<ReserveDetailedAdatper.MyViewHolder> {
    private Context context;
    /**
     * A null list gives zero items through getItemCount.
     */
    private List<ReserveFieldDetailEntity.GoodsListBean> list;
    private setOnItemLisenter setOnItemLisenter;
    private ReserveFieldDetailEntity.GoodsListBean entity;

    public ReserveDetailedAdatper(Context context, List<ReserveFieldDetailEntity.GoodsListBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView supplies the layout
        // params and adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.reserve_details_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        entity=list.get(position);
        // Loaded with display options built from the default drawable, which covers items with no
        // usable image.
        ImageLoader.getInstance().displayImage("http://venue-app.example/" +entity.getGoodsImage(),holder.reserveDItemImage,AppAplication.setDefalutImage(R.mipmap.moren));
        holder.reserveDItemTitle.setText(entity.getGoodsName());
        holder.reserveDItemPrice.setText("￥"+entity.getPrice());
        // A fresh listener is attached on every bind and captures this position, so a recycled
        // holder reports the row it now shows instead of its earlier one.
        holder.reserveDItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnItemLisenter.itemLisneterPositon(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
    /**
     * Called with the adapter position of the tapped goods item.
     */
    public interface setOnItemLisenter {
        void itemLisneterPositon(int i);
    }
    /**
     * Looks up the four item views once when the holder is created, so binding only sets content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView reserveDItemImage;
        private TextView reserveDItemTitle;
        private TextView reserveDItemPrice;
        private LinearLayout reserveDItemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            reserveDItemImage=itemView.findViewById(R.id.reserve_d_item_image);
            reserveDItemTitle=itemView.findViewById(R.id.reserve_d_item_title);
            reserveDItemPrice=itemView.findViewById(R.id.reserve_d_item_price);
            reserveDItemLayout=itemView.findViewById(R.id.reserve_d_item_layout);
        }
    }
    public void setLisenter(setOnItemLisenter lisenter){
        this.setOnItemLisenter=lisenter;
    }
}
