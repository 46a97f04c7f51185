/*
 * Checks that a WeChat pay result delivered to WXPayEntryActivity reaches whichever page started
 * the payment. A React Native page gets its promise resolved, and a hybrid WebView page gets its
 * callback id evaluated as JavaScript. Home-tab payments become RxBus events whose code depends on
 * the payment kind and the outcome, and an answer without extData still produces a generic pay
 * event. Each test launches a payment, takes the request the WeChatApp fake received, and builds
 * the pay entry activity with a result for that request.
 */
package com.belrirel.fsyy.wxapi;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.landatro.mocire.hybird.WebviewBridgeActivity;
import com.landatro.mobilemrb.rn.JsSide;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources.string.ViewIds;
import io.reactivex.disposables.Disposable;
import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
import wechat.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's pay results, handed to WXPayEntryActivity, reach the page that started the payment. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Before
    public void weChatInstalled() {
        // Runs before each test so that payment launches find WeChat present and their requests
        // are queued for nextRequest.
        WeChatApp.install();
    }

    /**
     * The fields of a WeChat app-pay order, reused as the payload for every launch path below.
     */
    private static Map<String, Object> orderInfo() {
        Map<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("partnerid", "1900000109");
        orderInfo.put("prepayid", "wx201410272009395522657a690389285100");
        orderInfo.put("package", "Sign=WXPay");
        orderInfo.put("noncestr", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
        orderInfo.put("timestamp", "1412000000");
        orderInfo.put("sign", "C380BEC2BFD727A4B6845133519F3AD6");
        return orderInfo;
    }

    private static void weChatAnswers(Intent request, int errCode) {
        // Each answer builds a fresh entry activity, which must finish once it has passed the
        // result on.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatApp.payResult(request, errCode)).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aReactPagesPaymentSettlesItsPromiseWithTheOutcome() throws Exception {
        // JsSide calls native modules through the running React instance manager, the way page
        // JavaScript would.
        JsSide js = new JsSide(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager());
        List<Object> settled = new ArrayList<>();
        // A resolve stores its first argument and a reject stores a "rejected …" string, so a
        // rejection would fail the ReadableMap cast below.
        Promise payment = new PromiseImpl(args -> settled.add(args[0]), args -> settled.add("rejected " + args[0]));
        Map<String, Object> order = new HashMap<>();
        order.put("orderInfo", orderInfo());
        // The module receives a map whose orderInfo holds the order fields.
        js.call("JHHSPayModule", "payWithWeChat", order, payment);
        // Idling the main looper lets the module's posted work run so the WeChat request is queued
        // before nextRequest reads it.
        ShadowLooper.idleMainLooper();

        weChatAnswers(WeChatApp.nextRequest(), BaseResp.ErrCode.ERR_OK);

        // Exactly one settlement: the promise is resolved once, never both resolved and rejected.
        assertEquals(1, settled.size());
        assertEquals("1", ((ReadableMap) settled.get(0)).getString("result"));
    }

    @Test
    public void aHybridPagesPaymentAnswersItsCallback() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebviewBridgeActivity.class)
                .putExtra("webUrl", "http://127.0.0.1/h5/pay.html");
        ActivityController<WebviewBridgeActivity> screen = Robolectric.buildActivity(WebviewBridgeActivity.class, open).setup();
        WebviewBridgeActivity page = screen.get();
        WebView webView = page.findViewById(ViewIds.webView);
        Map<String, Object> data = new HashMap<>();
        data.put("orderInfo", orderInfo());
        Map<String, Object> parameters = new HashMap<>();
        // The payload is JSON nested as strings: data is a JSON string inside parameters, which is
        // itself a JSON string inside the message.
        parameters.put("data", JSON.toJSONString(data));
        Map<String, Object> message = new HashMap<>();
        message.put("action", "Wechat");
        message.put("parameters", JSON.toJSONString(parameters));
        // The callback id comes back in the script the page evaluates after payment.
        message.put("callbackId", "cb9");
        ((WebviewBridgeActivity.JsBridge) shadowOf(webView).getJavascriptInterface("ReactNativeWebView"))
                .postMessage(JSON.toJSONString(message));
        Intent request = WeChatApp.nextRequest();
        // The hybrid path tags its request's extData with payTy "hybirdPay" so the pay result can
        // be routed back to the WebView.
        assertEquals("hybirdPay", JSON.parseObject(request.getStringExtra("_wxapi_payreq_extdata")).getString("payTy"));

        weChatAnswers(request, BaseResp.ErrCode.ERR_OK);
        // The answer is relayed through the main looper before the page evaluates JavaScript.
        ShadowLooper.idleMainLooper();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"callbackId\":\"cb9\""));
        // The screen is destroyed so the WebView activity does not outlive the test.
        screen.pause().stop().destroy();
    }

    /**
     * The home tab's payments (nursing, pre-registration, inspection, appointment): each launch tags
     * its kind in extData, and WeChat's answer goes out as the bus event the home tab waits for.
     */
    @Test
    public void eachHomePaymentsOutcomeGoesOutAsTheEventOfItsKind() {
        List<Integer> heard = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        // Every RxEvent posted on the bus is recorded from here until dispose.
        Disposable listening = RxBus.getInstance().toFlowable(RxEvent.class).subscribe(event -> {
            heard.add(event.getCode());
            messages.add(event.getMessage());
        });
        String order = JSON.toJSONString(orderInfo());
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Each helper launches one payment, and its request is taken right away so the four can be
        // told apart.
        WeChatPayHelper.payNurse(app, order, "MainActivity");
        Intent nurse = WeChatApp.nextRequest();
        WeChatPayHelper.paySubfs(app, order, "MainActivity");
        Intent preRegistry = WeChatApp.nextRequest();
        WeChatPayHelper.payInspec(app, order, "MainActivity");
        Intent inspection = WeChatApp.nextRequest();
        WeChatPayHelper.payWithExtData(app, order, "MainActivity");
        Intent appointment = WeChatApp.nextRequest();
        // The prepay id in the launched request is the one from orderInfo.
        assertEquals("wx201410272009395522657a690389285100", appointment.getStringExtra("_wxapi_payreq_prepayid"));

        // Each request is answered with success and then with a communication error, giving eight
        // answers in pairs.
        for (Intent request : new Intent[]{nurse, preRegistry, inspection, appointment}) {
            weChatAnswers(request, BaseResp.ErrCode.ERR_OK);
            weChatAnswers(request, BaseResp.ErrCode.ERR_COMM);
        }
        // A cancel answer is sent as well, and its outcome is checked through the toast.
        weChatAnswers(nurse, BaseResp.ErrCode.ERR_USER_CANCEL);
        // Disposing before the asserts stops any later event from being added to the lists.
        listening.dispose();

        // Each pair is (success, error) for nurse, pre-registration, inspection and appointment,
        // in that order. Only eight codes appear for the nine answers, so the cancel posts no
        // event.
        assertEquals(java.util.Arrays.asList(14, 8, 18001, 19001, 18002, 19002, 10, 11), heard);
        assertEquals("nursePay", JSON.parseObject(messages.get(0)).getString("payTy"));
        assertEquals("MainActivity", JSON.parseObject(messages.get(0)).getString("activityClass"));
        // The cancel shows this toast instead of posting a bus event.
        assertEquals("您已取消付款!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPayAnswerWithoutExtDataStillGoesOutAsAPayResult() {
        List<Integer> heard = new ArrayList<>();
        // A bare PayResp with no extData is handed over directly, not through a launched request.
        Disposable listening = RxBus.getInstance().toFlowable(RxEvent.class).subscribe(event -> heard.add(event.getCode()));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = "wx201410272009395522657a690389285100";

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatApp.answer(".wxapi.WXPayEntryActivity", resp)).setup().get();
        listening.dispose();

        assertTrue(entry.isFinishing());
        // It yields one event with code 10, the same code that the appointment's success posts
        // above.
        assertEquals(Collections.singletonList(10), heard);
    }
}
