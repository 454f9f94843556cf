/*
 * Shows one order's detail. onCreate binds the views, builds the request with params() and calls
 * load last. Subclasses override load to parse a different entity, while show fills the fields
 * both order kinds share. This class parses a goods order and shows its single code with that
 * code's state.
 */
package com.drasalin.modules.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;
import com.drasalin.entity.EquipOrderDetailsEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A goods order's detail (extra orderId): the goods, the order, the venue, and the code to show
 * at the counter with its state.
 */
public class ShopOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are protected so a subclass's load can write them: code serves goods orders and codes
     * serves course orders.
     */
    protected TextView title, spec, number, price, orderNo, payTime, userPhone, venue, venueAddress, venuePhone, code;
    protected ImageView image;
    protected ListView codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_details);
        ((TextView) findViewById(R.id.title_name)).setText("订单详情");
        findViewById(R.id.title_back).setOnClickListener(this);
        image = (ImageView) findViewById(R.id.order_details_image);
        title = (TextView) findViewById(R.id.order_details_title);
        spec = (TextView) findViewById(R.id.order_details_spec);
        number = (TextView) findViewById(R.id.order_details_number);
        price = (TextView) findViewById(R.id.order_details_price);
        orderNo = (TextView) findViewById(R.id.order_details_orderno);
        payTime = (TextView) findViewById(R.id.order_details_paytime);
        userPhone = (TextView) findViewById(R.id.order_details_userphone);
        venue = (TextView) findViewById(R.id.order_details_venue);
        venueAddress = (TextView) findViewById(R.id.order_details_venue_address);
        venuePhone = (TextView) findViewById(R.id.order_details_venue_phone);
        code = (TextView) findViewById(R.id.order_details_code);
        codes = (ListView) findViewById(R.id.order_details_codes);
        // load is called only after every field is bound, because its response handler writes to
        // them. Because it is called here, a subclass's override runs instead.
        load(params());
    }

    /**
     * Both order kinds send the same action, the user id and the "orderId" extra, with a capital
     * I.
     */
    protected RequestParams params() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getorderdetails");
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        params.put("orderid", getIntent().getStringExtra("orderId"));
        return params;
    }

    protected void load(RequestParams params) {
        AsyncHttp.post(ShopDetailsActivity.ORDER_API, params, new JsonAnswer<EquipOrderDetailsEntity>(this, EquipOrderDetailsEntity.class) {
            @Override
            public void done(EquipOrderDetailsEntity response) {
                show(response.getTitle(), response.getSpec(), response.getUserCount(), response.getNetPrice(),
                        response.getOrderNo(), response.getPayTime(), response.getUserPhone(), response.getBusinessName(),
                        response.getVenueAddress(), response.getVenuePhone(), response.getOrderImage());
                // Status "1" and status "2" each pick their own label, and any other value, null
                // included, falls to the third. For example, status "2" with code 12345 shows
                // 12345 followed by the second label in brackets.
                String status = response.getOrderCodeStatus();
                code.setText("验证码：" + response.getOrderCode() + "（" + ("1".equals(status) ? "已使用"
                        : "2".equals(status) ? "已取消" : "未使用") + "）");
                code.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds the count's "×" prefix, the price's "￥" prefix and the labels for order number, pay
     * time and phone. The image path is appended to a fixed host, as on the detail screen.
     */
    protected void show(String titleText, String specText, String count, String money, String no, String time,
                        String phone, String venueName, String address, String tel, String imagePath) {
        title.setText(titleText);
        spec.setText(specText);
        number.setText("×" + count);
        price.setText("￥" + money);
        orderNo.setText("订单号：" + no);
        payTime.setText("支付时间：" + time);
        userPhone.setText("手机号：" + phone);
        venue.setText(venueName);
        venueAddress.setText(address);
        venuePhone.setText(tel);
        ImageLoader.getInstance().displayImage("http://app.example/" + imagePath, image,
                AppAplication.setDefalutImage(R.mipmap.moren));
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that registers this listener.
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
