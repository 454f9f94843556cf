/*
 * Recharges the account balance with one of six fixed amounts through one of two payment channels.
 * init fills a three-column grid with amounts from 20 to 500, and its Choice callback records the
 * picked amount in money. The two check boxes switch paytype between 3, the default matching the
 * pre-checked box, and 2. The commit button passes these to rechargeMoney, which asks the server
 * for pay info and hands it to APayUtil for type 3 or WxPayUtil for type 2. Only APayUtil's
 * success callback opens RechargeDetailsActivity and finishes.
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drasalin.R;
import com.drasalin.apay.APayUtil;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BalaceEntity;
import com.drasalin.entity.BalanceRechargeEntity;
import com.drasalin.modules.personal_center.adapter.BalanceAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.drasalin.wxapi.PrepayidVO;
import com.drasalin.wxapi.WxPayUtil;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

// 余额充值,支持支付宝充值、微信充值
public class BalanceRechargeActivity extends BaseActivity implements View.OnClickListener {
    private static final String MTAG = "BalanceRechargeActivity";

    private ImageView titleBack;
    private TextView titleName;
    private RecyclerView balanceRecyclerview;
    private TextView balanceMoney;
    private CheckBox balanceZhifubao;
    private CheckBox balanceWeixin;
    private TextView balanceCommit;

    private BalanceAdapter adapter;
    private AppAplication appAplication;
    private List<BalaceEntity> list;
    /**
     * 3 selects the APayUtil path and 2 the WxPayUtil path in rechargeMoney; it starts at 3
     * because balanceZhifubao is checked in init.
     */
    private int paytype = 3;
    /**
     * Empty until a grid item is picked, which makes rechargeMoney show the "not chosen" toast
     * instead of sending a request.
     */
    private String money = "";
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_recharge);
        appAplication = (AppAplication) getApplication();
        init();
        setLisenter();
    }

    private void init() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        balanceRecyclerview = (RecyclerView) findViewById(R.id.balance_recyclerview);
        balanceMoney = (TextView) findViewById(R.id.balance_money);
        balanceZhifubao = (CheckBox) findViewById(R.id.balance_zhifubao);
        balanceWeixin = (CheckBox) findViewById(R.id.balance_weixin);
        balanceCommit = (TextView) findViewById(R.id.balance_commit);

        titleName.setText("余额充值");
        balanceZhifubao.setChecked(true);
        list = new ArrayList<>();
        // Builds the six fixed amounts in display order, all unselected.
        for (int i = 0; i < 6; i++) {
            BalaceEntity entity = new BalaceEntity();
            if (i == 0) {
                entity.money = "20";
            } else if (i == 1) {
                entity.money = "50";
            } else if (i == 2) {
                entity.money = "100";
            } else if (i == 3) {
                entity.money = "200";
            } else if (i == 4) {
                entity.money = "300";
            } else if (i == 5) {
                entity.money = "500";
            }
            entity.isChoice = false;
            list.add(entity);
        }
        adapter = new BalanceAdapter(this, list);
        // Three columns lay the six amounts out as two rows of three.
        balanceRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
        // The callback is attached before the adapter is set on the list, so every pick updates
        // money and the amount label.
        adapter.setChoiceInfo(new Choice());
        balanceRecyclerview.setAdapter(adapter);

    }

    private void setLisenter() {
        titleBack.setOnClickListener(this);
        balanceCommit.setOnClickListener(this);
        balanceZhifubao.setOnClickListener(this);
        balanceWeixin.setOnClickListener(this);
    }

    //充值
    private void rechargeMoney(final String money, final int payType, final String userId) {
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "你还未选择充值的金额", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            HttpUtils.initRequestParams(params);
            params.put("money", money);
            params.put("payType", payType);
            params.put("userId", userId);
            AsyncHttp.get("https://app-server.example/calance/appRecharge.html", params, new BaseJsonHttpResponseHandler<BalanceRechargeEntity>() {
                @Override
                public void onStart() {
                    dialog = CustomProgressDialog.YdShow(BalanceRechargeActivity.this,"",false,null);
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final BalanceRechargeEntity response) {
                    Mlog.d(MTAG, "rechargeMoney onSuccess statusCode:" + statusCode,
                            "  rawJsonResponse:", rawJsonResponse);
                    // Needs a response, non-null pay info and code 1. Otherwise nothing happens
                    // and no message is shown.
                    if (response != null && !(response.getPayInfo() == null) && response.getCode() == 1) {
                        if (payType == 3) {
                            APayUtil aPayUtil = new APayUtil(BalanceRechargeActivity.this, new APayUtil.ApayCallback() {
                                @Override
                                public void onSuccess(String resultStatus, String msg) {
                                    Intent intent = new Intent(BalanceRechargeActivity.this,RechargeDetailsActivity.class);
                                    intent.putExtra("money",money);
                                    intent.putExtra("payType",payType);
                                    startActivity(intent);
                                    finish();
                                }

                                // Failure and in-progress results do nothing, so the user stays on
                                // this screen and can retry.
                                @Override
                                public void onFailure(String resultStatus, String msg) {

                                }

                                @Override
                                public void onProcess(String resultStatus, String msg) {

                                }
                            });
                            aPayUtil.pay(response.getPayInfo());
                        } else if (payType == 2) {
                            // Renames the JSON key package to packagevalue, because package is a
                            // reserved word in Java and cannot be a field name, so the key can
                            // bind to a PrepayidVO field under that name. replaceAll changes every
                            // occurrence of the text, values included.
                            String getinfo = response.getPayInfo().replaceAll("package", "packagevalue");
                            // HTML escaping is turned off so characters such as = and & in the pay
                            // info stay as they are.
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            PrepayidVO wxEntity = gson.fromJson(getinfo, PrepayidVO.class);
                            WxPayUtil wxPayUtil = new WxPayUtil(BalanceRechargeActivity.this);
                            wxPayUtil.sendPayReq(wxEntity);
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BalanceRechargeEntity errorResponse) {
                    Mlog.d(MTAG, "rechargeMoney onFailure statusCode:" + statusCode,
                            "  rawJsonData :", rawJsonData);
                    // Shown for network or HTTP failures; a parsed response with a non-1 code does
                    // not reach here.
                    Toast.makeText(BalanceRechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(dialog != null){
                        dialog.cancel();
                    }
                }

                @Override
                protected BalanceRechargeEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    // Unlike the success check, this parses the body even when isFailure is true,
                    // so errorResponse can carry the server's error object.
                    return !TextUtils.isEmpty(rawJsonData) ? JsonParser.json2object(rawJsonData, BalanceRechargeEntity.class) : null;
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.balance_zhifubao:
                paytype = 3;
                // The two boxes are kept mutually exclusive by hand: checking one clears the other
                // and sets the matching paytype.
                balanceWeixin.setChecked(false);
                break;
            case R.id.balance_weixin:
               paytype = 2;
                balanceZhifubao.setChecked(false);
                break;
            case R.id.balance_commit:
                rechargeMoney(money,paytype, SharedPreferencesUtils.getUserId(this));
                break;
            default:
                break;
        }
    }


    class Choice implements BalanceAdapter.ChoiceInfo {

        @Override
        public void choice(int position) {
            // Shows the amount with two decimals, so "20" is shown as "20.00", while money keeps
            // the plain "20" sent to the server.
            balanceMoney.setText(list.get(position).money + ".00");
            money = list.get(position).money;
        }
    }
}
