package com.landatro.mobilemrb.ui.main.home;

import static com.landatro.mobilemrb.ui.main.HomeTestSupport.callNative;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.nextStarted;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.openReactPage;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.reactEvents;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReadableMap;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.widget.popup.TipDialog;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendRule;
import backend.HomeApi;
import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
import wechat.WeChatApp;

/**
 * The payments the React pages hand to the home tab: the order from the backend, the pay app
 * (WeChat's request; Alipay's SDK), the result reported to the backend and to the page. The pay
 * stand-ins leave an order unpaid unless the test pays it; WeChat's answer comes as
 * WXPayEntryActivity hands it on (the bus event with the request's extData).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomePaymentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void openPage() {
        HomeTestSupport.fresh();
        WeChatApp.install();
        openReactPage(HomeTestSupport.start("seedticket100001"), "门诊预约");
    }

    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    /** WeChat pre-registration: paid in WeChat, the payment is reported and the page told. */
    @Test
    public void wechatPreRegistryPaid() {
        callNative("operateNative", "WXPay_PreRegistry", "{\"orderId\":\"T1001\"}");
        Intent request = WeChatApp.nextRequest();
        assertTrue(request.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));

        HomeApi.pay(backend.server(), "T1001");
        answer(18001, request);

        assertEquals("1", HomeApi.reported(backend.server(), "T1001"));
        assertEquals("1", lastResult("PreRegistry_PayResult"));
    }

    /** WeChat nursing: a success WeChat claims for an unpaid order is not believed; a failure is reported. */
    @Test
    public void wechatNursingUnpaid() {
        callNative("operateNative", "weixinNurService", "{\"costType\":\"2\",\"orderId\":\"N1001\"}");
        Intent request = WeChatApp.nextRequest();

        answer(14, request);
        assertEquals("", HomeApi.reported(backend.server(), "N1001"));
        assertTrue(reactEvents("alipayResult_ios").isEmpty());

        answer(8, request);
        assertEquals("2", HomeApi.reported(backend.server(), "N1001"));
        assertEquals("0", lastResult("alipayResult_ios"));
    }

    /** WeChat appointment: paid, reported through the appointment's own status endpoint. */
    @Test
    public void wechatAppointmentPaid() {
        callNative("operateNative", "weixinAppointment", "A1001");
        Intent request = WeChatApp.nextRequest();

        HomeApi.pay(backend.server(), "A1001");
        answer(10, request);

        assertEquals("1", HomeApi.reported(backend.server(), "A1001"));
        assertEquals("1", lastResult("alipayResult_ios"));
    }

    /** WeChat H5 pay: the pay page of the order opens in the app's web view. */
    @Test
    public void wechatH5() {
        callNative("operateNative", "weixinH5Prescription", "C1001");

        Intent page = nextStarted();
        assertEquals("com.landatro.mobilemrb.ui.WXPlayWebViewActivity", page.getComponent().getClassName());
        WxPayInfo info = (WxPayInfo) page.getSerializableExtra("webData");
        assertEquals("C1001", info.getRequestOrderId());
        assertTrue(JSON.parseObject(info.getOrderInfo()).getString("mwebUrl").startsWith(backend.server().baseUrl()));
    }

    /** Medical insurance: WeChat sign-in first, then the insurance order for the signed-in WeChat user. */
    @Test
    public void wechatInsurance() {
        callNative("operateNative", "weixinMedicarePrescription", "{\"orderId\":\"C1001\",\"payInsuranceType\":\"2\"}");
        Intent auth = WeChatApp.nextRequest();
        assertEquals("wxlogin_payinsurance", auth.getStringExtra("_wxapi_sendauth_req_state"));

        // The sign-in's answer, as the app's WeChat entry hands on the user's openId.
        EventBus.getDefault().post(new MessageEvent("wx_pay_payinsurance", "openid-42"));
        settle();

        assertEquals("openid-42", HomeApi.payer(backend.server(), "C1001"));
    }

    /** Alipay: the SDK cannot pay without the Alipay app, so the failure is reported and the page told. */
    @Test
    public void alipayNotPaid() {
        callNative("operateNative", "alipayPrescription", "C1001");
        BackendRule.waitFor(() -> "2".equals(HomeApi.reported(backend.server(), "C1001")));
        settle();

        assertEquals("0", lastResult("alipayResult_ios"));
    }

    /** A prescription whose drugs are out of stock can't be paid: the drugs are named. */
    @Test
    public void outOfStockDrugs() {
        callNative("operateNative", "weixinPrescription", "C1002");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipDialog);
        assertTrue(HomeTestSupport.texts(dialog).contains("【阿莫西林胶囊】、【布洛芬缓释胶囊】缺药无法支付，请联系医生重新为您开具处方！"));
    }

    /** WeChat's answer to a pay request, as WXPayEntryActivity posts it (the request's extData). */
    private static void answer(int code, Intent request) {
        RxBus.getInstance().post(new RxEvent(code, request.getStringExtra("_wxapi_payreq_extdata")));
        settle();
    }

    private static String lastResult(String event) {
        List<Object> results = reactEvents(event);
        return ((ReadableMap) results.get(results.size() - 1)).getString("result");
    }
}
