/*
 * Loads one ticket order from the order API by the orderId extra and fills the detail screen.
 * onCreate binds all views and then calls getInfo. When the reply arrives, its done handler writes
 * every field and hands the ticket code array to OrderDetailsTwoAdapter. Nothing is cached, so
 * each launch posts a new getorderdetails request.
 */
package com.drasalin.modules.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.entity.OrderDetailsTicketEntity;
import com.drasalin.modules.personal_center.adapter.OrderDetailsTwoAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;

/**
 * A ticket order's detail (extra orderId): the place set, venue, count and price, and each
 * ticket's code with its state (OrderDetailsTwoAdapter).
 */
public class OrderDetailsTwoActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleName;
    private TextView orderTwoTitle;
    private TextView orderTwoVenue;
    private TextView orderTwoAddress;
    private TextView orderTwoPhone;
    private TextView orderTwoCount;
    private TextView orderTwoPrice;
    private TextView orderTwoNo;
    private TextView orderTwoPaytime;
    private ListView orderTwoList;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_two);
        // Read before getInfo posts it as orderid; without the extra it is null.
        orderId = getIntent().getStringExtra("orderId");
        titleName = (TextView) findViewById(R.id.title_name);
        orderTwoTitle = (TextView) findViewById(R.id.order_two_title);
        orderTwoVenue = (TextView) findViewById(R.id.order_two_venue);
        orderTwoAddress = (TextView) findViewById(R.id.order_two_address);
        orderTwoPhone = (TextView) findViewById(R.id.order_two_phone);
        orderTwoCount = (TextView) findViewById(R.id.order_two_count);
        orderTwoPrice = (TextView) findViewById(R.id.order_two_price);
        orderTwoNo = (TextView) findViewById(R.id.order_two_no);
        orderTwoPaytime = (TextView) findViewById(R.id.order_two_paytime);
        orderTwoList = (ListView) findViewById(R.id.order_two_list);
        titleName.setText("订单详情");
        findViewById(R.id.title_back).setOnClickListener(this);
        // Runs after every view is bound, since done writes into these fields.
        getInfo();
    }

    private void getInfo() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getorderdetails");
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        params.put("orderid", orderId);
        // The reply is parsed into OrderDetailsTicketEntity and passed to done; the string is the
        // failure message JsonAnswer is given.
        AsyncHttp.post("https://sports-app.example/order/orderapi.html?", params, new JsonAnswer<OrderDetailsTicketEntity>(this, OrderDetailsTicketEntity.class, "获取订单详情失败") {
            @Override
            public void done(OrderDetailsTicketEntity response) {
                orderTwoTitle.setText(response.getTitle());
                orderTwoVenue.setText(response.getVenueName());
                orderTwoAddress.setText(response.getVenueAddress());
                orderTwoPhone.setText(response.getVenuePhone());
                // Count, price, order number and pay time get fixed prefixes and are concatenated
                // as returned, so a getter that returns null shows the text "null" after its
                // prefix.
                orderTwoCount.setText("数量：" + response.getUserCount());
                orderTwoPrice.setText("￥" + response.getNetPrice());
                orderTwoNo.setText("订单号：" + response.getOrderNo());
                orderTwoPaytime.setText("支付时间：" + response.getPayTime());
                // The code array goes to the adapter unchanged, one element for each ticket row.
                orderTwoList.setAdapter(new OrderDetailsTwoAdapter(OrderDetailsTwoActivity.this, response.getCodeArray()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only title_back is registered with this listener, so the check just closes the screen on
        // back.
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
