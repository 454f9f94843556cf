/*
 * Lets the user edit their nickname, prefilled from the "user" preferences, and submits it when
 * the title_4_cancel view is tapped. update rejects blank input, then posts action setNickName
 * with the stored UserID while a progress dialog is shown. When the server replies with code 1,
 * the nickname it returns is written back to preferences, RESULT_OK is set and the screen closes.
 * Every other outcome shows a failure toast and leaves the screen open for another try.
 */
package com.drasalin.modules.personal_center;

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
import com.drasalin.entity.UserEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 描述:修改昵称
 */
public class ModifyNameActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG="ModifyNameActivity";
    private ImageView title4Back;
    private TextView title4All;
    private TextView title4Cancel;
    private EditText modifyName;
    private ImageView modifyNameClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.modify_name);

        initView();
        setLisenter();
    }

    private void initView() {
        title4Back = (ImageView)findViewById(R.id.title_4_back);
        title4All = (TextView)findViewById(R.id.title_4_all);
        title4Cancel =(TextView)findViewById(R.id.title_4_cancel);
        modifyName = (EditText)findViewById(R.id.modify_name);
        modifyNameClear = (ImageView)findViewById(R.id.modify_name_clear);

        // Falls back to an empty field when no NickName has been stored.
        modifyName.setText(getSharedPreferences("user", Context.MODE_PRIVATE).getString("NickName",""));

    }

    private void setLisenter() {
        title4Back.setOnClickListener(this);
        modifyNameClear.setOnClickListener(this);
        title4Cancel.setOnClickListener(this);
    }

    /**
     * The same trimmed text is used for the check and for the sent value, so input made only of
     * spaces is rejected and surrounding spaces are never sent.
     */
    private void update() {
        if (TextUtils.isEmpty(modifyName.getText().toString().trim())) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            HttpUtils.initRequestParams(params);
            params.put("action","setNickName");
            params.put("nickName",modifyName.getText().toString().trim());
            // An empty string is sent when no UserID is stored; the request still goes out.
            params.put("userid",getSharedPreferences("user", Context.MODE_PRIVATE).getString("UserID",""));

            String url = "https://user.app.example/user/userApi.html";

            Mlog.d(TAG, url+"?"+params.toString());
            AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<UserEntity>() {
                // Held per handler, so each submission creates its own dialog and onFinish cancels
                // that one.
                CustomProgressDialog dialog;
                @Override
                public void onStart() {
                    super.onStart();
                    dialog = CustomProgressDialog.YdShow(ModifyNameActivity.this,"",false,null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (dialog != null){
                        dialog.cancel();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserEntity response) {
                    Mlog.d(TAG, "setNickName success response:" + rawJsonResponse);
                    if(response!=null){
                        if (response.getCode() == 1){
                            UserEntity.UserModelBean user = response.getUserModel();
                            Toast.makeText(ModifyNameActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                            SharedPreferences sharedPreferences = getSharedPreferences("user",Context.MODE_PRIVATE);
                            // Stores the nickname from the server's user model rather than the
                            // typed text, and commit writes it synchronously before finish runs.
                            sharedPreferences.edit().putString("NickName",user.getNickName()).commit();
                            // Tells a caller that started this screen for a result that the name
                            // was changed.
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            // A response with a code other than 1 shows the server's msg after the
                            // failure prefix.
                            HttpUtils.faildToast("修改失败:"+response.getMsg(), ModifyNameActivity.this);
                        }
                    }else{
                        HttpUtils.faildToast("修改失败", ModifyNameActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserEntity errorResponse) {
                    throwable.printStackTrace();
                    Mlog.d(TAG, "setNickName failed response:" + errorResponse);
                    HttpUtils.faildToast("修改失败", ModifyNameActivity.this);
                }

                @Override
                protected UserEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    // Only bodies from the success path are parsed; the failure path hands
                    // onFailure a null entity.
                    return !isFailure?JsonParser.json2object(rawJsonData, UserEntity.class):null;
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_4_back:
                finish();
                break;
            case R.id.title_4_cancel:
                update();
                break;
            case R.id.modify_name_clear:
                // Only empties the field; nothing is saved until update runs.
                modifyName.setText("");
                break;
        }
    }
}
