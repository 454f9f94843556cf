/*
 * Verifies a phone number by SMS code and then hands off to SetNewPasswordActivity, in either a
 * forgotten-password mode or a change-password mode chosen by the isForget extra. The send-code
 * button checks the number, posts a get_mobilecode request and starts a countdown on that button.
 * The next button checks the number and the code, then posts a forgetInVerify request. A nonzero
 * response code opens SetNewPasswordActivity for result under request code 1, and when that screen
 * returns RESULT_OK this one finishes as well. Both requests run asynchronously and report
 * problems through toasts.
 */
package com.drasalin.modules.register_login;

import android.content.Intent;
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
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ModifyPasswordActivity";
	private ImageView titleBack;
	private TextView titleName;
	/**
	 * 输入手机号码
	 */
	private EditText modifyIpone;
	/**
	 * 发验证码
	 */
	private TextView modifyFayanzm;
	/**
	 * 输入验证码
	 */
	private EditText modifyYanzm;
	/**
	 * 下一步
	 */
	private TextView modifyNext;
	/**
	 * 找回密码   更改密码   
	 */
	private boolean isForget;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		// Defaults to false when the extra is absent, so a plain launch gets the change-password
		// mode; it is read before initView because the title depends on it.
		isForget = getIntent().getBooleanExtra("isForget", false);
		initView();
	}
	private void initView(){
		titleBack = (ImageView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		modifyIpone = (EditText) findViewById(R.id.modify_ipone);
		modifyFayanzm = (TextView) findViewById(R.id.modify_fayanzm);
		modifyYanzm = (EditText) findViewById(R.id.modify_yanzm);
		modifyNext = (TextView) findViewById(R.id.modify_next);
		if(isForget){
			titleName.setText("找回密码");
		}else{
			titleName.setText("更改登录密码");
		}
		// All three clickable views share this activity as their listener, and onClick tells them
		// apart by view id.
		titleBack.setOnClickListener(this);
		modifyFayanzm.setOnClickListener(this);
		modifyNext.setOnClickListener(this);
	}
	/**
	 * 获取手机验证码
	 */
	private void getMobileCode(){
		RequestParams params = new RequestParams();
		// The shared helper fills the params before the action-specific keys are put.
		HttpUtils.initRequestParams(params);
		params.put("action", "get_mobilecode");
		// Trimmed the same way onClick validated it, so the 11 characters that were checked are
		// the ones that get sent.
		params.put("Mobile", modifyIpone.getText().toString().trim());
		String url = "https://user.sportsapp.example/verify/api.html";
		Mlog.d(TAG, url+"?"+params.toString());
		AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseMsgEntity response) {
				Mlog.d(TAG, "get_mobilecode success data:"+rawJsonResponse);
				if (response!=null) {
					// Code 0 is the refusal case and shows the server's message; any other code
					// shows nothing, since the countdown has already started.
					if (response.getCode() == 0) {
						HttpUtils.faildToast(response.getMsg(), ModifyPasswordActivity.this);
					}
				}else{
					// A null entity comes from parseResponse when the raw body was null.
					HttpUtils.faildToast("请求验证码失败", ModifyPasswordActivity.this);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
				// Transport and parse failures end here: the throwable is printed, and a generic
				// toast replaces any server message.
				throwable.printStackTrace();
				Mlog.d(TAG, "get_mobilecode failed data:"+rawJsonData);
				HttpUtils.faildToast("请求验证码失败", ModifyPasswordActivity.this);
			}

			@Override
			protected BaseMsgEntity parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
				// Null raw data yields null instead of reaching the parser, and the callbacks
				// treat that as a failed request.
				return rawJsonData!=null?JsonParser.json2object(rawJsonData, BaseMsgEntity.class):null;
			}
		});

	}
	
	private void next(){
		// The number is checked before the code, and only an exact length of 11 after trimming
		// passes; any characters count. For example, " 13800000000 " passes, while "1380000000"
		// (10 characters) fails.
		if (modifyIpone.getText().toString().trim().length()!=11) {
			Toast.makeText(ModifyPasswordActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(modifyYanzm.getText())){
			Toast.makeText(ModifyPasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		HttpUtils.initRequestParams(params);
		// The same action serves both modes; the change mode is marked only by the extra
		// forget=update key plus the stored UserID.
		params.put("action", "forgetInVerify");
		params.put("username", modifyIpone.getText().toString().trim());
		params.put("verifycode", modifyYanzm.getText().toString());
		if(!isForget){
			params.put("forget", "update");
			SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
			// Read from the "user" preferences, and null when the key was never written.
			String userId = sharedPreferences.getString("UserID", null);
			params.put("userId", userId);
		}
		String url = "https://user.sportsapp.example/user/userApi.html";
		Mlog.d(TAG, url+"?"+params.toString());
		AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
			// Kept per request, so onFinish cancels the same dialog this handler opened in
			// onStart.
			private CustomProgressDialog Dialog;
			@Override
			public void onStart() {
				super.onStart();
				Dialog =CustomProgressDialog.YdShow(ModifyPasswordActivity.this, "", false, null);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Guards the case where onStart never assigned a dialog.
				if (Dialog!=null) {
					Dialog.cancel();
				}
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseMsgEntity response) {
				Mlog.d(TAG, "forgetInVerify success data:"+rawJsonResponse);
				if (response!=null) {
					// Code 0 means the server refused; any nonzero code counts as verified and
					// moves on to the next screen.
					if (response.getCode() == 0) {
						HttpUtils.faildToast(response.getMsg(), ModifyPasswordActivity.this);
					}else{
						Intent intent=new Intent(ModifyPasswordActivity.this,SetNewPasswordActivity.class);
						// The trimmed number is passed on as the username for the new-password
						// screen.
						intent.putExtra("username", modifyIpone.getText().toString().trim());
						// Request code 1 is the value onActivityResult checks for.
						ModifyPasswordActivity.this.startActivityForResult(intent, 1);
					}
				}else{
					HttpUtils.faildToast("请求失败", ModifyPasswordActivity.this);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
				throwable.printStackTrace();
				Mlog.d(TAG, "forgetInVerify failed data:"+rawJsonData);
				HttpUtils.faildToast("请求失败", ModifyPasswordActivity.this);
			}

			@Override
			protected BaseMsgEntity parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
				return rawJsonData!=null?JsonParser.json2object(rawJsonData, BaseMsgEntity.class):null;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks must hold, so a cancelled new-password screen leaves this one open for
		// another attempt.
		if(resultCode==RESULT_OK && requestCode==1){
			ModifyPasswordActivity.this.finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			ModifyPasswordActivity.this.finish();
			break;
		case R.id.modify_fayanzm://发验证码
			// Same length rule as next(), applied before any request, so no code is sent for a bad
			// number.
			if (modifyIpone.getText().toString().trim().length()!=11) {
				Toast.makeText(ModifyPasswordActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			getMobileCode();//获取验证码
			// A new timer is made on each tap and bound to the send button, and it starts right
			// after the request is queued.
			VerifactionCountTimer timeCount = new VerifactionCountTimer(modifyFayanzm);
			timeCount.start();
			break;
		case R.id.modify_next://下一步
			next();
			break;
		}
	}

}
