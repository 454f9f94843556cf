/*
 * Lists an order's verification codes, one order_shop_yzm_item row per CodeArrayBean, and styles
 * each code by its numeric orderCodeStatus. getView caches the row's image and text views in a
 * MyHolderView kept as the view's tag, then picks the text colour, background drawable and image
 * visibility from the status. Statuses 0, 1 and 2 each set all four properties, so a recycled row
 * is fully restyled whenever one of them matches.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.CurriculumOrderDetailsEntity;

import java.util.List;

public class OrderDetailAuthCodeAdapter extends BaseAdapter {

    private Context context;
    private List<CurriculumOrderDetailsEntity.CodeArrayBean> datas;
    private LayoutInflater inflater;

    public OrderDetailAuthCodeAdapter(List<CurriculumOrderDetailsEntity.CodeArrayBean> list, Context mContext) {
        datas = list;
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {


        viewHolder = new MyHolderView();
        if (v == null) {
            // The row gets the list's layout params but is not attached here; the list attaches
            // the returned view.
            v = inflater.inflate(R.layout.order_shop_yzm_item, viewGroup, false);
            viewHolder.order_shop_details_yanzm_image = (ImageView) v.findViewById(R.id.order_shop_details_yanzm_image);
            // Hidden when the row is first inflated. Only status 2 makes it visible; statuses 0 and 1
            // hide it again on a recycled row.
            viewHolder.order_shop_details_yanzm_image.setVisibility(View.GONE);
            viewHolder.order_shop_details_yanzm = (TextView) v.findViewById(R.id.order_shop_details_yanzm);
            v.setTag(viewHolder);
        } else {
            viewHolder = (MyHolderView) v.getTag();
        }

        CurriculumOrderDetailsEntity.CodeArrayBean arrayBean = datas.get(position);
        String orderCodeStatus = arrayBean.getOrderCodeStatus();
        String orderCode = arrayBean.getOrderCode();
        // Rows whose code or status is null or empty skip styling and keep whatever the inflated
        // or recycled view already shows.
        if (orderCode != null && orderCodeStatus != null && !"".equals(orderCodeStatus) && orderCodeStatus.length() != 0) {
            // The status must be a decimal integer string; any other text makes Integer.parseInt
            // throw NumberFormatException from getView.
            switch (Integer.parseInt(orderCodeStatus)) {
                // Status 0 shows the code in red on textview_style_3, without the image.
                case 0:
                    viewHolder.order_shop_details_yanzm.setText(orderCode);
                    viewHolder.order_shop_details_yanzm.setTextColor(context.getResources().getColor(R.color.red_3));
                    viewHolder.order_shop_details_yanzm.setBackgroundResource(R.drawable.textview_style_3);
                    viewHolder.order_shop_details_yanzm_image.setVisibility(View.GONE);
                    break;
                // Status 1 shows the code in light grey on textview_style_17 and keeps the image
                // hidden.
                case 1:
                    viewHolder.order_shop_details_yanzm.setText(orderCode);
                    viewHolder.order_shop_details_yanzm.setTextColor(context.getResources().getColor(R.color.lightgray_2));
                    viewHolder.order_shop_details_yanzm.setBackgroundResource(R.drawable.textview_style_17);
                    viewHolder.order_shop_details_yanzm_image.setVisibility(View.GONE);
                    break;
                // Status 2 is the only case that shows the image, with light grey text on
                // textview_style_1.
                case 2:
                    viewHolder.order_shop_details_yanzm.setText(orderCode);
                    viewHolder.order_shop_details_yanzm.setTextColor(context.getResources().getColor(R.color.lightgray_2));
                    viewHolder.order_shop_details_yanzm.setBackgroundResource(R.drawable.textview_style_1);
                    viewHolder.order_shop_details_yanzm_image.setVisibility(View.VISIBLE);
                    break;
                // Other numbers, for example 3, change nothing, so the row keeps its inflated or
                // previously bound look.
                default:
                    break;
            }
        }
        return v;
    }

    /**
     * Shared by every getView call and reassigned at the start of each, so it only holds the
     * holder of the row being bound.
     */
    private MyHolderView viewHolder;

}
