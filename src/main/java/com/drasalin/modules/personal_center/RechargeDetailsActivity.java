/*
 * Shows the outcome of a finished recharge only from its intent extras, with no request and no
 * state of its own. The amount string is shown as passed, and payType picks the name of the
 * payment way.
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;

/**
 * 充值详情: the result page of a paid recharge (extras money, payType 3 Alipay, 2 WeChat).
 */
public class RechargeDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBack;
    private TextView titleName;
    private TextView rechargeDetailsMoney;
    private TextView rechargeDetailsType;
    private TextView rechargeDetailsCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_details);
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        rechargeDetailsMoney = (TextView) findViewById(R.id.recharge_details_money);
        rechargeDetailsType = (TextView) findViewById(R.id.recharge_details_type);
        rechargeDetailsCommit = (TextView) findViewById(R.id.recharge_details_commit);
        titleName.setText("充值详情");
        Intent intent = getIntent();
        // The money extra is shown unchanged, with no currency sign or formatting added.
        rechargeDetailsMoney.setText(intent.getStringExtra("money"));
        // Only payType 2 shows WeChat; every other value, including the default 3 used when the
        // extra is missing, shows Alipay.
        rechargeDetailsType.setText(intent.getIntExtra("payType", 3) == 2 ? "微信" : "支付宝");
        titleBack.setOnClickListener(this);
        rechargeDetailsCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // Back and confirm share one branch, so both only close the page.
            case R.id.recharge_details_commit:
                finish();
                break;
        }
    }
}
