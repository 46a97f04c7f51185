package com.landatro.mobilemrb.ui;

import android.content.Intent;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;
import io.reactivex.disposables.Disposable;
import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's H5 pay page (the home's onWxPayPrepared opens it with the pay order): the page hands
 * over to the WeChat app, and back in the app the order's status decides.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WXPlayWebViewActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Holds the RxBus events seen while the helper listens, which is only during the resume, so it
     * holds at most that screen's report.
     */
    private final List<RxEvent> events = new ArrayList<>();

    /** Opens the pay page, follows it into WeChat and comes back; returns the screen. */
    private WXPlayWebViewActivity payInWeChatAndReturn(String orderId, boolean paid) throws Exception {
        // With lazy loading on, the application is only created when first asked for; this call
        // makes it exist before SPUtils stores the ticket.
        RuntimeEnvironment.getApplication();
        // The ticket stored here is used for the order check; the third test stores a different
        // one to get an error answer.
        SPUtils.getInstance().put("ticket", "seedticket100001");
        String mweb = backend.server().baseUrl() + "/h5pay/checkmweb?prepay_id=wx" + orderId;
        WxPayInfo pay = new WxPayInfo(orderId, "2", "{\"mwebUrl\":\"" + mweb + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPlayWebViewActivity.class).putExtra("webData", pay);
        ActivityController<WXPlayWebViewActivity> controller = Robolectric.buildActivity(WXPlayWebViewActivity.class, intent).setup();
        WXPlayWebViewActivity screen = controller.get();
        android.webkit.WebView engine = (android.webkit.WebView) screen.mWebView.getView();
        ShadowWebView page = shadowOf(engine);
        assertEquals(mweb, page.getLastLoadedUrl());
        assertEquals(screen.getString(com.belrirel.fsyy.R.string.wx_pay_referer), page.getLastAdditionalHttpHeaders().get("Referer"));

        String toWeChat = "weixin://wap/pay?prepayid%3Dwx" + orderId + "&package=1&noncestr=1&sign=1";
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(engine, toWeChat));
        Intent weChat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weChat.getAction());
        assertEquals(toWeChat, weChat.getDataString());

        // The backend marks the order paid only in the paid case, before the screen resumes.
        if (paid) {
            backend.server().pay(orderId);
        }
        // The subscription covers only the resume and is disposed in finally, even when waiting
        // fails.
        Disposable listening = RxBus.getInstance().toFlowable(RxEvent.class).subscribe(events::add);
        try {
            // Pausing and resuming stands for the user's return from the other app; the check on
            // resume finishes the screen, which the test waits for.
            controller.pause().resume();
            waitFor(screen::isFinishing);
        } finally {
            listening.dispose();
        }
        return screen;
    }

    @Test
    public void aPaidOrderIsReportedToTheHomeWhenTheUserComesBack() throws Exception {
        payInWeChatAndReturn("H5ORDER1", true);

        assertEquals(1, events.size());
        assertEquals(10, events.get(0).getCode());
        assertTrue(events.get(0).getMessage().contains("H5ORDER1"));
    }

    @Test
    public void anUnpaidOrderTellsTheUserThePaymentWasCancelled() throws Exception {
        payInWeChatAndReturn("H5ORDER2", false);

        assertEquals("您已取消付款!", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void anErrorAnswerWithoutDataTellsTheUserThePaymentWasCancelled() {
        RuntimeEnvironment.getApplication();
        WxPayInfo pay = new WxPayInfo("H5ORDER3", "2", "{\"mwebUrl\":\"" + backend.server().baseUrl() + "/h5pay/checkmweb?prepay_id=wxH5ORDER3\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPlayWebViewActivity.class).putExtra("webData", pay);
        ActivityController<WXPlayWebViewActivity> controller = Robolectric.buildActivity(WXPlayWebViewActivity.class, intent).setup();
        // The ticket is changed after setup and before resume, so the order check on resume gets
        // an error answer with no data, which must show the same toast as an unpaid order.
        SPUtils.getInstance().put("ticket", "staleticket");

        controller.pause().resume();
        waitFor(controller.get()::isFinishing);
        assertEquals("您已取消付款!", ShadowToast.getTextOfLatestToast());
    }
}
