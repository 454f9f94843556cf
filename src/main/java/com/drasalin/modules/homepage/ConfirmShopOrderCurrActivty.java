package com.drasalin.modules.homepage;

import com.drasalin.entity.CurriculumSureOrderEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.JsonAnswer;

/**
 * Confirm and pay an unpaid course order (extras as MyOrderActivity sends them: currType, Nums,
 * subID, price, address, title, image, orderid, UserId), as the goods order is paid.
 */
public class ConfirmShopOrderCurrActivty extends ConfirmShopOrderActivty {

    @Override
    protected void showSpec() {
        spec.setText(getIntent().getStringExtra("currType"));
    }

    @Override
    protected void loadInfo() {
        AsyncHttp.post(ORDER_API, params("getorderinfo"), new JsonAnswer<CurriculumSureOrderEntity>(this, CurriculumSureOrderEntity.class) {
            @Override
            public void done(CurriculumSureOrderEntity response) {
                address.setText(response.getVenueName() + "  " + response.getTrainingName());
                showInfo(response.getOrderModel().getOrderPrice(), response.getBalance());
            }
        });
    }

    @Override
    protected Class<?> detailsActivity() {
        return ShopOrderCurrDetailsActivity.class;
    }
}
