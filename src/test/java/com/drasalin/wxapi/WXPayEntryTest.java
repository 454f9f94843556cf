package com.drasalin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drasalin.ServerTest;
import com.drasalin.base.AppAplication;
import com.drasalin.modules.personal_center.OrderDetailsTwoActivity;
import com.drasalin.stub.StubServer;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat's answer to a payment, as the WeChat stand-in hands it to WXPayEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {

    @After
    public void cancelAgain() {
        // The cashier is static, so without this reset one test's errCode answer would carry over
        // into the next test.
        WXAPIFactory.cashier = null;
    }

    /** The paying screen sends WeChat its pay request; the answer WeChat starts, handled. */
    private static WXPayEntryActivity answer(Activity paying, int errCode) {
        // The lambda's result becomes the answer's errCode; the request it is given is ignored.
        WXAPIFactory.cashier = req -> errCode;
        PrepayidVO prepay = new PrepayidVO();
        prepay.appid = "stub";
        prepay.partnerid = "stub";
        prepay.prepayid = "CD1";
        prepay.noncestr = "n";
        prepay.timestamp = "1";
        prepay.packagevalue = "Sign=WXPay";
        prepay.sign = "s";
        new WxPayUtil(paying).sendPayReq(prepay);
        // The answer Intent is read from the application's started activities, not from the paying
        // Activity's.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
    }

    @Test
    public void cancelledAndFailedCloseWithTheirToast() {
        Activity paying = Robolectric.buildActivity(Activity.class).setup().get();
        WXPayEntryActivity entry = answer(paying, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("用户已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        entry = answer(paying, BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // Neither the cancel nor the failure closes the paying screen; only a completed payment
        // does.
        assertTrue(!paying.isFinishing());
    }

    @Test
    public void paidOpensTheOrderAndClosesThePayingScreen() {
        Activity paying = Robolectric.buildActivity(Activity.class).setup().get();
        AppAplication app = (AppAplication) RuntimeEnvironment.getApplication();
        // The entry screen reads the paying screen, the order id and the pay type from the
        // application. The asserts below show that it finishes that Activity, opens the order
        // details for OrderID and clears orderActivity.
        app.orderActivity = paying;
        app.OrderID = "7";
        app.payType = 2;
        WXPayEntryActivity entry = answer(paying, BaseResp.ErrCode.ERR_OK);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        Intent details = shadowOf(entry).getNextStartedActivity();
        assertEquals(OrderDetailsTwoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("orderId"));
        assertTrue(paying.isFinishing());
        assertTrue(entry.isFinishing());
        assertEquals(null, app.orderActivity);
    }

    @Test
    public void aFailedPrepayRequestIsToldOnThePayingScreen() throws Exception {
        StubServer server = new StubServer();
        String noPrepay = server.start() + "/wxpay/none.html";
        try {
            Activity paying = Robolectric.buildActivity(Activity.class).setup().get();
            // Runs once with a new instance and once with the getInstance one. The toast is reset
            // each round so that the wait sees only that round's toast.
            for (WxPayUtil util : new WxPayUtil[] {new WxPayUtil(paying), WxPayUtil.getInstance(paying)}) {
                ShadowToast.reset();
                util.wxPay(noPrepay);
                // The toast comes only after the request to the stub server completes, so the test
                // polls for it.
                ServerTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
                assertEquals("获取预付订单出错", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }
}
