/*
 * Lists the codes of one ticket order, one row per CodeArrayBean from order_details_two_item. Each
 * row shows the code text, and the code's status decides the row background, the text colour and
 * whether the extra image is shown.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.OrderDetailsTicketEntity;

import java.util.List;

public class OrderDetailsTwoAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailsTicketEntity.CodeArrayBean> list;
    private OrderDetailsTicketEntity.CodeArrayBean entity;

    public OrderDetailsTwoAdapter(Context context, List<OrderDetailsTicketEntity.CodeArrayBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for a position.
        return  list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder ;
        if(convertView==null){
            holder=new HolderView();
            convertView= LayoutInflater.from(context).inflate(R.layout.order_details_two_item,null);
            holder.orderTwoItem= (TextView) convertView.findViewById(R.id.order_two_item);
            holder.orderTwoLayout= (RelativeLayout) convertView.findViewById(R.id.order_two_layout);
            holder.orderTwoIamge= (ImageView) convertView.findViewById(R.id.order_two_iamge);
            convertView.setTag(holder);
        }else{
            // A recycled row reuses its holder, which is why the status branches below set all
            // three of background, image visibility and colour every time.
            holder= (HolderView) convertView.getTag();
        }
        // Reassigned on every bind; it only carries the current row's bean into the lines below.
        entity=list.get(position);
        holder.orderTwoItem.setText(entity.getOrderCode());
        // Status "1" and "2" both use grey text with different backgrounds, and "2" also shows the
        // image. Any other status uses red text on the row's first background and hides the image.
        // Each branch sets both, since a recycled row may have shown another status.
        if(entity.getOrderCodeStatus().equals("1")){
            holder.orderTwoLayout.setBackgroundResource(R.drawable.textview_style_2);
            holder.orderTwoIamge.setVisibility(View.INVISIBLE);
            holder.orderTwoItem.setTextColor(context.getResources().getColor(R.color.lightgray_2));
        }else if(entity.getOrderCodeStatus().equals("2")){
            holder.orderTwoLayout.setBackgroundResource(R.drawable.textview_style_4);
            holder.orderTwoIamge.setVisibility(View.VISIBLE);
            holder.orderTwoItem.setTextColor(context.getResources().getColor(R.color.lightgray_2));
        }else{
            holder.orderTwoLayout.setBackgroundResource(R.drawable.textview_style_2);
            holder.orderTwoIamge.setVisibility(View.INVISIBLE);
            holder.orderTwoItem.setTextColor(context.getResources().getColor(R.color.red_3));
        }
        return convertView;
    }
    /**
     * Caches the three views found at inflate time so later binds skip findViewById.
     */
    class HolderView{
        private TextView orderTwoItem;
        private RelativeLayout orderTwoLayout;
        private ImageView orderTwoIamge;
    }
}
