/*
 * Shows an unpaid venue order for confirmation and leaves paying it to the goods-order screen it
 * extends. setViews binds this screen's venue, place, date and hour-list views. loadInfo fetches
 * the order by its number and keeps the reply in entity. It then fills both this screen's views
 * and the inherited price and balance display. A subclass can change how the order is shown, and
 * which details class detailsActivity returns, while keeping the load and pay steps.
 */
package com.drasalin.modules.reserve_field;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.ConfirmOrderEntity;
import com.drasalin.modules.homepage.ConfirmShopOrderActivty;
import com.drasalin.modules.personal_center.OrderDetailsOneActivity;
import com.drasalin.modules.reserve_field.adapter.ConfirmOrderAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.JsonAnswer;
import com.loopj.android.http.RequestParams;

/**
 * Confirm and pay an unpaid venue order (extras orderno, UserId): its courts and hours
 * (ConfirmOrderEntity.orderCodeList with ConfirmOrderAdapter), the total and the balance; paid
 * as a goods order is (ConfirmShopOrderActivty).
 */
public class ConfirmOrderActivity extends ConfirmShopOrderActivty {
    /**
     * Stays null until loadInfo's reply arrives; onClick uses that to hold back commit until then.
     */
    protected ConfirmOrderEntity entity;

    protected TextView confirmOrderVenue;
    protected TextView confirmOrderPlace;
    protected TextView confirmOrderDate;
    protected ListView confirmOrderList;

    @Override
    protected void setViews() {
        setContentView(R.layout.confirm_order);
        confirmOrderVenue = (TextView) findViewById(R.id.confirm_order_venue);
        confirmOrderPlace = (TextView) findViewById(R.id.confirm_order_place);
        confirmOrderDate = (TextView) findViewById(R.id.confirm_order_date);
        confirmOrderList = (ListView) findViewById(R.id.confirm_order_list);
    }

    @Override
    protected void loadInfo() {
        RequestParams params = params("getconfirmorder");
        // The order number comes from the intent's orderno extra; the action name goes in through
        // the inherited params helper.
        params.put("orderno", getIntent().getStringExtra("orderno"));
        AsyncHttp.post(ORDER_API, params, new JsonAnswer<ConfirmOrderEntity>(this, ConfirmOrderEntity.class) {
            @Override
            public void done(ConfirmOrderEntity response) {
                // entity must be set before showInfo runs, because showInfo reads every view value
                // from it. orderId, an inherited field, is taken from the reply's order model.
                entity = response;
                orderId = entity.getOrderModel().getOrderID();
                showInfo();
                // The two-argument showInfo is the inherited one, given the order price and the
                // user's balance. The no-argument call above it is the one subclasses override.
                showInfo(entity.getOrderModel().getOrderPrice(), entity.getUserModel().getBalance());
            }
        });
    }

    /** The venue order: its venue, place, day and its courts' hours. */
    protected void showInfo() {
        confirmOrderVenue.setText(entity.getVenueModel().getVenueName());
        confirmOrderPlace.setText(entity.getOrderModel().getTitle());
        confirmOrderDate.setText(timeDate(entity));
        confirmOrderList.setAdapter(new ConfirmOrderAdapter(this, entity.getOrderCodeList()));
    }

    /** The day of a venue order: its courts' hours are all on one day. */
    public static String timeDate(ConfirmOrderEntity entity) {
        // Takes the first hour's date, or an empty string when the list is null or empty.
        return entity.getOrderCodeList() != null && !entity.getOrderCodeList().isEmpty() ? entity.getOrderCodeList().get(0).getTimeDate() : "";
    }

    @Override
    protected Class<?> detailsActivity() {
        return OrderDetailsOneActivity.class;
    }

    @Override
    public void onClick(View v) {
        // Every click is passed to the parent except the commit button while entity is still null.
        // So commit does nothing until the order has loaded.
        if (v.getId() != R.id.confirm_order_commit || entity != null) {
            super.onClick(v);
        }
    }
}
