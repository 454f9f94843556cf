/*
 * Lets the user set a payment password or change an existing one. The mode depends on whether a
 * PayPass value is stored in the "user" preferences. On commit the fields are checked locally,
 * then the new password is posted to the user API, plus the old one when changing, with a progress
 * dialog shown while the request runs. Any reply code other than 0 counts as success: the MD5 of
 * the repeated password is saved as PayPass, and the activity returns RESULT_OK and closes. A code
 * of 0, a null parsed reply or a network failure leaves the stored value untouched and shows a
 * failure toast.
 */
package com.drasalin.modules.register_login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.MD5Util;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class ConfirmPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ConfirmPasswordActivity";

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
     * True when no payment password is stored yet. It decides the title, whether the old password
     * field is shown, and which parameters are sent.
     */
    private boolean isNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comfirm_payment);

        // A missing or empty PayPass selects new-password mode, so a first-time user gets the
        // "set" title and no old password field.
        isNew = TextUtils.isEmpty(this.getSharedPreferences("user", Context.MODE_PRIVATE).getString("PayPass", null));

        // isNew must be computed before initView, which reads it to pick the title and hide the
        // old field.
        initView();
        setLisenter();
    }

    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        confirmpayOld = (EditText) findViewById(R.id.confirmpay_old);
        confirmpayNew = (EditText) findViewById(R.id.confirmpay_new);
        confirmpayAgin = (EditText) findViewById(R.id.confirmpay_agin);
        confirmpayCommit = (TextView) findViewById(R.id.confirmpay_commit);

        if (isNew) {
            titleName.setText("设置支付密码");
            confirmpayOld.setVisibility(View.GONE);
        } else {
            titleName.setText("更改支付密码");
        }
    }

    private void setLisenter() {
        titleBack.setOnClickListener(this);
        confirmpayCommit.setOnClickListener(this);
    }

    private void setPayPassword() {
        // Checks run in order and stop at the first problem: the old password (change mode only),
        // then an empty new password, then a mismatch between the two new entries.
        if (!isNew && TextUtils.isEmpty(confirmpayOld.getText())) {
            Toast.makeText(this, "请输入原支付密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(confirmpayNew.getText())) {
            Toast.makeText(this, "请输入新支付密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.equals(confirmpayNew.getText(), confirmpayAgin.getText())) {
            Toast.makeText(this, "两次输入的新支付密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            HttpUtils.initRequestParams(params);
            params.put("action", "setPay");
            // The account is identified by the stored mobile number, or an empty string when none
            // is stored.
            params.put("username", this.getSharedPreferences("user", Context.MODE_PRIVATE).getString("Mobile", ""));
            params.put("userPass", confirmpayNew.getText().toString());
            params.put("userpassconfirm", confirmpayAgin.getText().toString());

            // Change mode adds the update marker and the old password. Set mode sends only the new
            // password and its repeat.
            if (!isNew) {
                params.put("forget","update");
                params.put("oldPass", confirmpayOld.getText().toString());
            }

            String url = "https://user.sportsapp.example/user/userApi.html";
            Mlog.d(TAG, url);

            AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {

                CustomProgressDialog dialog;

                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog is kept in the handler so onFinish, which runs after either
                    // success or failure, can dismiss it.
                    dialog = CustomProgressDialog.YdShow(ConfirmPasswordActivity.this, "", false, null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (dialog != null)
                        dialog.cancel();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {
                    Mlog.d(TAG, "setPay success data:" + rawJsonResponse);
                    if (response != null) {
                        // Code 0 is the failure code here, and the server message is shown. Any
                        // other code is treated as success.
                        if (response.getCode() == 0) {
                            HttpUtils.faildToast(response.getMsg(), ConfirmPasswordActivity.this);
                        } else {
                            Toast.makeText(ConfirmPasswordActivity.this, "设置成功", Toast.LENGTH_SHORT).show();

                            // Only a hash of the trimmed repeat entry is stored. Its presence
                            // makes the next visit open in change mode.
                            SharedPreferencesUtils.setStringValue(ConfirmPasswordActivity.this,
                                    "user", "PayPass", MD5Util.MD5(confirmpayAgin.getText().toString().trim()));

                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    } else {
                        HttpUtils.faildToast("请求失败", ConfirmPasswordActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                    throwable.printStackTrace();
                    Mlog.d(TAG, "setPay failed data:" + rawJsonData);

                    HttpUtils.faildToast("请求失败", ConfirmPasswordActivity.this);
                }

                @Override
                protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    // The body is parsed even for failed requests, so onFailure may receive a
                    // parsed entity. A null body yields null, which onSuccess reports as a failed
                    // request.
                    return rawJsonData != null ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.confirmpay_commit:
                setPayPassword();
                break;
        }
    }
}
