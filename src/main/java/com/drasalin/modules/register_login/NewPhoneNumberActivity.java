/*
 * Lets a signed-in user replace their phone number: the user types the new number, requests an SMS
 * code for it, enters the code and submits. Both steps check that the trimmed number is 11
 * characters long and then post to the server through AsyncHttp; replies are parsed into
 * BaseMsgEntity or UserEntity. The stored "Mobile" value in the "user" preferences is sent as the
 * old number, and once the change succeeds it is overwritten along with "UserName". The activity
 * then returns RESULT_OK to its caller and closes.
 */
package com.drasalin.modules.register_login;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.drasalin.customizedview.VerifactionCountTimer;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.entity.UserEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class NewPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NewPhoneNumberActivity";
    private ImageView titleBack;
    /**
     * Phone input; its trimmed text is what gets validated, sent for the SMS code and sent as the
     * new username.
     */
    private EditText newPhoneIpone;
    private TextView newPhoneFayanzm;
    /**
     * SMS code input; sent as typed, without trimming.
     */
    private EditText newPhoneYanzm;
    private TextView newPhoneNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_phone_number);
        initView();
        setLisenter();
    }

    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        newPhoneIpone = (EditText) findViewById(R.id.new_phone_ipone);
        newPhoneFayanzm = (TextView) findViewById(R.id.new_phone_fayanzm);
        newPhoneYanzm = (EditText) findViewById(R.id.new_phone_yanzm);
        newPhoneNext = (TextView) findViewById(R.id.new_phone_next);
        titleName.setText("设置新手机号码");
    }

    /**
     * The three clickable views all route to onClick, which dispatches on view id.
     */
    private void setLisenter() {
        titleBack.setOnClickListener(this);
        newPhoneFayanzm.setOnClickListener(this);
        newPhoneNext.setOnClickListener(this);
    }

    /*******************
     * 获取短信验证码
     ********************/
    private void getMobileCode() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        //请求接口
        params.put("action", "get_mobilecode");
        //手机号码
        params.put("Mobile", newPhoneIpone.getText().toString().trim());

        String url = "https://user.app.example/verify/api.html";
        Mlog.d(TAG, url + "?" + params.toString());

        // The reply handler's callbacks run on the calling thread, so the toasts below can touch
        // the UI directly.
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // The body is parsed on both success and failure paths; only a null body gives a
                // null entity.
                return rawJsonData != null ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, BaseMsgEntity response) {
                Mlog.d(TAG, "get_mobilecode success data:" + rawJsonResponse);
                if (response != null) {
                    // Code 0 means the server refused the request and its message is shown; any
                    // other code shows nothing, because the countdown was already started in
                    // onClick.
                    if (response.getCode() == 0) {
                        HttpUtils.faildToast(response.getMsg(), NewPhoneNumberActivity.this);
                    }
                } else {
                    // A null entity here means the body was null.
                    HttpUtils.faildToast("请求验证码失败", NewPhoneNumberActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String rawJsonData,
                                  BaseMsgEntity errorResponse) {

                throwable.printStackTrace();
                Mlog.d(TAG, "get_mobilecode failed data:" + rawJsonData);
                HttpUtils.faildToast("请求验证码失败", NewPhoneNumberActivity.this);
            }
        });
    }

    /*******************
     * 设置新的手机号码
     ********************/
    private void setNewPhoneNum() {
        // The trimmed length must be exactly 11: "13800000000" passes, a 10-digit entry fails.
        // Surrounding spaces are ignored.
        if (newPhoneIpone.getText().toString().trim().length() != 11) {
            Toast.makeText(NewPhoneNumberActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPhoneYanzm.getText())) {
            Toast.makeText(NewPhoneNumberActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            HttpUtils.initRequestParams(params);
            //请求接口
            params.put("action", "setTel");
            //新手机号码
            params.put("username", newPhoneIpone.getText().toString().trim());
            //旧手机号码
            SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
            // Falls back to null when no "Mobile" key has been stored in the "user" preferences.
            params.put("oldUserName", sp.getString("Mobile", null));
            //短信验证码
            params.put("verifycode", newPhoneYanzm.getText().toString());

            String url = "https://user.app.example/user/userApi.html";
            Mlog.d(TAG, url + "?" + params.toString());

            AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<UserEntity>() {

                CustomProgressDialog dialog;

                @Override
                protected UserEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    return rawJsonData != null ? JsonParser.json2object(rawJsonData, UserEntity.class) : null;
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog lives in the handler so that onFinish can close the same
                    // instance.
                    dialog = CustomProgressDialog.YdShow(NewPhoneNumberActivity.this, "", false, null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both onSuccess and onFailure, so the dialog is closed on
                    // every outcome.
                    if (dialog != null)
                        dialog.cancel();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserEntity response) {
                    Mlog.d(TAG, "setTel success data:" + rawJsonResponse);
                    if (response != null) {
                        // Code 0 is failure; any non-zero code is treated as success.
                        if (response.getCode() == 0) {
                            HttpUtils.faildToast(response.getMsg(), NewPhoneNumberActivity.this);
                        } else {
                            Toast.makeText(NewPhoneNumberActivity.this, "手机号码修改成功", Toast.LENGTH_SHORT).show();
                            SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                            // Replacing the stored "Mobile" means the next change sends this new
                            // number as oldUserName.
                            sp.edit().putString("Mobile", response.getUserModel().getMobile())
                                    .putString("UserName", response.getUserModel().getUserName())
                                    .commit();
                            // Lets the calling screen know that the number changed before this one
                            // closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        HttpUtils.faildToast("请求失败", NewPhoneNumberActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode,
                                      Header[] headers, Throwable throwable,
                                      String rawJsonData, UserEntity errorResponse) {

                    throwable.printStackTrace();
                    Mlog.d(TAG, "setTel failed data:" + rawJsonData);
                    HttpUtils.faildToast("请求失败", NewPhoneNumberActivity.this);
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
            case R.id.new_phone_fayanzm:
                // Same 11-character trimmed check as in setNewPhoneNum, so no request goes out for
                // a bad number.
                if (newPhoneIpone.getText().toString().trim().length() != 11) {
                    Toast.makeText(NewPhoneNumberActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getMobileCode();
                    //设置计时器
                    VerifactionCountTimer timeCount = new VerifactionCountTimer(newPhoneFayanzm);
                    timeCount.start();
                }
                break;
            case R.id.new_phone_next:
                setNewPhoneNum();
                break;
            default:
                break;
        }
    }
}
