/*
 * Reuses the goods order screen for a course order by overriding only load. The same
 * getorderdetails request is parsed as a course entity and fills the shared fields through show,
 * with the training name in the spec slot and the venue name in place of the business name. Every
 * code of the order is then listed in the codes list instead of the single code line.
 */
package com.drasalin.modules.homepage;

import android.view.View;

import com.drasalin.entity.CurriculumOrderDetailsEntity;
import com.drasalin.modules.homepage.adapter.OrderDetailAuthCodeAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.JsonAnswer;
import com.loopj.android.http.RequestParams;

/**
 * A course order's detail (extra orderId): the course, the order, the venue and training, and
 * each of its codes with its state (OrderDetailAuthCodeAdapter).
 */
public class ShopOrderCurrDetailsActivity extends ShopOrderDetailsActivity {

    @Override
    protected void load(RequestParams params) {
        AsyncHttp.post(ShopDetailsActivity.ORDER_API, params, new JsonAnswer<CurriculumOrderDetailsEntity>(this, CurriculumOrderDetailsEntity.class) {
            @Override
            public void done(CurriculumOrderDetailsEntity response) {
                show(response.getTitle(), response.getTrainingName(), response.getUserCount(), response.getNetPrice(),
                        response.getOrderNo(), response.getPayTime(), response.getUserPhone(), response.getVenueName(),
                        response.getVenueAddress(), response.getVenuePhone(), response.getOrderImage());
                // A new adapter is built from each response's code array; the single code TextView
                // is not touched here.
                codes.setAdapter(new OrderDetailAuthCodeAdapter(response.getCodeArray(), ShopOrderCurrDetailsActivity.this));
                codes.setVisibility(View.VISIBLE);
            }
        });
    }
}
