/*
 * Runs the pay step for an order that already exists. onCreate reads the user, and setViews reads
 * the order ID and the display extras. loadInfo then fetches the order total and the balance,
 * which showInfo parses into the fields that payment uses later. The radio buttons set payType.
 * Commit either asks the server for third-party pay info or, for the balance, goes through the
 * pay-password dialogs. Every request is built by params with the same user and order IDs.
 * Subclasses change the text, the info request and the detail screen through showSpec, loadInfo
 * and detailsActivity, while the payment path stays shared.
 */
package com.drasalin.modules.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.apay.APayUtil;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.entity.BalanceRechargeEntity;
import com.drasalin.entity.BuyEquiSureOrderEntity;
import com.drasalin.entity.TakeMoneyEntity;
import com.drasalin.modules.personal_center.MyOrderActivity;
import com.drasalin.modules.register_login.ModifyPaymentActivity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.MD5Util;
import com.drasalin.util.SharedPreferencesUtils;
import com.drasalin.wxapi.PrepayidVO;
import com.drasalin.wxapi.WxPayUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Confirm and pay an unpaid goods order (extras as MyOrderActivity sends them: Nums, goodsSpec,
 * price, goodsId, address, title, image, orderid, UserId): with the balance (payType 4, after the
 * pay password), WeChat (2) or Alipay (3). Paid, the orders list is told (REFRESH_INFO) and the
 * order's detail opens.
 */
public class ConfirmShopOrderActivty extends BaseActivity implements View.OnClickListener {
    /**
     * Uses the same order endpoint as the goods detail screen.
     */
    protected static final String ORDER_API = ShopDetailsActivity.ORDER_API;

