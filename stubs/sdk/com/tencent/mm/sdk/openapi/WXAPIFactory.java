// Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry). Its IWXAPI plays the
// WeChat app: a pay request is answered as the real app does, by starting the app's
// <package>.wxapi.WXPayEntryActivity with the answer, which handleIntent hands to onResp. The
// answer is "cancelled" (ERR_USER_CANCEL); only a test may set a cashier that answers otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    /** Decides the error code of a pay request; the default one cancels. */
    public interface Cashier {
        int errCode(PayReq req);
    }

    public static Cashier cashier = null;

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String ERR_STR = "_wxapi_baseresp_errstr";
    private static final String PREPAY_ID = "_wxapi_payresp_prepayid";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && id.equals(appId);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registered == null || !(req instanceof PayReq) || !req.checkArgs()) {
                    return false;
                }
                PayReq pay = (PayReq) req;
                int code = cashier == null ? BaseResp.ErrCode.ERR_USER_CANCEL : cashier.errCode(pay);
                Intent answer = new Intent();
                answer.setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(ERR_CODE, code);
                answer.putExtra(ERR_STR, code == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户取消" : "");
                answer.putExtra(PREPAY_ID, pay.prepayId);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.errStr = intent.getStringExtra(ERR_STR);
                resp.prepayId = intent.getStringExtra(PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
