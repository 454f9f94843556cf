/*
 * Adds a bank card for the current user: it takes a holder name and a card number typed twice,
 * then posts them with the stored user id. onClick validates the fields and only then calls
 * addBank. addBank shows a progress dialog during the request and closes the screen when the
 * server replies with code 1. A text watcher on the confirmation field restyles the next button to
 * show whether all three fields are filled.
 */
package com.drasalin.modules.personal_center;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 银行卡添加
 */

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "AddBankCardActivity";
	private ImageView titleBack;
	private TextView titleName;
	private EditText addBankName;
	private EditText addBankNumber;
	private EditText addBankAgin;
	private Button addBankNext;
	private View payPwdView;
	private ImageView payPwdCancel;
	private EditText payPwdEdit;
	private TextView payPwdMsg;
	private TextView payPwdOk;
	private CusomizeDialog payPwdDialog = null;
	/**
	 * Progress dialog of the request in flight. It is created in onStart and cancelled in
	 * onFinish.
	 */
	private CustomProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_bank_card);
		initView();
		setLisenter();
	}
	
	private void initView() {
		
		titleBack = (ImageView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		addBankName = (EditText) findViewById(R.id.add_bank_name);
		addBankNumber = (EditText) findViewById(R.id.add_bank_number);
		addBankAgin = (EditText) findViewById(R.id.add_bank_agin);
		addBankNext = (Button) findViewById(R.id.add_bank_next);
		
		payPwdView = View.inflate(this, R.layout.pay_pwd_dialog, null);
		payPwdCancel = (ImageView) payPwdView.findViewById(R.id.pay_pwd_cancel);
		payPwdEdit = (EditText) payPwdView.findViewById(R.id.pay_pwd_edit);
		payPwdMsg = (TextView) payPwdView.findViewById(R.id.pay_pwd_msg);
		payPwdOk = (TextView) payPwdView.findViewById(R.id.pay_pwd_ok);
		
		payPwdDialog = new CusomizeDialog(this).creat(payPwdView);
		
		titleName.setText("添加银行卡");
	}

	private void setLisenter() {
		
		titleBack.setOnClickListener(this);
		addBankNext.setOnClickListener(this);
		payPwdCancel.setOnClickListener(this);
		payPwdOk.setOnClickListener(this);
		
		// The button style is recomputed only when the confirmation field changes, using the
		// current text of all three fields.
		addBankAgin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				String name = addBankName.getText().toString();
				String number = addBankNumber.getText().toString();
				String agin = addBankAgin.getText().toString();

				// All three fields filled gives the highlighted style, otherwise the plain white
				// style. The second condition is the exact negation of the first, so one branch
				// always runs.
				if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(agin)&&!TextUtils.isEmpty(number)){
					addBankNext.setBackgroundColor(getResources().getColor(R.color.yellow_3));
					addBankNext.setTextColor(getResources().getColor(R.color.white));
				}else if(TextUtils.isEmpty(name)||TextUtils.isEmpty(agin)||TextUtils.isEmpty(number)){
					addBankNext.setBackgroundColor(getResources().getColor(R.color.white));
					addBankNext.setTextColor(getResources().getColor(R.color.lightgray_6));
				}
			}
		});
	}
	
	
	/**
	 * Sends the user id, card number and holder name as userId, cartNo and cartName, after the
	 * shared defaults that HttpUtils.initRequestParams adds.
	 */
	public void addBank(String userid, String cartNo, String cartName){

		RequestParams params = new RequestParams();
		HttpUtils.initRequestParams(params);
		
		params.put("userId", userid);
		params.put("cartNo", cartNo);
		params.put("cartName", cartName);
		
		String url = "https://app-host.example/calance/userAddCartApp.html";
		AsyncHttp.post(url, params , new BaseJsonHttpResponseHandler<BaseMsgEntity>(){

			@Override
			public void onStart() {
				// Kept in the field so onFinish can cancel it after either success or failure.
				dialog = CustomProgressDialog.YdShow(AddBankCardActivity.this, "", false, null);
				super.onStart();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {
				
				Mlog.d(TAG, "addBank onSuccess statusCode:"+statusCode, "  rawJsonResponse:" , rawJsonResponse);
				// Code 1 means the card was added, so the server's message is toasted and the
				// screen closes. Any other code, or a reply that did not parse, goes to
				// HttpUtils.faildToast, which gets null when nothing was parsed.
				if (response != null && response.getCode() == 1) {
					Toast.makeText(AddBankCardActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
					
					finish();
				} else {
					HttpUtils.faildToast(response != null ? response.getMsg() : null, AddBankCardActivity.this);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					BaseMsgEntity errorResponse) {
				Mlog.d(TAG, "addBank onFailure statusCode:"+statusCode, "  rawJsonData :" , rawJsonData);
				throwable.printStackTrace();
				// Transport or HTTP failures show a generic network error toast and leave the
				// screen open for a retry.
				Toast.makeText(AddBankCardActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}

			@Override
			protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				Mlog.d(TAG , "addBank   rawJsonData :" + rawJsonData);
				// Failures and empty bodies are not parsed and yield null, which onSuccess treats
				// as a failed reply.
				return (!isFailure && !TextUtils.isEmpty(rawJsonData)?JsonParser.json2object(rawJsonData, BaseMsgEntity.class):null);
			}

			@Override
			public void onFinish() {
				// onFinish follows both success and failure, so the progress dialog closes either
				// way.
				if (dialog != null) {
					dialog.cancel();
				}				
				super.onFinish();
			}
			
			
		});
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.title_back:
			
			finish();
			
			break;
			
		case R.id.add_bank_next:	//下一步
		 
					
				String name = addBankName.getText().toString();
				String number = addBankNumber.getText().toString();
				String agin = addBankAgin.getText().toString();
				
				// Checks run in order: name, then both number fields, then equality. Only the
				// first problem is reported.
				if(TextUtils.isEmpty(name)){
					
					Toast.makeText(this, "银行卡戶名不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(TextUtils.isEmpty(number)||TextUtils.isEmpty(agin)){
					
					Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
					return;
				}else{

					// TextUtils.equals compares exact text, so "6222 1234" and "62221234" differ
					// and no request is sent.
					if(TextUtils.equals(number, agin)){
						String userId = SharedPreferencesUtils.getUserId(this);
						addBank(userId, number, name);
						
					}else{
						Toast.makeText(this, "两次的银行卡号不一致", Toast.LENGTH_SHORT).show();
					}
				}
				
			break;

		default:
			break;
		}
	}

}
