/*
 * Logs a user in against the user API with a phone number and password. On success, every declared
 * field of the returned user model is copied into the "user" shared preferences by reflection, and
 * the activity returns RESULT_OK. A text watcher shared by both input fields switches the login
 * button between active and inactive styles as the fields fill or empty. The screen can also clear
 * the phone field, toggle password visibility, open password recovery, and open registration for a
 * result, so that a successful registration closes this screen with RESULT_OK too. getUserAppInfo
 * fetches order and forum counts, stores them in the same preferences and broadcasts a change
 * notice.
 */
package com.drasalin.modules.register_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CustomProgressDialog;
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

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    /**
     * Request code for the registration screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_REGISTER = 1;

    /**
     * 用户登录电话号码编辑框
     */
    private EditText loginIponeedit;
    /**
     * 用户密码编辑框
     */
    private EditText loginPasedit;
    /**
     * 登录
     */
    private Button loginCommit;
    /**
     * 用户名删除按纽
     */
    private ImageView loginUserDelete;
    /**
     * 用户密码显示隐藏
     */
    private ImageView loginUserXianshi;

    /**
     * 密码是否为明文显示状态标识
     */
    private boolean passShow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initView();
    }

    private void initView() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        loginIponeedit = (EditText) findViewById(R.id.login_iponeedit);
        loginPasedit = (EditText) findViewById(R.id.login_pasedit);
        loginCommit = (Button) findViewById(R.id.login_commit);
        loginUserDelete = (ImageView) findViewById(R.id.login_user_delete);
        loginUserXianshi = (ImageView) findViewById(R.id.login_user_xianshi);
        TextView loginForgetpas = (TextView) findViewById(R.id.login_forgetpas);
        TextView loginRegister = (TextView) findViewById(R.id.login_register);

        // One watcher instance listens to both fields, so its valid flag tracks their combined
        // state rather than either field alone.
        TextWatcher watcher = new TextWatcher() {

            // Remembers the current button style, so the background and colour are reset only when
            // the state actually changes.
            boolean valid;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                //控制状态按钮
                if (!valid && loginIponeedit.getText().length() > 0 && loginPasedit.getText().length() > 0) {
                    valid = true;
                    loginCommit.setBackgroundResource(R.drawable.login_button);
                    loginCommit.setTextColor(getResources().getColor(R.color.white));
                }

                // The button returns to the inactive style as soon as either field is emptied.
                if (valid && (loginIponeedit.getText().length() == 0 || loginPasedit.getText().length() == 0)) {
                    valid = false;
                    loginCommit.setBackgroundResource(R.drawable.login_button_1);
                    loginCommit.setTextColor(getResources().getColor(R.color.lightgray_6));
                }
            }
        };
        loginPasedit.addTextChangedListener(watcher);
        loginIponeedit.addTextChangedListener(watcher);

        titleName.setText("登录");

        titleBack.setOnClickListener(this);
        loginCommit.setOnClickListener(this);
        loginForgetpas.setOnClickListener(this);
        loginRegister.setOnClickListener(this);
        loginUserDelete.setOnClickListener(this);
        loginUserXianshi.setOnClickListener(this);
    }

    /**
     * 登录
     */
    private void login() {
        // The phone number must be exactly 11 characters as typed, spaces included, although it is
        // sent trimmed.
        if (loginIponeedit.getText().length() != 11)
            Toast.makeText(this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(loginPasedit.getText()))
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        else {
            RequestParams params = new RequestParams();
            HttpUtils.initRequestParams(params);
            params.put("action", "loginapp");
            params.put("loginname", loginIponeedit.getText().toString().trim());
            // The password is sent as typed, without trimming.
            params.put("userpass", loginPasedit.getText().toString());

            String url = "https://user.sportsapp.example/user/userApi.html";
            Mlog.d(TAG, url);

            AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<UserEntity>() {

                CustomProgressDialog dialog;

                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog is kept in the handler so onFinish can dismiss it after success
                    // or failure.
                    dialog = CustomProgressDialog.YdShow(LoginActivity.this, "", false, null);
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
                        // Only code 1 counts as success here. Any other code shows the server
                        // message after the failure text.
                        if (response.getCode() == 1) {
                            UserEntity.UserModelBean user = response.getUserModel();

                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                            SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                            // The preferences are filled before RESULT_OK is set and the screen
                            // finishes.
                            fillUserDataToSP(user, sharedPreferences);

                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            HttpUtils.faildToast("登录失败:" + response.getMsg(), LoginActivity.this);
                        }
                    } else {
                        HttpUtils.faildToast("登录失败", LoginActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserEntity errorResponse) {
                    throwable.printStackTrace();
                    Mlog.d(TAG, "loginapp failed response:" + errorResponse);

                    HttpUtils.faildToast("登录失败", LoginActivity.this);
                }

                @Override
                protected UserEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    // Failed requests are not parsed, so onFailure always receives a null entity
                    // and its log prints null.
                    return !isFailure ? JsonParser.json2object(rawJsonData, UserEntity.class) : null;
                }
            });
        }
    }

    private void getUserAppInfo() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "userApp");
        // The user id comes from SharedPreferencesUtils for this context.
        params.put("userid", SharedPreferencesUtils.getUserId(this));

        String url = "https://sportsapp.example/bbs/bbsapi.html";
        Mlog.d(TAG, url + "?"  + params.toString());

        AsyncHttp.get(url, params, new BaseJsonHttpResponseHandler<UserMsgEntity>() {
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
                if (response != null) {
                    if (response.getCode() == 1) {
                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // The counts are stored as ints, and commit writes them synchronously, so
                        // they are saved before the broadcast below is sent.
                        editor.putInt("orderCount", response.getOrderCount());
                        editor.putInt("bbsCount", response.getBbsCount());

                        editor.commit();

                        // 广播更新我的页面数据
                        Intent intent = new Intent();
                        // Receivers registered for this action string get the notice with
                        // IsSuccess set to true.
                        intent.setAction("com.drasalin.modules.personal_center.UserCenterFragment.InfoChange");
                        intent.putExtra("IsSuccess", true);
                        sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserMsgEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(TAG, "getUserAppInfo failed response:" + errorResponse);
            }

            @Override
            protected UserMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // As in login, failed requests yield a null entity, so only successful replies
                // reach the code check.
                return !isFailure ? JsonParser.json2object(rawJsonData, UserMsgEntity.class) : null;
            }
        });
    }

    /**
     * 填充用户数据至Sp
     * @param user
     * @param sp
     */
    private void fillUserDataToSP(UserEntity.UserModelBean user, SharedPreferences sp) {
        // Only fields declared in the user model class itself are walked; inherited fields are not
        // included.
        Class cl = UserEntity.UserModelBean.class;
        Field[] fields = cl.getDeclaredFields();

        if (fields != null) {
            SharedPreferences.Editor editor = sp.edit();

            for (Field f : fields) {
                // Synthetic fields are skipped, so only fields written in the class are copied.
                if (!f.isSynthetic()) {
                    // The getter name is "get" followed by the field name exactly as declared,
                    // with no case change. For example, a field named Mobile would be read through
                    // getMobile and stored under the key Mobile.
                    String methodName = "get" + f.getName();
                    try {
                        // A field without such a getter throws NoSuchMethodException, which is
                        // printed. That field is skipped and the loop continues with the rest.
                        Method method = cl.getDeclaredMethod(methodName);
                        method.setAccessible(true);

                        try {
                            // Each value is stored as a string under the field name. A null value
                            // passed to putString removes that key.
                            editor.putString(f.getName(), (String) method.invoke(user));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }

            // All values are committed in one batch after the loop, so a field that fails does not
            // stop the others from being saved.
            editor.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act. A cancelled registration leaves the login screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //从注册页面注册成功，直接回上一页
                case REQUEST_CODE_REGISTER:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            //用户名框内删除按纽
            case R.id.login_user_delete:
                // Clearing the phone field fires the watcher, which switches the button back to
                // its inactive style.
                loginIponeedit.setText("");
                break;
            //用户密码显示隐藏状态变化
            case R.id.login_user_xianshi:
                // The flag and the icon flip together with the transformation, so each tap
                // alternates between hidden and plain-text display.
                if (passShow) {
                    passShow = false;
                    loginUserXianshi.setImageResource(R.mipmap.pass_go);
                    loginPasedit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passShow = true;
                    loginUserXianshi.setImageResource(R.mipmap.pass_visible);
                    // HideReturnsTransformationMethod shows the password as plain text.
                    loginPasedit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.login_commit:
                login();
                break;
            case R.id.login_forgetpas:
                Intent intent = new Intent(LoginActivity.this, ModifyPasswordActivity.class);
                // The password screen is opened with the isForget extra set to true.
                intent.putExtra("isForget", true);
                startActivity(intent);
                break;
            case R.id.login_register:
                // Registration is started for a result so that onActivityResult can also close
                // this screen after a successful registration.
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_CODE_REGISTER);
                break;
        }
    }
}
