/*
 * Loads one venue order from the order API using the orderId extra and fills the detail screen
 * from the reply. onCreate binds every view before it calls getInfo, because the asynchronous
 * reply handler writes straight into those fields in done. The static, package-visible status
 * method turns the numeric state into a label. The text of court codes is built only for orders
 * past the first state.
 */
package com.drasalin.modules.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.entity.ConfirmOrderEntity;
import com.drasalin.modules.reserve_field.ConfirmOrderActivity;
import com.drasalin.modules.reserve_field.adapter.ConfirmOrderAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;

/**
 * A venue order's detail (extra orderId): the venue, place and day, its state, its courts' hours
 * (ConfirmOrderAdapter) and, once paid, their codes to show at the venue.
 */
public class OrderDetailsOneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order state labels indexed by the numeric state the server sends, so "0" selects the first
     * label and "5" the last; status reads it.
     */
    static final String[] STATUS = {"未支付", "未使用", "已过期", "已关闭", "已使用", "已完成"};

    private TextView titleName;
    private TextView orderOneVenue;
    private TextView orderOnePlace;
    private TextView orderOneDate;
    private TextView orderOneStatus;
    private TextView orderOneNo;
    private TextView orderOnePrice;
    private TextView orderOnePaytime;
    private TextView orderOneCode;
    private ListView orderOneList;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_one);
        // Read before getInfo posts it as orderid; without the extra it is null.
        orderId = getIntent().getStringExtra("orderId");
        titleName = (TextView) findViewById(R.id.title_name);
        orderOneVenue = (TextView) findViewById(R.id.order_one_venue);
        orderOnePlace = (TextView) findViewById(R.id.order_one_place);
        orderOneDate = (TextView) findViewById(R.id.order_one_date);
        orderOneStatus = (TextView) findViewById(R.id.order_one_status);
        orderOneNo = (TextView) findViewById(R.id.order_one_no);
        orderOnePrice = (TextView) findViewById(R.id.order_one_price);
        orderOnePaytime = (TextView) findViewById(R.id.order_one_paytime);
        orderOneCode = (TextView) findViewById(R.id.order_one_code);
        orderOneList = (ListView) findViewById(R.id.order_one_list);
        titleName.setText("订单详情");
        findViewById(R.id.title_back).setOnClickListener(this);
        // Called last so every TextView the reply handler writes is already bound.
        getInfo();
    }

    /**
     * Maps a state string to its label, and any parse or index failure gives an empty string: "2"
     * gives STATUS[2], while null, "abc", "-1" or "6" all land in the catch and show nothing.
     */
    static String status(String status) {
        try {
            return STATUS[Integer.parseInt(status)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void getInfo() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getplaceorderinfo");
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        params.put("orderid", orderId);
        // The reply is parsed into ConfirmOrderEntity and handed to done; the last argument is the
        // failure message JsonAnswer is given.
        AsyncHttp.post("https://sports-app.example/order/orderapi.html?", params, new JsonAnswer<ConfirmOrderEntity>(this, ConfirmOrderEntity.class, "获取订单详情失败") {
            @Override
            public void done(ConfirmOrderEntity response) {
                ConfirmOrderEntity.OrderModelBean order = response.getOrderModel();
                orderOneVenue.setText(response.getVenueModel().getVenueName());
                orderOnePlace.setText(order.getTitle());
                // Date text comes from ConfirmOrderActivity.timeDate with the same entity, so it
                // reads the same as on the confirm screen.
                orderOneDate.setText(ConfirmOrderActivity.timeDate(response));
                orderOneStatus.setText(status(order.getOrderStatus()));
                orderOneNo.setText("订单号：" + order.getOrderNo());
                orderOnePrice.setText("￥" + order.getOrderPrice());
                orderOnePaytime.setText("支付时间：" + order.getPayTime());
                // The adapter gets the code list exactly as received, and the codes text below is
                // built from that same list.
                orderOneList.setAdapter(new ConfirmOrderAdapter(OrderDetailsOneActivity.this, response.getOrderCodeList()));
                StringBuilder codes = new StringBuilder();
                // Codes are listed only when the state is not "0" and a list came back, so an
                // order in the first state shows no codes even if the list has entries.
                if (!"0".equals(order.getOrderStatus()) && response.getOrderCodeList() != null) {
                    for (ConfirmOrderEntity.OrderCodeListBean code : response.getOrderCodeList()) {
                        // A newline goes in front of every entry but the first, so two entries
                        // give two lines with no leading blank line.
                        codes.append(codes.length() > 0 ? "\n" : "").append(code.getTimename()).append("  验证码：").append(code.getOrderCode());
                    }
                }
                orderOneCode.setText(codes);
                // Set to GONE when nothing was appended, so the empty field takes no room.
                orderOneCode.setVisibility(codes.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
