/*
 * ListView adapter that lists places, each row showing an image, place name, venue name, price and
 * address. A tap on the row's commit view passes the row index to the listener registered through
 * setLisenter, and a listener must be set before the first tap because the click calls it
 * directly. The viewHolder and placeListBean fields hold only the row currently being bound. Views
 * are found by id only for newly inflated rows; recycled rows bring their holder back through the
 * view tag.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.ReserveFielListEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SiteAdapter extends BaseAdapter {
    private Context context;
    private List<ReserveFielListEntity.PlaceListBean>list;
    private Intent intent;
    private setOnTextLisenter setOnTextLisenter;
    private ReserveFielListEntity.PlaceListBean placeListBean;
    HolderView viewHolder;

    public SiteAdapter(Context context,List<ReserveFielListEntity.PlaceListBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list!=null?list.size():0 ;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // When a recycled view is supplied, this new holder is replaced by the one stored in its
        // tag, so the lookups below run only for newly inflated rows.
        viewHolder=new HolderView();
        if (view==null){
            // Inflating without a parent means the root layout_ attributes of the item layout are
            // not applied.
            view=LayoutInflater.from(context).inflate(R.layout.site_item,null);
            viewHolder.siteItemImage=view.findViewById(R.id.site_item_image);
            viewHolder.siteItemType=view.findViewById(R.id.site_item_type);
            viewHolder.siteItemName=view.findViewById(R.id.site_item_name);
            viewHolder.siteItemPrice=view.findViewById(R.id.site_item_price);
            viewHolder.siteItemAddress=view.findViewById(R.id.site_item_address);
            viewHolder.siteItemCommit=view.findViewById(R.id.site_item_commit);
            view.setTag(viewHolder);
        }else {
            viewHolder=(HolderView)view.getTag();
        }
        placeListBean=list.get(i);
        // The value of getImageList is turned into text by string concatenation and appended to a
        // fixed server prefix. The default drawable options are used for the request.
        ImageLoader.getInstance().displayImage("http://venue-app.example/" + placeListBean.getImageList(),viewHolder.siteItemImage,AppAplication.setDefalutImage(R.mipmap.moren));
        viewHolder.siteItemType.setText(placeListBean.getPlacename());
        viewHolder.siteItemName.setText(placeListBean.getVenuename());
        viewHolder.siteItemPrice.setText(placeListBean.getPrice());
        viewHolder.siteItemAddress.setText(placeListBean.getAddress());
        // The click listener is replaced on every call and captures this row's index i, so a
        // recycled row reports its new position.
        viewHolder.siteItemCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnTextLisenter.itemLisneterPositon(i);
            }
        });
        return view;
    }
    class HolderView{
        ImageView siteItemImage;
        TextView siteItemType;
        TextView siteItemName;
        TextView siteItemPrice;
        TextView siteItemAddress;
        TextView siteItemCommit;

    }
    /**
     * Called with the index of the row whose commit view was tapped.
     */
    public interface setOnTextLisenter {
        void itemLisneterPositon(int i);
    }

    public void setLisenter(setOnTextLisenter lisenter){
        this.setOnTextLisenter=lisenter;
    }
}
