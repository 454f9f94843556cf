/*
 * Shows the change-payment-password screen using the same comfirm_payment layout as the
 * set-or-change screen, with the title fixed to the change wording. The back button closes it, and
 * the commit button is registered with the same click handler.
 */
package com.drasalin.modules.register_login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;

/**
 * 更改支付密码
 */
public class ConfirmPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题返回按钮
     */
    private ImageView titleBack;
    /**
     * 标题文字
     */
    private TextView titleName;
    /**
     * 旧密码
     */
    private EditText confirmpayOld;
    /**
     * 新密码
     */
    private EditText confirmpayNew;
    /**
     * 再重复输入一次
     */
    private EditText confirmpayAgin;
    /**
     * 提交新密码按纽
     */
    private TextView confirmpayCommit;
    /**
     * 原密码不正确
     */
    private TextView confirmpayErrorOld;
    /**
     * 原密码不能为空
     */
    private TextView confirmpayErrorTwo;
    /**
     * 两次输入的新密码不一致
     */
    private TextView confirmpayErrorIdentical;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comfirm_payment);
        initView();
        setLisenter();
    }

    /**
     * Only the title and the five views looked up here are bound to the layout.
     */
    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        confirmpayOld = (EditText) findViewById(R.id.confirmpay_old);
        confirmpayNew = (EditText) findViewById(R.id.confirmpay_new);
        confirmpayAgin = (EditText) findViewById(R.id.confirmpay_agin);
        confirmpayCommit = (TextView) findViewById(R.id.confirmpay_commit);

        // No mode check runs here, so the old password field stays visible.
        titleName.setText("更改支付密码");
    }

    private void setLisenter() {
        titleBack.setOnClickListener(this);
        confirmpayCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
