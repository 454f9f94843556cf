/*
 * Shows one row per booked time slot of a confirmed order: the slot name, a one-hour range built
 * from the numeric start hour, and the price with a yuan sign in front. Each row's views are
 * looked up once when it is inflated and kept in the row's tag for reuse.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.ConfirmOrderEntity;

import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter {
    private Context context;
    List<ConfirmOrderEntity.OrderCodeListBean> list;

    public ConfirmOrderAdapter(Context context, List<ConfirmOrderEntity.OrderCodeListBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list!=null?list.size():0;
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
        HolderView holderView;
        if (view==null){
            holderView=new HolderView();
            view= LayoutInflater.from(context).inflate(R.layout.confirm_order_item,null);
            holderView.confirmOrderItemNumber=view.findViewById(R.id.confirm_order_item_number);
            holderView.confirmOrderItemTime=view.findViewById(R.id.confirm_order_item_time);
            holderView.confirmOrderItemPrice=view.findViewById(R.id.confirm_order_item_price);
            view.setTag(holderView);
        }else {
            holderView=(HolderView)view.getTag();
        }
        holderView.confirmOrderItemNumber.setText(list.get(i).getTimename());
        // timeSection must hold an integer string; anything else makes parseInt throw
        // NumberFormatException.
        int time=Integer.parseInt(list.get(i).getTimeSection());
        // Hours below 10 are zero-padded to two digits. For example, 8 gives "08:00-09:00", and 9
        // reaches the inner else and gives "09:00-10:00". 14 gives "14:00-15:00". The end is
        // always the start plus one, so 23 shows "23:00-24:00".
        if (time<10){
            if ((time+1)<10){
                holderView.confirmOrderItemTime.setText("0"+time+":00"+"-0"+(time+1)+":00");
            }else {
                holderView.confirmOrderItemTime.setText("0"+time+":00"+"-"+(time+1)+":00");
            }

        }else {
            holderView.confirmOrderItemTime.setText(time+":00"+"-"+(time+1)+":00");
        }
        holderView.confirmOrderItemPrice.setText("￥"+list.get(i).getPrice());
        return view;
    }
    class HolderView{
        private TextView confirmOrderItemNumber;
        private TextView confirmOrderItemTime;
        private TextView confirmOrderItemPrice;
    }
}
