/*
 * Changes the account's phone number. It checks the new number, an SMS code and the login
 * password, then posts an updateTel request, and opens NewPhoneNumberActivity when that request is
 * accepted. The send-code button posts get_mobilecode for the typed number and starts a countdown
 * on that button. The updateTel request carries the typed number as username, the password, the
 * stored Mobile as oldUserName, and the code. A RESULT_OK from NewPhoneNumberActivity under
 * request code 1 is forwarded to this screen's caller, and then this screen finishes.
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
 * 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ModifyPhoneActivity";
	private ImageView titleBack;
	private TextView titleName;
	
	/**
	 * Trimmed, and required to be exactly 11 characters, before either request is sent.
	 */
	private EditText modifyPhIpone;  
	
	private TextView modifyPhFayanzm;
	
	private EditText modifyPhYanzm;
	
	/**
	 * Only checked for being non-empty, and sent without trimming.
	 */
	private EditText modifyPhPassword;
	
	private TextView modifyPhNext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_phone);
		initView();
	}
	private void initView(){
		titleBack = (ImageView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		
		modifyPhIpone = (EditText) findViewById(R.id.modify_ph_ipone);
		modifyPhFayanzm = (TextView) findViewById(R.id.modify_ph_fayanzm);
		
		modifyPhYanzm = (EditText) findViewById(R.id.modify_ph_yanzm);
		modifyPhPassword = (EditText) findViewById(R.id.modify_ph_password);
		modifyPhNext = (TextView) findViewById(R.id.modify_ph_next);
		// The title is fixed here, unlike the other screens that pick one by mode.
		titleName.setText("修改手机号");
		titleBack.setOnClickListener(this);
		modifyPhFayanzm.setOnClickListener(this);
		modifyPhNext.setOnClickListener(this);
	}
	/**
	 * 获取手机验证码
	 */
	private void getMobileCode(){
		RequestParams params = new RequestParams();
		// The shared helper fills the params first, and the action and number are added after it.
		HttpUtils.initRequestParams(params);
		params.put("action", "get_mobilecode");
		params.put("Mobile", modifyPhIpone.getText().toString().trim());
		String url = "https://user.sportsapp.example/verify/api.html";
		Mlog.d(TAG, url+"?"+params.toString());
		AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseMsgEntity response) {
				Mlog.d(TAG, "get_mobilecode success data:"+rawJsonResponse);
				if (response!=null) {
					// Code 0 is a refusal and shows the server's message; other codes show nothing
					// while the countdown runs.
					if (response.getCode() == 0) {
						HttpUtils.faildToast(response.getMsg(), ModifyPhoneActivity.this);
					}
				}else{
					// Reached when parseResponse returned null for a null body.
					HttpUtils.faildToast("请求验证码失败", ModifyPhoneActivity.this);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
				// Transport and parse failures print the throwable and show a fixed toast.
				throwable.printStackTrace();
				Mlog.d(TAG, "get_mobilecode failed data:"+rawJsonData);
				HttpUtils.faildToast("请求验证码失败", ModifyPhoneActivity.this);
			}
			@Override
			protected BaseMsgEntity parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
				// A null raw body returns null without calling the parser.
				return rawJsonData!=null?JsonParser.json2object(rawJsonData, BaseMsgEntity.class):null;
			}
		});
	}
	
	private void next(){
		// The three checks run in order (number length, then code, then password), and the first
		// one to fail shows its toast and stops. For example, a valid number with an empty code
		// never gets to the password check.
		if (modifyPhIpone.getText().toString().trim().length()!=11) {
			Toast.makeText(ModifyPhoneActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(modifyPhYanzm.getText())){
			Toast.makeText(ModifyPhoneActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(modifyPhPassword.getText())){
			Toast.makeText(ModifyPhoneActivity.this, "请输入登录密码", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		HttpUtils.initRequestParams(params);
		params.put("action", "updateTel");
		params.put("username", modifyPhIpone.getText().toString().trim());
		params.put("userPass", modifyPhPassword.getText().toString());
		SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
		// Null when no Mobile key is stored; it is sent as oldUserName beside the typed new
		// number.
		String mobile = sharedPreferences.getString("Mobile", null);
		params.put("oldUserName", mobile);
		params.put("verifycode", modifyPhYanzm.getText().toString());
		String url = "https://user.sportsapp.example/user/userApi.html";
		// params carry the login password, so only the url is logged
		Mlog.d(TAG, url);
		// The dialog opened in onStart is kept on the handler so that onFinish can close it on
		// both success and failure.
		AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
			private CustomProgressDialog Dialog;
			@Override
			public void onStart() {
				super.onStart();
				Dialog = CustomProgressDialog.YdShow(ModifyPhoneActivity.this, "", false, null);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Avoids a cancel when onStart assigned no dialog.
				if (Dialog!=null) {
					Dialog.cancel();
				}
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseMsgEntity response) {
				Mlog.d(TAG, "updateTel success data:"+rawJsonResponse);
				if (response!=null) {
					// Code 0 means refused; any nonzero code is accepted and moves on to
					// NewPhoneNumberActivity.
					if (response.getCode() == 0) {
						HttpUtils.faildToast(response.getMsg(), ModifyPhoneActivity.this);
					}else{
						Intent intent=new Intent(ModifyPhoneActivity.this,NewPhoneNumberActivity.class);
						// Request code 1 matches the check in onActivityResult; no extras are
						// passed.
						ModifyPhoneActivity.this.startActivityForResult(intent, 1);
					}
				}else{
					HttpUtils.faildToast("请求失败", ModifyPhoneActivity.this);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
				throwable.printStackTrace();
				Mlog.d(TAG, "updateTel failed data:"+rawJsonData);
				HttpUtils.faildToast("请求失败", ModifyPhoneActivity.this);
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
		if(resultCode==RESULT_OK && requestCode==1){//修改成功
			// Passes the success on to this screen's own caller before closing; a cancelled result
			// leaves the form open.
			setResult(RESULT_OK);
			ModifyPhoneActivity.this.finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			ModifyPhoneActivity.this.finish();
			break;
		case R.id.modify_ph_fayanzm://发验证码
			// Uses the same length rule as next(), so no code is requested for a number of the
			// wrong length.
			if (modifyPhIpone.getText().toString().trim().length()!=11) {
				Toast.makeText(ModifyPhoneActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			getMobileCode();
			// A new timer bound to the send button starts on each valid tap, right after the
			// request is queued.
			VerifactionCountTimer timeCount = new VerifactionCountTimer(modifyPhFayanzm);
			timeCount.start();
			break;
		case R.id.modify_ph_next://下一步
			next();
			break;
		}
	}
	
}
