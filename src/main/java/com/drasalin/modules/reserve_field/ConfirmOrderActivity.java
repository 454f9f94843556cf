package com.drasalin.modules.reserve_field;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.apay.APayUtil;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BalanceRechargeEntity;
import com.drasalin.entity.ConfirmOrderEntity;
import com.drasalin.entity.TakeMoneyEntity;
import com.drasalin.modules.personal_center.OrderDetailsOneActivity;
import com.drasalin.modules.register_login.ModifyPaymentActivity;
import com.drasalin.modules.reserve_field.adapter.ConfirmOrderAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.MD5Util;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.drasalin.wxapi.PrepayidVO;
import com.drasalin.wxapi.WxPayUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * Confirm and pay an unpaid venue order (extras orderno, UserId): its courts and hours
 * (ConfirmOrderEntity.orderCodeList with ConfirmOrderAdapter), the total and the balance; pay
 * with the balance (payType 4, after the pay password), WeChat (2) or Alipay (3). Paid, the
 * orders list is told (REFRESH_INFO) and the order's detail opens.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    private static final String MTAG = "ConfirmOrderActivity";
    static final String ORDER_API = "http://sports-app.example/order/orderapi.html?";
    /** MyOrderActivity.REFRESH_INFO. */
    public static final String REFRESH_INFO = "com.drasalin.modules.personal_center.MyOrderActivity.REFRESH_INFO";

    protected String orderNo;
    protected String userId;
    protected ConfirmOrderEntity entity;
    private int payType = 4;

    private TextView titleName;
    protected TextView confirmOrderVenue;
    protected TextView confirmOrderPlace;
    protected TextView confirmOrderDate;
    protected ListView confirmOrderList;
    protected TextView confirmOrderTotal;
    private TextView confirmOrderBalance;
    private RadioButton payBalance;
    private RadioButton payWeixin;
    private RadioButton payZhifubao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order);
        orderNo = getIntent().getStringExtra("orderno");
        userId = getIntent().getStringExtra("UserId");
        titleName = (TextView) findViewById(R.id.title_name);
        confirmOrderVenue = (TextView) findViewById(R.id.confirm_order_venue);
        confirmOrderPlace = (TextView) findViewById(R.id.confirm_order_place);
        confirmOrderDate = (TextView) findViewById(R.id.confirm_order_date);
        confirmOrderList = (ListView) findViewById(R.id.confirm_order_list);
        confirmOrderTotal = (TextView) findViewById(R.id.confirm_order_total);
        confirmOrderBalance = (TextView) findViewById(R.id.confirm_order_balance);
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
        getInfo();
    }

    /** One request's answer (code 1). */
    interface Answer<T> {
        void done(T response);
    }

    private RequestParams params(String action) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", action);
        params.put("userid", userId);
        if (entity != null) {
            params.put("orderid", entity.getOrderModel().getOrderID());
        }
        return params;
    }

    /** Posts to the order API; a wrong pay password shows on the password dialog, other refusals as a toast. */
    private <T> void post(RequestParams params, final Class<T> type, final Answer<T> answer) {
        AsyncHttp.post(ORDER_API, params, new BaseJsonHttpResponseHandler<T>() {
            private CustomProgressDialog dialog;

            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(ConfirmOrderActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T response) {
                Mlog.d(MTAG, "onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                TakeMoneyEntity msg = JsonParser.json2object(rawJsonResponse, TakeMoneyEntity.class);
                if (response != null && msg != null && msg.getCode() == 1) {
                    answer.done(response);
                } else if (msg != null && msg.getPayErrorType() == 2) {
                    CusomizeDialog.showIdentical(true);
                } else {
                    HttpUtils.faildToast(msg == null ? null : msg.getMsg(), ConfirmOrderActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse) {
                Mlog.d(MTAG, "onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                HttpUtils.faildToast(null, ConfirmOrderActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null) {
                    dialog.cancel();
                }
            }

            @Override
            protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return !isFailure && !TextUtils.isEmpty(rawJsonData) ? JsonParser.json2object(rawJsonData, type) : null;
            }
        });
    }

    private void getInfo() {
        RequestParams params = params("getconfirmorder");
        params.put("orderno", orderNo);
        post(params, ConfirmOrderEntity.class, new Answer<ConfirmOrderEntity>() {
            @Override
            public void done(ConfirmOrderEntity response) {
                entity = response;
                showInfo();
                confirmOrderTotal.setText("￥" + entity.getOrderModel().getOrderPrice());
                confirmOrderBalance.setText("余额￥" + entity.getUserModel().getBalance());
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
        return entity.getOrderCodeList() != null && !entity.getOrderCodeList().isEmpty() ? entity.getOrderCodeList().get(0).getTimeDate() : "";
    }

    /** The screen that shows the paid order. */
    protected Class<?> detailsActivity() {
        return OrderDetailsOneActivity.class;
    }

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
            startActivity(new Intent(ConfirmOrderActivity.this, ModifyPaymentActivity.class));
        }
    };

    /** The pay password's commit: pay with the balance. */
    private final DialogInterface.OnClickListener balancePay = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, int which) {
            String pass = CusomizeDialog.getPass();
            if (TextUtils.isEmpty(pass)) {
                Toast.makeText(ConfirmOrderActivity.this, "支付密码为空", Toast.LENGTH_SHORT).show();
                return;
            }
            CusomizeDialog.showIdentical(false);
            RequestParams params = params("balancepay");
            params.put("paypass", MD5Util.MD5(pass));
            post(params, TakeMoneyEntity.class, new Answer<TakeMoneyEntity>() {
                @Override
                public void done(TakeMoneyEntity response) {
                    dialog.dismiss();
                    SharedPreferencesUtils.setStringValue(ConfirmOrderActivity.this, "user", "Balance", response.getBalance());
                    Toast.makeText(ConfirmOrderActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    paid();
                }
            });
        }
    };

    /** WeChat or Alipay: the server's pay info to the payment app. */
    private void payInfo() {
        AppAplication appAplication = (AppAplication) getApplication();
        appAplication.orderActivity = this;
        appAplication.OrderID = entity.getOrderModel().getOrderID();
        appAplication.payType = payType;
        appAplication.balance = Double.parseDouble(entity.getUserModel().getBalance());
        appAplication.total = Double.parseDouble(entity.getOrderModel().getOrderPrice());
        RequestParams params = params("getpayinfo");
        params.put("payType", payType);
        post(params, BalanceRechargeEntity.class, new Answer<BalanceRechargeEntity>() {
            @Override
            public void done(BalanceRechargeEntity response) {
                if (payType == 3) {
                    new APayUtil(ConfirmOrderActivity.this, new APayUtil.ApayCallback() {
                        @Override
                        public void onSuccess(String resultStatus, String msg) {
                            Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            paid();
                        }

                        @Override
                        public void onFailure(String resultStatus, String msg) {
                            HttpUtils.faildToast(TextUtils.isEmpty(msg) ? "支付失败" : msg, ConfirmOrderActivity.this);
                        }

                        @Override
                        public void onProcess(String resultStatus, String msg) {
                            Toast.makeText(ConfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        }
                    }).pay(response.getPayInfo());
                } else {
                    String info = response.getPayInfo().replaceAll("package", "packagevalue");
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    new WxPayUtil(ConfirmOrderActivity.this).sendPayReq(gson.fromJson(info, PrepayidVO.class));
                }
            }
        });
    }

    /** The order is paid: the orders list reloads, the order's detail opens. */
    private void paid() {
        Intent refresh = new Intent(REFRESH_INFO);
        refresh.putExtra("IsSuccess", true);
        sendBroadcast(refresh);
        Intent intent = new Intent(this, detailsActivity());
        intent.putExtra("orderId", entity.getOrderModel().getOrderID());
        startActivity(intent);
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
                payType = v.getId() == R.id.confirm_order_pay_balance ? 4 : v.getId() == R.id.confirm_order_pay_weixin ? 2 : 3;
                payBalance.setChecked(payType == 4);
                payWeixin.setChecked(payType == 2);
                payZhifubao.setChecked(payType == 3);
                break;
            case R.id.confirm_order_commit:
                if (entity == null) {
                    break;
                }
                if (payType != 4) {
                    payInfo();
                } else if (TextUtils.isEmpty(entity.getUserModel().getPayPass())) {
                    CusomizeDialog.setPaymentPassword(this, dismiss, setPass, dismiss, true);
                } else {
                    CusomizeDialog.setInputPayPass(this, dismiss, balancePay, true);
                }
                break;
            default:
                break;
        }
    }
}
