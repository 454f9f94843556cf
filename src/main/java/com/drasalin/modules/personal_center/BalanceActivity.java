/*
 * Shows the user's balance and links to the detail, recharge and withdrawal screens. Each time the
 * screen resumes, getUserAppInfo fetches the user summary from the server. On a reply with code 1
 * it caches the order count, post count and balance in the "user" shared preferences and puts the
 * balance in the balance text view. Failures are only logged, which leaves the shown balance
 * unchanged.
 */
package com.drasalin.modules.personal_center;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.entity.UserMsgEntity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 余额
 */

public class BalanceActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "BalanceActivity";
	
	private ImageView title1Back;
	private TextView title1Name;
	private TextView title1Right;
	private TextView balanceMoney;
	private TextView balanceChongzhi;
	private TextView balanceTixian;
	/**
	 * Reused for whichever screen a click opens; each click replaces it.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance);
		initView();
		setLisenter();
	}
	
	private void initView() {
		
		title1Back = (ImageView) findViewById(R.id.title_1_back);
		title1Name = (TextView) findViewById(R.id.title_1_name);
		title1Right = (TextView) findViewById(R.id.title_1_right);
		balanceMoney = (TextView) findViewById(R.id.balance_money);
		balanceChongzhi = (TextView) findViewById(R.id.balance_chongzhi);
		balanceTixian = (TextView) findViewById(R.id.balance_tixian);
		
		title1Name.setText("余额");
		// Puts the detail icon to the left of the 明细 label; tapping it opens DetailedActivity.
		title1Right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mingxi, 0, 0, 0);
		title1Right.setText("明细");
		
	}

	private void setLisenter() {
		
		title1Back.setOnClickListener(this);
		balanceChongzhi.setOnClickListener(this);
		balanceTixian.setOnClickListener(this);
		title1Right.setOnClickListener(this);

	}
	
	//用户中心
	private void getUserAppInfo() {

		RequestParams params = new RequestParams();
		HttpUtils.initRequestParams(params);
		
		params.put("action", "userApp");
		// The key here is lowercase userid, unlike the userId key used when adding a card.
		params.put("userid", SharedPreferencesUtils.getUserId(this));

		String url = "http://app-host.example/bbs/bbsapi.html";
		// Logs the full request as url?params for debugging.
		Mlog.d(TAG, url +"?" + params.toString());
		AsyncHttp.get(url, params  , new BaseJsonHttpResponseHandler<UserMsgEntity>(){
			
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
				if (response != null && response.getCode() == 1) {
					
					// The counts are always stored, but Balance only when it is non-null, so a
					// missing field keeps the earlier cached value.
					SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putInt("orderCount", response.getOrderCount());
					edit.putInt("bbsCount", response.getBbsCount());
					if(response.getbalance()!=null){
						edit.putString("Balance", response.getbalance());
					}
					// commit writes synchronously, so the cache is updated before the view
					// changes.
					edit.commit();
					
					//更新余额
					balanceMoney.setText(response.getbalance());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					UserMsgEntity errorResponse) {
				throwable.printStackTrace();
				Mlog.d(TAG, "getUserAppInfo failed response:" + errorResponse);
			}

			@Override
			protected UserMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				// Only non-failure bodies are parsed into UserMsgEntity; failures give null to
				// onFailure.
				return (!isFailure?JsonParser.json2object(rawJsonData, UserMsgEntity.class):null);
			}
			
		});
	}
	
	@Override
	protected void onResume() {
		// Fetching in onResume refreshes the balance on first display and again after returning
		// from any screen opened here.
		getUserAppInfo();
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_1_back:
			
			finish();
			break;
			
		// Each button opens its screen without finishing this one, so pressing back returns here
		// and onResume reloads the balance.
		case R.id.title_1_right:	//明细
			
			intent = new Intent(this, DetailedActivity.class);
			startActivity(intent);
			break;
	
		case R.id.balance_chongzhi:	//余额充值
			
			intent = new Intent(this, BalanceRechargeActivity.class);
			startActivity(intent);
			break;
			
		case R.id.balance_tixian:	//余额提现
			
			intent = new Intent(this, BalanceCashWithdrawalActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
