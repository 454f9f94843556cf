/*
 * Registers a new account with a phone number, SMS code and password, and then logs in with the
 * same details. Each network step posts through AsyncHttp and chains to the next one. An accepted
 * registration calls login(), and a successful login saves every getter-backed field of the user
 * model into the "user" preferences before getUserAppInfo() fetches order and post counts. Those
 * counts are stored too, and a broadcast is sent. The submit button is usable only while the
 * agreement checkbox is ticked, and the code-request button's countdown starts only after the
 * server accepts the code request.
 */
package com.drasalin.modules.register_login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.customizedview.VerifactionCountTimer;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.entity.UserEntity;
import com.drasalin.entity.UserMsgEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "RegisterActivity";
    private EditText registerIponeedit;
    private EditText registerYanzm;
    private EditText registerPassword;
    private EditText registerPasswordAgin;
    private CheckBox registerCheckBox;
    /**
     * Built once in initView around the send-code view and started from the code-request callback,
     * not from the click.
     */
    private VerifactionCountTimer timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        initView();
    }

    private void initView() {
        TextView titleName = (TextView) findViewById(R.id.title_name);
        registerIponeedit = (EditText) findViewById(R.id.register_iponeedit);
        TextView registerSendYanzm = (TextView) findViewById(R.id.register_send_yanzm);
        registerYanzm = (EditText) findViewById(R.id.regsiter_yanzm);
        registerPassword = (EditText) findViewById(R.id.regsiter_password);
        registerPasswordAgin = (EditText) findViewById(R.id.regsiter_password_agin);
        // final so the checkbox listener below can enable and restyle this button.
        final Button registerCommit = (Button) findViewById(R.id.regsiter_commit);
        registerCheckBox = (CheckBox) findViewById(R.id.regsiter_cheBox);
        timeCount = new VerifactionCountTimer(registerSendYanzm);

        titleName.setText("注册");

        findViewById(R.id.register_agree).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        registerSendYanzm.setOnClickListener(this);
        registerCommit.setOnClickListener(this);
        findViewById(R.id.regsiter_login).setOnClickListener(this);
        findViewById(R.id.regsiter_xieyi).setOnClickListener(this);


        // Keeps the submit button's enabled state, background and text colour in step with the
        // checkbox. It fires on every change, including those made by the register_agree click.
        registerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                registerCommit.setEnabled(isChecked);
                // Checked gives login_button with white text; unchecked gives login_button_1 with
                // lightgray_6 text.
                registerCommit.setBackgroundDrawable(getResources().getDrawable(isChecked ? R.drawable.login_button : R.drawable.login_button_1));
                registerCommit.setTextColor(getResources().getColor(isChecked ? R.color.white : R.color.lightgray_6));
            }
        });
    }

    /***************************
     * 获取短信验证码
     * ************************/
    private void getMobileCode() {

        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        //请求接口
        params.put("action", "get_mobilecode");
        // Sent as typed, untrimmed; "verifytype" marks the code as being for registration.
        params.put("Mobile", registerIponeedit.getText().toString());
        params.put("verifytype", "register");

        String url = "https://user.app.example/verify/api.html";
        Mlog.d(TAG, url + "?" + params.toString());

        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return rawJsonData != null ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {
                Mlog.d(TAG, "get_mobilecode success data:" + rawJsonResponse);
                if (response != null) {
                    // Code 0 shows the server's message; any other code starts the countdown, so
                    // the button only counts down after an accepted request.
                    if (response.getCode() == 0) {
                        HttpUtils.faildToast(response.getMsg(), RegisterActivity.this);
                    } else {
                        timeCount.start();
                    }
                } else {
                    HttpUtils.faildToast("请求验证码失败", RegisterActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(TAG, "get_mobilecode failed data:" + rawJsonData);
                HttpUtils.faildToast("请求验证码失败", RegisterActivity.this);
            }
        });
    }

    /**********************
     * 注册
     ************************/
    private void register() {
        // The checks run in this order and stop at the first one that fails, showing its toast;
        // nothing is sent unless all pass.
        if (registerIponeedit.getText().toString().trim().length() != 11) {
            Toast.makeText(RegisterActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(registerYanzm.getText())) {
            Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(registerPassword.getText())) {
            Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(registerPasswordAgin.getText())) {
            Toast.makeText(RegisterActivity.this, "请输入密码确认", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.equals(registerPassword.getText(), registerPasswordAgin.getText())) {
            Toast.makeText(RegisterActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else {

            RequestParams params = new RequestParams();
            //公共参数
            HttpUtils.initRequestParams(params);
            //请求接口
            params.put("action", "register");
            //手机号码
            params.put("username", registerIponeedit.getText().toString().trim());
            //用户密码
            params.put("userPass", registerPassword.getText().toString());
            //密码确认
            params.put("userpassconfirm", registerPasswordAgin.getText().toString());
            //验证码
            params.put("verifycode", registerYanzm.getText().toString());

            String url = "https://user.app.example/user/userApi.html";
            Mlog.d(TAG, url);

            AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {

                CustomProgressDialog dialog;

                @Override
                protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    // Parses only non-failure bodies; on the failure path errorResponse is
                    // therefore always null.
                    return !isFailure ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
                }

                @Override
                public void onStart() {
                    super.onStart();
                    dialog = CustomProgressDialog.YdShow(RegisterActivity.this, "", false, null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (dialog != null)
                        dialog.cancel();
                }

                @Override
                public void onSuccess(int
                                              statusCode, Header[] headers, String rawJsonResponse,
                                      BaseMsgEntity response) {

                    Mlog.d(TAG, "register success response:" + rawJsonResponse);
                    if (response != null) {
                        // Only code 1 counts as success here. login() then reads the phone and
                        // password still held in the fields.
                        if (response.getCode() == 1) {
                            Toast.makeText(RegisterActivity.this, "注册成功,将自动登陆", Toast.LENGTH_SHORT).show();
                            login();
                        } else {
                            HttpUtils.faildToast("注册失败:" + response.getMsg(), RegisterActivity.this);
                        }
                    } else {
                        HttpUtils.faildToast("注册失败", RegisterActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                    throwable.printStackTrace();
                    // errorResponse is null on this path because of parseResponse, so this logs
                    // "null" rather than the body.
                    Mlog.d(TAG, "register failed response:" + errorResponse);
                    HttpUtils.faildToast("注册失败", RegisterActivity.this);
                }
            });
        }
    }

    /*******************
     * 登陆
     **********************/
    private void login() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        //请求接口
        params.put("action", "loginapp");
        //账号
        params.put("loginname", registerIponeedit.getText().toString().trim());
        //用户密码
        params.put("userpass", registerPassword.getText().toString());

        String url = "https://user.app.example/user/userApi.html";
        Mlog.d(TAG, url);

        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<UserEntity>() {

            CustomProgressDialog dialog;

            @Override
            protected UserEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // As in register(), failure bodies are not parsed.
                return !isFailure ? JsonParser.json2object(rawJsonData, UserEntity.class) : null;
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog = CustomProgressDialog.YdShow(RegisterActivity.this, "", false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserEntity response) {
                Mlog.d(TAG, "loginapp success response:" + rawJsonResponse);
                if (response != null) {
                    // Code 1 means logged in; any other code shows the server's message.
                    if (response.getCode() == 1) {
                        UserEntity.UserModelBean user = response.getUserModel();
                        Toast.makeText(RegisterActivity.this, "自动登录成功", Toast.LENGTH_SHORT).show();
                        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
                        // The user fields are committed before getUserAppInfo() runs, so the
                        // stored login data is already written when it builds its request.
                        fillUserDataToSP(user, sharedPreferences);
                        getUserAppInfo();
                        setResult(RESULT_OK);
                    } else {
                        HttpUtils.faildToast("自动登录失败:" + response.getMsg(), RegisterActivity.this);
                    }
                } else {
                    HttpUtils.faildToast("自动登录失败", RegisterActivity.this);
                }
                // Runs after every branch, so the screen sets RESULT_OK and closes even when the
                // auto-login is refused or the body is null.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(TAG, "loginapp failed response:" + errorResponse);
                HttpUtils.faildToast("自动登录失败", RegisterActivity.this);
                // Closes without calling setResult, so the caller gets the Activity's default
                // result for this case.
                finish();
            }
        });
    }

    /*******************************************************
     * 获取用户的订单数与帖子数
     *********************************************************/
    private void getUserAppInfo() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        //请求接口
        params.put("action", "userApp");
        //用户ID
        params.put("userid", SharedPreferencesUtils.getUserId(this));

        String url = "https://app.example/bbs/userApp.html";
        Mlog.d(TAG, url + "?" + params.toString());

        // Uses GET, unlike the other calls here, which all POST.
        AsyncHttp.get(url, params, new BaseJsonHttpResponseHandler<UserMsgEntity>() {
            @Override
            protected UserMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return !isFailure ? JsonParser.json2object(rawJsonData, UserMsgEntity.class) : null;
            }

            // onStart and onFinish only call super; this request shows no dialog.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserMsgEntity response) {
                Mlog.d(TAG, "getUserAppInfo success response:" + rawJsonResponse);
                //得到数据
                if (response != null && response.getCode() == 1) {
                    //保存数据
                    SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Both counts are stored as ints in the same "user" preferences as the login
                    // fields.
                    editor.putInt("orderCount", response.getOrderCount()).putInt("bbsCount", response.getBbsCount());
                    editor.commit();
                    //通知用户中心数据已经得到
                    Intent intent = new Intent();
                    // The broadcast carries only the action and IsSuccess=true; the counts
                    // themselves are read from preferences.
                    intent.setAction("com.drasalin.modules.personal_center.UserCenterFragment.InfoChange");
                    intent.putExtra("IsSuccess", true);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserMsgEntity errorResponse) {
                // A failure is only logged; the user sees no toast because login already
                // succeeded.
                throwable.printStackTrace();
                Mlog.d(TAG, "getUserAppInfo failed response:" + errorResponse);
            }
        });
    }

    /********************************************
     * 用SharedPreferences保存登陆用户信息
     ************************************/
    private void fillUserDataToSP(UserEntity.UserModelBean user, SharedPreferences sp) {
        // Every declared field of UserModelBean is walked via reflection, so adding a field with a
        // matching getter adds a stored key with no change here.
        Field[] fields = UserEntity.UserModelBean.class.getDeclaredFields();
        if (fields != null) {
            SharedPreferences.Editor editor = sp.edit();
            for (Field f : fields) {
                // 跳过编译器生成的字段
                if (!f.isSynthetic()) {
                    try {
                        // The getter name is "get" plus the field name as written: field "Mobile"
                        // gives getMobile, while a field "userId" would look for getuserId.
                        Method method = UserEntity.UserModelBean.class.getDeclaredMethod("get" + f.getName());
                        method.setAccessible(true);
                        try {
                            // Each value is stored under the field's own name as the key, e.g.
                            // "Mobile".
                            editor.putString(f.getName(), (String) method.invoke(user));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    } catch (NoSuchMethodException e) {
                        // A field with no matching getter is logged and skipped, and the loop
                        // carries on with the rest.
                        e.printStackTrace();
                    }
                }
            }
            // One commit at the end writes all collected keys together.
            editor.commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.register_send_yanzm:
                // Checks the raw length without trimming, so an 11-digit number with a trailing
                // space (length 12) is refused here.
                if (registerIponeedit.getText().toString().length() != 11) {
                    Toast.makeText(RegisterActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getMobileCode();
                }
                break;
            case R.id.regsiter_commit:
                register();
                break;
            case R.id.register_agree:
                // Toggles the checkbox, which fires its listener and so updates the submit button
                // as well.
                if (registerCheckBox.isChecked()) {
                    registerCheckBox.setChecked(false);
                } else {
                    registerCheckBox.setChecked(true);
                }
                break;
            case R.id.regsiter_login:
                // Returns to the previous screen by closing this one, with no result set.
                finish();
                break;
            default:
                break;
        }
    }
}
