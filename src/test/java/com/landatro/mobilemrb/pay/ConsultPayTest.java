/*
 * Drives a consult's payment from the MyConsult React Native page as a user would: sign in, open
 * MainActivity, open the React page on top, then send operateNative calls as the JS side. The
 * WeChat path captures the pay request handed to the WeChat app, marks the order paid on the
 * backend, and replays an ERR_OK result through WXPayEntryActivity. The Alipay path has no such
 * setup. Both wait for the page's PaySucceed event and check its result code, order id and the
 * latest toast.
 */
package com.landatro.mobilemrb.pay;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.wxapi.WXPayEntryActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReadableNativeMap;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.JsSide;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;


import backend.BackendRule;
import backend.ImApi;
import wechat.WeChatApp;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A consult's payment from its React Native page (MocireApp weixinCounseling / alipayCounseling,
 * pay/ConsultNavigator), with the main screen underneath, and the outcome the page hears.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConsultPayTest {
    /**
     * Order id sent in each pay call; it is expected back in the WeChat request's extdata and in
     * the event the page hears.
     */
    private static final String ORDER = "C1002";
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Created after the React page opens in consultPageOverTheMainScreen. js.call invokes native
     * module methods as the page would, and js.events reads what native code emitted to JS.
     */
    private JsSide js;

    @Before
    public void consultPageOverTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(app, MainActivity.class).putExtra("user", MineSession.signIn("100001", "13800000001"));
        HomeTestSupport.open(Robolectric.buildActivity(MainActivity.class, main));
        MineSession.idle();
        // turn2RN only starts the screen. The started intent is taken from the shadow application
        // and built into ReactNativeActivity, so the page opens with exactly the extras turn2RN
        // set.
        BusinessUtil.turn2RN(app, "MyConsult");
        HomeTestSupport.open(Robolectric.buildActivity(ReactNativeActivity.class, shadowOf(app).getNextStartedActivity()));
        js = new JsSide(((ReactApplication) app).getReactNativeHost().getReactInstanceManager());
    }

    /** The screens this test opened, closed again (they stop listening to the app's buses). */
    @After
    public void closeScreens() {
        HomeTestSupport.closeScreens();
    }

    /**
     * Polls with waitFor (main looper idled, 20 s at most) until a PaySucceed event exists and
     * returns the first one. The same event name carries both outcomes; its result field tells
     * them apart, "1" for WeChat and "2" for Alipay here.
     */
    private ReadableNativeMap heardPayResult() {
        waitFor(() -> !js.events("PaySucceed").isEmpty());
        return (ReadableNativeMap) js.events("PaySucceed").get(0);
    }

    @Test
    public void weChatPaysTheConsultAndThePageHearsItPaid() throws Exception {
        WeChatApp.install();
        js.call("MocireApp", "operateNative", "weixinCounseling", "{\"requestOrderId\":\"" + ORDER + "\",\"fromType\":\"\"}");
        Intent[] request = new Intent[1];
        // A one-element array lets the lambda store the captured request, because a lambda can
        // only capture effectively final locals.
        waitFor(() -> (request[0] = WeChatApp.nextRequest()) != null);
        JSONObject extData = JSON.parseObject(request[0].getStringExtra("_wxapi_payreq_extdata"));
        assertEquals("counst", extData.getString("payTy"));
        assertEquals(ORDER, extData.getString("requestOrderId"));

        // The order is marked paid on the backend before the ERR_OK result reaches
        // WXPayEntryActivity.
        ImApi.pay(backend.server(), ORDER);
        HomeTestSupport.open(Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.payResult(request[0], BaseResp.ErrCode.ERR_OK)));

        ReadableNativeMap result = heardPayResult();
        assertEquals("1", result.getString("result"));
        assertEquals(ORDER, result.getString("requestOrderId"));
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayLeavesTheConsultUnpaidAndThePageHearsSo() throws Exception {
        // Neither WeChatApp.install nor a backend payment happens here. The page is expected to
        // hear result "2" and the failure toast.
        js.call("MocireApp", "operateNative", "alipayCounseling",
                "{\"paySource\":\"Consult\",\"requestOrderId\":\"" + ORDER + "\",\"fromType\":\"\"}");

        ReadableNativeMap result = heardPayResult();
        assertEquals("2", result.getString("result"));
        assertEquals(ORDER, result.getString("requestOrderId"));
        assertEquals("付款失败", ShadowToast.getTextOfLatestToast());
    }
}
