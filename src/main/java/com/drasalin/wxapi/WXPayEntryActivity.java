/*
 * Receives WeChat SDK callbacks after a payment and acts on the result code. onCreate and
 * onNewIntent hand each delivered intent to the SDK, which calls back onResp; onReq does nothing.
 * onResp shows a toast for cancel, error or success, and then finishes. On success it also opens
 * the order details screen for the order id stored on the application object. If an order screen
 * is recorded there, it updates the cached balance when the pay type is 4 and finishes that
 * screen.
 */
package com.drasalin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;
import com.drasalin.modules.personal_center.OrderDetailsTwoActivity;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private final static String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mlog.d(TAG," weixin callback Activity oncreate.");
		setContentView(R.layout.activity_wxpay_entry);

        // The SDK handle must exist before handleIntent, and onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, WxPayUtil.AppID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest delivery when this activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	/*
	* @see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onReq(com.tencent.mm.sdk.modelbase.BaseReq)
	*/
	@Override
	public void onReq(BaseReq baseReq) {
	}
	/*
	* @see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onResp(com.tencent.mm.sdk.modelbase.BaseResp)
	*/
	@Override
	public void onResp(BaseResp baseResp) {
		int erroCode = baseResp.errCode;
		Log.d(TAG, "onResp :" + erroCode + " :" + baseResp.errStr);
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "用户已取消支付", Toast.LENGTH_SHORT).show();
			finish();
			break;
		case BaseResp.ErrCode.ERR_COMM:
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			// Order id, amounts, pay type and the order screen are all read from shared fields on
			// the application object.
			AppAplication appAplication = (AppAplication) getApplication();
			double balance = appAplication.balance;
			double total = appAplication.total;
			Toast.makeText(this,"支付完成", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, OrderDetailsTwoActivity.class);
			intent.putExtra("orderId", appAplication.OrderID);
			startActivity(intent);
			if ( appAplication.orderActivity != null ) {
				// 支付方式为 余额支付
				if ( appAplication.payType == 4 ) {
					DecimalFormat df = new DecimalFormat("0.00");
					// Example: balance 50.5 and total 20 store "30.50". With balance 20 and total
					// 20, balance is not greater, so "0.00" is stored.
					if ( balance > total ) {
						SharedPreferencesUtils.setStringValue(this, "user", "Balance", df.format(balance - total));
					}
					else {
						SharedPreferencesUtils.setStringValue(this, "user", "Balance", "0.00");
					}
				}
				appAplication.orderActivity.finish();
				// Clearing the reference keeps a later callback from finishing the same screen
				// again.
				appAplication.orderActivity = null;
			}
			finish();
			break;
		// Any code other than cancel, ERR_COMM or success is reported as failure.
		default:
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			finish();
			break;
		}
	}
}
