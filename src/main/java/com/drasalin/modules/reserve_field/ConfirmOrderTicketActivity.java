package com.drasalin.modules.reserve_field;

import android.view.View;

import com.drasalin.modules.personal_center.OrderDetailsTwoActivity;

/**
 * Confirm and pay an unpaid ticket order (extras orderno, UserId): the place set's ticket price
 * (placeSetModel.TicketPrice) times the order's Count, paid as a venue order is.
 */
public class ConfirmOrderTicketActivity extends ConfirmOrderActivity {

    @Override
    protected void showInfo() {
        confirmOrderVenue.setText(entity.getVenueModel().getVenueName());
        confirmOrderPlace.setText(entity.getOrderModel().getTitle() + " " + entity.getOrderModel().getSpec());
        confirmOrderDate.setText("￥" + entity.getPlaceSetModel().getTicketPrice() + " × " + entity.getOrderModel().getCount());
        confirmOrderList.setVisibility(View.GONE);
    }

    @Override
    protected Class<?> detailsActivity() {
        return OrderDetailsTwoActivity.class;
    }
}
