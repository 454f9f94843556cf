/*
 * Lets a user set a new password for the account named by the intent's "username" extra. Tapping
 * confirm posts both password entries with a reSetPwd action. A progress dialog stays up while the
 * request runs. A reply with code 1 closes the screen with RESULT_OK, and any other outcome shows
 * a failure toast and keeps the screen open.
 */
package com.drasalin.modules.register_login;

import android.os.Bundle;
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
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class SetNewPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetNewPasswordActivity";
    private EditText setNewPassword;
    private EditText setNewAgin;
    /**
     * Set once in onCreate from the "username" extra and sent as-is with each reset request; it
     * stays null if the caller put no such extra.
     */
    private String username;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_new_password);
        initView();
        username = getIntent().getStringExtra("username");
    }

    private void initView() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        //新密码输入框
        setNewPassword = (EditText) findViewById(R.id.set_new_password);
        //再次输入框
        setNewAgin = (EditText) findViewById(R.id.set_new_agin);
        //确认按钮
        Button setNewCommit = (Button) findViewById(R.id.set_new_commit);

        titleName.setText("设置新密码");

        titleBack.setOnClickListener(this);
        setNewCommit.setOnClickListener(this);
    }

    /**
     * Both password fields are sent exactly as typed; nothing here compares them or checks that
     * they are non-empty before posting.
     */
    private void commit() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "reSetPwd");
        params.put("username",username);
        params.put("userPass",setNewPassword.getText().toString());
        params.put("userpassconfirm",setNewAgin.getText().toString());
        final String url = "https://user.service.example/user/userApi.html";
        Mlog.d(TAG, url);
        // The handler's dialog field links onStart to onFinish, so the spinner shown when the
        // request begins is the one cancelled when it ends, whatever the outcome.
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<UserEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
                 dialog = CustomProgressDialog.YdShow(
                        SetNewPasswordActivity.this, "", false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Guards the cancel for the case where no dialog was stored.
                if (null != dialog) {
                    dialog.cancel();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserEntity response) {
                Mlog.d(TAG, "reSetPwd success response:" + rawJsonResponse);
                if (null != response) {
                    // Only code 1 counts as success; the result lets the caller tell a completed
                    // reset from a back press, which finishes with no result set.
                    if (response.getCode() == 1) {
                        Toast.makeText(SetNewPasswordActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                        SetNewPasswordActivity.this.setResult(RESULT_OK);
                        SetNewPasswordActivity.this.finish();
                    } else {
                        HttpUtils.faildToast("设置失败:" + response.getMsg(), SetNewPasswordActivity.this);
                    }
                } else {
                    // Reached when parseResponse produced no entity.
                    HttpUtils.faildToast("设置失败",SetNewPasswordActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserEntity errorResponse) {
                throwable.printStackTrace();
                // errorResponse is always null here because parseResponse returns null whenever
                // isFailure is true.
                Mlog.d(TAG, "reSetPwd failed response:" + errorResponse);
                HttpUtils.faildToast("设置失败", SetNewPasswordActivity.this);
            }

            @Override
            protected UserEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Only a success body is parsed into a UserEntity; a failure body is never parsed.
                return isFailure ? null : JsonParser.json2object(rawJsonData, UserEntity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.set_new_commit:
                commit();//确认按钮
                break;
        }
    }
}
