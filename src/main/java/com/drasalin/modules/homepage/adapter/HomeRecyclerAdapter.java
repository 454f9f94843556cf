/*
 * RecyclerView adapter for the home page's place list: update sets the PlaceListBean list and
 * refreshes, onCreateViewHolder inflates recyclerview_item, and onBindViewHolder loads the logo
 * with Picasso and sets the place name. A tap on a row's layout passes that row's position to the
 * OnItemLisenter set through setOnLisenter, which the caller then maps back to a bean with
 * getItem. The list starts null, so the adapter shows no rows until update is called.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.HomeEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.MyViewHolder> {

    private Context context;
    private List<HomeEntity.PlaceListBean> list;
    private OnItemLisenter onItemLisenter;

    public HomeRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void update(List<HomeEntity.PlaceListBean> result) {
        this.list = result;
        notifyDataSetChanged();
    }

    /**
     * Valid only after update has supplied a list, and only for an index inside it.
     */
    public HomeEntity.PlaceListBean getItem(int positon) {
        return list.get(positon);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        HomeEntity.PlaceListBean listBean = list.get(i);
        // The logo is loaded as a path under the site host.
        Picasso.with(context).load("http://52jiayundong.com/" + listBean.getAppLogo()).into(myViewHolder.iamge);
        myViewHolder.name.setText(listBean.getPlaceName());
        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called directly, so setOnLisenter must be called before any row
                // can be tapped; the reported position is the one captured when this row was
                // bound.
                onItemLisenter.lisenter(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so no binding happens before update.
        return list == null ? 0 : list.size();
    }

    /**
     * list的item项，
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iamge;
        TextView name, reserve;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            iamge = (ImageView) itemView.findViewById(R.id.recycler_item_image);
            name = (TextView) itemView.findViewById(R.id.recycler_item_name);
            reserve = (TextView) itemView.findViewById(R.id.recycler_item_reserve);
            layout = (LinearLayout) itemView.findViewById(R.id.recycler_item_layou);
        }
    }

    /**
     * 暴露接口
     */

    public void setOnLisenter(OnItemLisenter onItemLisenter) {
        this.onItemLisenter = onItemLisenter;
    }

    /**
     * 定义接口
     */
    public interface OnItemLisenter {
        void lisenter(int position);
    }
}
