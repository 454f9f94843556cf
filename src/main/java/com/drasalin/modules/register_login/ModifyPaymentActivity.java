/*
 * Confirms the phone by SMS code before the payment password is set or changed on
 * ConfirmPasswordActivity. The title reads "set" or "change" depending on whether a PayPass value
 * is stored in the "user" preferences. The send-code button validates the number, posts
 * get_mobilecode and starts a countdown. The next button validates the number and the code, then
 * posts an updatePay request that carries both the typed number and the stored Mobile. A nonzero
 * response code opens ConfirmPasswordActivity under request code 1, and a RESULT_OK from it is
 * passed back to this screen's caller before this screen finishes.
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
 * 修改支付密码
 */
public class ModifyPaymentActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ModifyPaymentActivity";
	private ImageView titleBack;
	private TextView titleName;
	/**
	 * 手机号码
	 */
	private EditText modifypayIpone;
	/**
	 * 发验证码
	 */
	private TextView modifypayFayanzm;
	/**
	 * 验证码
	 */
	private EditText modifypayYanzm;
	/**
	 * 下一步
	 */
	private TextView modifypayNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_payment);
		// initView must run before setLisenter, because the listeners are attached to the views it
		// looks up.
		initView();
		setLisenter();
	}
	private void initView() {
		titleBack = (ImageView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		modifypayIpone = (EditText) findViewById(R.id.modifypay_ipone);
		modifypayFayanzm = (TextView) findViewById(R.id.modifypay_fayanzm);
		modifypayYanzm = (EditText) findViewById(R.id.modifypay_yanzm);
		modifypayNext = (TextView) findViewById(R.id.modifypay_next);
		SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
		// Read only to choose the title: a missing key gives the default null, and null or an
		// empty string selects the "set" wording.
		String payPass = sharedPreferences.getString("PayPass", null);
		if(TextUtils.isEmpty(payPass)){
			titleName.setText("设置支付密码");
		}else{
			titleName.setText("更改支付密码");  
		}
	}
	private void setLisenter(){
		// The three clickable views share this activity as listener, and onClick dispatches on the
		// view id.
		titleBack.setOnClickListener(this);
		modifypayFayanzm.setOnClickListener(this);
		modifypayNext.setOnClickListener(this);
	}
	
	/**
	 * 获取验证码
	 */
	private void getMobileCode(){
		RequestParams params = new RequestParams();
		HttpUtils.initRequestParams(params);
		params.put("action", "get_mobilecode");
		// Trimmed exactly as onClick validated it, so the checked 11 characters are what the
		// server receives.
		params.put("Mobile", modifypayIpone.getText().toString().trim());
		String url = "https://user.sportsapp.example/verify/api.html";
		Mlog.d(TAG, url+"?"+params.toString());
		AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseMsgEntity response) {
				Mlog.d(TAG, "get_mobilecode success data:"+rawJsonResponse);
				if (response!=null) {
					// Code 0 means refusal and shows the server's message; any other code is
					// silent because the countdown is already running.
					if (response.getCode() == 0) {
						HttpUtils.faildToast(response.getMsg(), ModifyPaymentActivity.this);
					}
				}else{
					// A null entity is what parseResponse returns for a null raw body.
					HttpUtils.faildToast("请求验证码失败", ModifyPaymentActivity.this);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
				// Network and parse failures land here and always show the same generic toast,
				// whatever errorResponse holds.
				throwable.printStackTrace();
				Mlog.d(TAG, "get_mobilecode failed data:"+rawJsonData);
				HttpUtils.faildToast("请求验证码失败", ModifyPaymentActivity.this);
			}

			@Override
			protected BaseMsgEntity parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
				// Null raw data short-circuits to null instead of being parsed.
				return rawJsonData!=null?JsonParser.json2object(rawJsonData, BaseMsgEntity.class):null;
			}
		});

	}
	/**
	 * 下一步  设置支付密码
	 */
	private void next(){
		// Checks run in order and stop at the first failure: first an exact 11-character trimmed
		// number, then a non-empty code.
		if (modifypayIpone.getText().toString().trim().length()!=11) {
			Toast.makeText(ModifyPaymentActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(modifypayYanzm.getText())){
			Toast.makeText(ModifyPaymentActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		HttpUtils.initRequestParams(params);
		params.put("action", "updatePay");
		// The typed number is sent as username, while oldUserName below comes from storage, so the
		// server receives both the entered and the saved number.
		params.put("username", modifypayIpone.getText().toString().trim());
		SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
		// Null when the "user" preferences hold no Mobile key.
		String mobile = sharedPreferences.getString("Mobile", null);
		params.put("oldUserName", mobile);
		// The code is sent as typed, without trimming, unlike the number.
		params.put("verifycode", modifypayYanzm.getText().toString());
		String url = "https://user.sportsapp.example/user/userApi.html";
		Mlog.d(TAG, url+"?"+params.toString());
		AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
			// Held by this handler so that onFinish closes the dialog opened in onStart.
			private CustomProgressDialog Dialog;
			@Override
			public void onStart() {
				super.onStart();
				Dialog =CustomProgressDialog.YdShow(ModifyPaymentActivity.this, "", false, null);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Skips the cancel if no dialog was assigned.
				if (Dialog!=null) {
					Dialog.cancel();
				}
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseMsgEntity response) {
				Mlog.d(TAG, "updatePay success data:"+rawJsonResponse);
				if (response!=null) {
					// Any nonzero code is accepted as verification and leads to the confirm
					// screen.
					if (response.getCode() == 0) {
						HttpUtils.faildToast(response.getMsg(), ModifyPaymentActivity.this);
					}else{
						// No extras are attached, so the confirm screen gets nothing from this
						// one.
						Intent intent=new Intent(ModifyPaymentActivity.this,ConfirmPasswordActivity.class);
						ModifyPaymentActivity.this.startActivityForResult(intent, 1);
					}
				}else{
					HttpUtils.faildToast("请求失败", ModifyPaymentActivity.this);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
				throwable.printStackTrace();
				Mlog.d(TAG, "updatePay failed data:"+rawJsonData);
				HttpUtils.faildToast("请求失败", ModifyPaymentActivity.this);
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
		// setResult comes before finish so the success reaches whoever started this screen for
		// result; any other outcome keeps this screen open.
		if(resultCode==RESULT_OK && requestCode==1){
			setResult(RESULT_OK);
			ModifyPaymentActivity.this.finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			ModifyPaymentActivity.this.finish();
			break;
		case R.id.modifypay_fayanzm:
			// The same number rule as next(), so no code request goes out for a wrong length.
			if (modifypayIpone.getText().toString().trim().length()!=11) {
				Toast.makeText(ModifyPaymentActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			getMobileCode();
			// A fresh countdown bound to the send button starts on each valid tap, right after the
			// request is queued.
			VerifactionCountTimer timeCount = new VerifactionCountTimer(modifypayFayanzm);
			timeCount.start();
			break;
		case R.id.modifypay_next://下一步
			next();
			break;
		}
	}
}
