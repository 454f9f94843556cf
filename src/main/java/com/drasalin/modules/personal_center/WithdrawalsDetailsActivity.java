/*
 * Shows a withdrawal's amount, bank name and last four card digits, all read from the starting
 * intent's "money", "bankName" and "bankCartNo" extras. onCreate binds the views and fills them
 * in, then wires the back and confirm buttons, which both just close the screen.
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
 * 提现详情
 *
 */
public class WithdrawalsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBack; //返回
    private TextView titleName; //标题
    private TextView withdrawalDetailsCardType; //银行卡类型
    private TextView withdrawalDetailsBank; //银行名称
    private TextView withdrawalDetailsCardNumber; //尾号
    private TextView withdrawalDetailsMoney; //金额
    private TextView withdrawalDetailsCommit; //确定提现
    /**
     * Holds the starting intent so its extras can be read while the views are filled in.
     */
    private Intent intent; //接收参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawals_details);
        initView(); //初始化组件
        setLisenter(); //初始化监听事件
    }

    //初始化组件
    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        withdrawalDetailsCardType = (TextView) findViewById(R.id.withdrawal_details_cardType);
        withdrawalDetailsBank = (TextView) findViewById(R.id.withdrawal_details_bank);
        withdrawalDetailsCardNumber = (TextView) findViewById(R.id.withdrawal_details_cardNumber);
        withdrawalDetailsMoney = (TextView) findViewById(R.id.withdrawal_details_money);
        withdrawalDetailsCommit = (TextView) findViewById(R.id.withdrawal_details_commit);
        titleName.setText("提现详情");
        intent=getIntent();
        withdrawalDetailsMoney.setText(intent.getStringExtra("money"));
        withdrawalDetailsBank.setText(intent.getStringExtra("bankName"));
        // Keeps the last four characters of the card number, e.g. "6222001234" gives "1234"; the
        // extra must be present and at least four characters long.
        String lastFour=intent.getStringExtra("bankCartNo").substring(intent.getStringExtra("bankCartNo").length()-4,intent.getStringExtra("bankCartNo").length());
        withdrawalDetailsCardNumber.setText(" 尾号 "+lastFour);

    }

    private void setLisenter() {
        titleBack.setOnClickListener(this);
        withdrawalDetailsCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            // Confirming closes the screen exactly as the back button does.
            case R.id.withdrawal_details_commit:
                finish();
                break;
        }
    }
}
