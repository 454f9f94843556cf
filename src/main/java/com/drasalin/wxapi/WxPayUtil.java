/*
 * Runs a WeChat payment in two steps. wxPay fetches a prepay order as JSON from a server URL. On a
 * usable response, sendPayReq copies its fields into a PayReq and sends it through the SDK. A
 * progress dialog is shown while the request runs and cancelled when it ends, and failures show a
 * toast. Instances come either from getInstance, which keeps the first context it is given, or
 * from the public constructors bound to an activity.
 */
package com.drasalin.wxapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

public class WxPayUtil {
	private static final String TAG = "WxPayUtil";
    /**
     * Used both to create the SDK handle and to register the app before each pay request.
     */
    public static final String AppID = "YOUR_WECHAT_APP_ID";
    public static final String AppSecret = "";
    
    private static WxPayUtil  instance = null;
    
    //微信支付种类表示
    private int payCategroy;

    /**
     * Later calls ignore their context argument and return the instance built with the first
     * caller's context.
     */
    public static WxPayUtil getInstance(Context contex){
        if (instance == null){
            instance = new WxPayUtil(contex);
        }

        return instance;
    }
    
    /**
     * Assigned in a request's onStart and cancelled in its onFinish.
     */
    private CustomProgressDialog customProgressDialog;
    private Context mcontext = null;
    
    
    //初始化微信支付
    private IWXAPI wxApi;
    
    
    
    private WxPayUtil(Context context){
        this.wxApi = WXAPIFactory.createWXAPI(context, AppID);
        mcontext = context;

    }
    
	public WxPayUtil(Activity activity, int payCategroy){
        this.mcontext = activity;
        this.payCategroy = payCategroy;
        this.wxApi = WXAPIFactory.createWXAPI(activity, AppID);
	}
	
	public WxPayUtil(Activity activity){
        this.mcontext = activity;
        this.wxApi = WXAPIFactory.createWXAPI(activity, AppID);
	}
	
	//启动微信支付
	public void wxPay(final String url){
		// Results arrive asynchronously through the handler below. wxPay returns before the server
		// answers.
		AsyncHttp.get(url, null, new BaseJsonHttpResponseHandler<PrepayidVO>() {
			
			@Override
			protected PrepayidVO parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				Log.d(TAG, "获取prepayID isFailure :" + isFailure + "  rawJsonData:" + rawJsonData);
				// A failed or empty body yields null instead of being parsed.
				if (isFailure || TextUtils.isEmpty(rawJsonData)) {
					return null;
				}
				
				return JsonParser.json2object(rawJsonData, PrepayidVO.class);
			}
			@Override
			public void onStart() {
				super.onStart();
				Log.d(TAG, "get prePayID :" + url);
				// Shown with the stored context, so that context must be able to host a dialog.
				customProgressDialog = CustomProgressDialog.show(mcontext, "...", false, null);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				customProgressDialog.cancel();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PrepayidVO response) {
				// Null arrives here when parseResponse returned null. It is reported as a prepay
				// order error rather than sent on.
				if (null != response) {
					sendPayReq(response);
				}
				else {
					Toast.makeText(mcontext, "获取预付订单出错", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					String rawJsonData, PrepayidVO errorResponse) {
								Log.d(TAG, "获取prepayID 失败 statusCode:" + statusCode + "  rawJsonData:" + rawJsonData);
								Toast.makeText(mcontext, "获取预付订单出错", Toast.LENGTH_SHORT).show();
			}
		});
	}

	//调起微信支付的方法
	public void sendPayReq(PrepayidVO  prepayidVO) {
		// Without a prepay id there is nothing to pay, so it stops with a toast instead of calling
		// the SDK.
		if (TextUtils.isEmpty(prepayidVO.prepayid)) {
			Toast.makeText(mcontext, "获取订单支付信息出错", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Every field, including the signature, is taken as-is from the server response. The
		// client computes no signature itself.
		PayReq req = new PayReq();

        req.appId = prepayidVO.appid;
        req.partnerId = prepayidVO.partnerid;
        req.prepayId = prepayidVO.prepayid;
        req.nonceStr = prepayidVO.noncestr;
        req.timeStamp = prepayidVO.timestamp;
        req.packageValue = prepayidVO.packagevalue;
        req.sign = prepayidVO.sign;
     	Mlog.d(TAG,"appId:", req.appId);
     	Mlog.d(TAG,"partnerId:", req.partnerId);
     	Mlog.d(TAG,"prepayId:", req.prepayId);
     	Mlog.d(TAG,"nonceStr:", req.nonceStr);
     	Mlog.d(TAG,"timeStamp:", req.timeStamp);
     	Mlog.d(TAG,"packageValue:", req.packageValue);
     	Mlog.d(TAG,"sign:", req.sign);

        // Registers the app id, then sends the request. The outcome comes back through the SDK's
        // response callback, which WXPayEntryActivity handles.
        wxApi.registerApp(AppID);
     	
     	wxApi.sendReq(req);
	}

}