    protected String orderId, userId;
    protected TextView titleName, title, spec, price, number, address, total, balanceText;
    private ImageView image;
    private RadioButton payBalance, payWeixin, payZhifubao;
    /**
     * 4 is balance, 2 WeChat and 3 Alipay. It starts at 4 to match payBalance being checked in
     * onCreate.
     */
    private int payType = 4;
    /**
     * Both stay zero until showInfo runs, and payInfo hands them to the application object as they
     * are at that moment.
     */
    private double balance, totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId is read here and orderId inside setViews, so both are set before loadInfo builds
        // its params.
        userId = getIntent().getStringExtra("UserId");
        // Must come before the findViewById calls below, because it sets the content view.
        setViews();
        titleName = (TextView) findViewById(R.id.title_name);
        total = (TextView) findViewById(R.id.confirm_order_total);
        balanceText = (TextView) findViewById(R.id.confirm_order_balance);
        payBalance = (RadioButton) findViewById(R.id.confirm_order_pay_balance);
        payWeixin = (RadioButton) findViewById(R.id.confirm_order_pay_weixin);
        payZhifubao = (RadioButton) findViewById(R.id.confirm_order_pay_zhifubao);
        titleName.setText("确认订单");
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.confirm_order_commit).setOnClickListener(this);
        payBalance.setOnClickListener(this);
        payWeixin.setOnClickListener(this);
        payZhifubao.setOnClickListener(this);
        payBalance.setChecked(true);
        loadInfo();
    }

    /** The order's layout and the views only it has. */
    protected void setViews() {
        setContentView(R.layout.confirm_shop_order);
        orderId = getIntent().getStringExtra("orderid");
        image = (ImageView) findViewById(R.id.confirm_order_image);
        title = (TextView) findViewById(R.id.confirm_order_title);
        spec = (TextView) findViewById(R.id.confirm_order_spec);
        price = (TextView) findViewById(R.id.confirm_order_price);
        number = (TextView) findViewById(R.id.confirm_order_number);
        address = (TextView) findViewById(R.id.confirm_order_address);
        title.setText(getIntent().getStringExtra("title"));
        price.setText("￥" + getIntent().getStringExtra("price"));
        // Nums is an int extra and defaults to 1 when it is missing.
        number.setText("×" + getIntent().getIntExtra("Nums", 1));
        address.setText(getIntent().getStringExtra("address"));
        showSpec();
        ImageLoader.getInstance().displayImage("http://app.example/" + getIntent().getStringExtra("image"), image,
                AppAplication.setDefalutImage(R.mipmap.moren));
    }

    protected void showSpec() {
        spec.setText(getIntent().getStringExtra("goodsSpec"));
    }

    /** The order's confirm data: its total and the user's balance. */
    protected void loadInfo() {
        AsyncHttp.post(ORDER_API, params("getorderinfo"), new JsonAnswer<BuyEquiSureOrderEntity>(this, BuyEquiSureOrderEntity.class) {
            @Override
            public void done(BuyEquiSureOrderEntity response) {
                // Total and balance arrive as text, and showInfo parses them.
                showInfo(response.getOrderModel().getOrderPrice(), response.getBalance());
            }
        });
    }

    protected void showInfo(String orderPrice, String userBalance) {
        // Double.parseDouble throws on null or non-numeric text; for example, "12.50" gives 12.5.
        totalPrice = Double.parseDouble(orderPrice);
        balance = Double.parseDouble(userBalance);
        total.setText("￥" + orderPrice);
        balanceText.setText("余额￥" + userBalance);
    }

    /** The screen that shows the paid order. */
    protected Class<?> detailsActivity() {
        return ShopOrderDetailsActivity.class;
    }

    protected RequestParams params(String action) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", action);
        params.put("userid", userId);
        params.put("orderid", orderId);
        return params;
    }

    /**
     * Shared cancel action for the dialogs; it only closes the dialog.
     */
    private final DialogInterface.OnClickListener dismiss = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /** No pay password yet: go and set one. */
    private final DialogInterface.OnClickListener setPass = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            startActivity(new Intent(ConfirmShopOrderActivty.this, ModifyPaymentActivity.class));
        }
    };

    /** The pay password's commit: pay with the balance. */
    private final DialogInterface.OnClickListener balancePay = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, int which) {
            // An empty entry keeps the dialog open and shows a message instead of sending a
            // request.
            String pass = CusomizeDialog.getPass();
            if (TextUtils.isEmpty(pass)) {
                Toast.makeText(ConfirmShopOrderActivty.this, "支付密码为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Set to false before each attempt and to true on a type-2 refusal, so the mark
            // reflects only the latest try.
            CusomizeDialog.showIdentical(false);
            RequestParams params = params("balancepay");
            // The password is sent as its MD5 hash, not as typed.
            params.put("paypass", MD5Util.MD5(pass));
            AsyncHttp.post(ORDER_API, params, new JsonAnswer<TakeMoneyEntity>(ConfirmShopOrderActivty.this, TakeMoneyEntity.class) {
                @Override
                public void done(TakeMoneyEntity response) {
                    dialog.dismiss();
                    // The new balance from the answer is stored under user/Balance before the
                    // screen leaves.
                    SharedPreferencesUtils.setStringValue(ConfirmShopOrderActivty.this, "user", "Balance", response.getBalance());
                    Toast.makeText(ConfirmShopOrderActivty.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    paid();
                }

                @Override
                protected void refused(TakeMoneyEntity msg) {
                    // A payErrorType of 2 keeps the dialog open with the showIdentical mark; any
                    // other refusal goes to JsonAnswer's own refused handling.
                    if (msg != null && msg.getPayErrorType() == 2) {
                        CusomizeDialog.showIdentical(true);
                    } else {
                        super.refused(msg);
                    }
                }
            });
        }
    };

    /** WeChat or Alipay: the server's pay info to the payment app. */
    private void payInfo() {
        AppAplication appAplication = (AppAplication) getApplication();
        // Public fields of the application object keep this screen and the order's pay data, so
        // code outside this class can reach them. payType, balance and total are copied as they
        // stand now.
        appAplication.orderActivity = this;
        appAplication.OrderID = orderId;
        appAplication.payType = payType;
        appAplication.balance = balance;
        appAplication.total = totalPrice;
        RequestParams params = params("getpayinfo");
        params.put("payType", payType);
        AsyncHttp.post(ORDER_API, params, new JsonAnswer<BalanceRechargeEntity>(this, BalanceRechargeEntity.class) {
            @Override
            public void done(BalanceRechargeEntity response) {
                // payType 3 hands the pay string to Alipay, and only its success calls paid(). Any
                // other type reaching here is 2, WeChat.
                if (payType == 3) {
                    new APayUtil(ConfirmShopOrderActivty.this, new APayUtil.ApayCallback() {
                        @Override
                        public void onSuccess(String resultStatus, String msg) {
                            Toast.makeText(ConfirmShopOrderActivty.this, "支付成功", Toast.LENGTH_SHORT).show();
                            paid();
                        }

                        @Override
                        public void onFailure(String resultStatus, String msg) {
                            // APayUtil has told the user why
                        }

                        @Override
                        public void onProcess(String resultStatus, String msg) {
                            Toast.makeText(ConfirmShopOrderActivty.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        }
                    }).pay(response.getPayInfo());
                } else {
                    // Every "package" in the pay JSON becomes "packagevalue" before it is parsed
                    // into PrepayidVO. replaceAll reads its first argument as a regex, but this
                    // one has no special characters.
                    String info = response.getPayInfo().replaceAll("package", "packagevalue");
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    new WxPayUtil(ConfirmShopOrderActivty.this).sendPayReq(gson.fromJson(info, PrepayidVO.class));
                }
            }
        });
    }

    /** The user's pay password (MD5), empty when none is set. */
    protected String payPass() {
        return SharedPreferencesUtils.getUserPayPass(this);
    }

    /** The order is paid: the orders list reloads, the order's detail opens. */
    private void paid() {
        // The broadcast carries IsSuccess true to whatever listens for REFRESH_INFO.
        Intent refresh = new Intent(MyOrderActivity.REFRESH_INFO);
        refresh.putExtra("IsSuccess", true);
        sendBroadcast(refresh);
        Intent intent = new Intent(this, detailsActivity());
        // The details screen receives the ID under orderId, with a capital I, unlike the orderid
        // extra read in setViews.
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        // Finishing here means back does not return to this paid order's confirm screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.confirm_order_pay_balance:
            case R.id.confirm_order_pay_weixin:
            case R.id.confirm_order_pay_zhifubao:
                // Maps the tapped button to its type (balance 4, WeChat 2, otherwise Alipay 3),
                // then sets all three buttons by hand so that only the chosen one stays checked.
                payType = v.getId() == R.id.confirm_order_pay_balance ? 4 : v.getId() == R.id.confirm_order_pay_weixin ? 2 : 3;
                payBalance.setChecked(payType == 4);
                payWeixin.setChecked(payType == 2);
                payZhifubao.setChecked(payType == 3);
                break;
            case R.id.confirm_order_commit:
                // Types other than the balance go straight to pay info; the balance path first
                // checks for a stored pay password.
                if (payType != 4) {
                    payInfo();
                } else if (TextUtils.isEmpty(payPass())) {
                    // With no stored pay password, the dialog is given dismiss and setPass, the
                    // latter opening ModifyPaymentActivity.
                    CusomizeDialog.setPaymentPassword(this, dismiss, setPass, dismiss, true);
                } else {
                    // With a stored password, balancePay runs when the dialog's commit is tapped.
                    CusomizeDialog.setInputPayPass(this, dismiss, balancePay, true);
                }
                break;
        }
    }
}
