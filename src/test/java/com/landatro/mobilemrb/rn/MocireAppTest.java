package com.landatro.mobilemrb.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableNativeMap;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.sign.SignUtils;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.SessionCache;

import backend.BackendRule;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import wechat.WeChatApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MocireAppTest {
    @Rule public final BackendRule backend = new BackendRule();
    private ActivityController<ReactNativeActivity> page;
    private JsSide js;
    private final Heard heard = new Heard();

    /** What the other screens hear on the app's event bus. */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            events.add(event.getEventFlag() + " " + (event.getObj() != null ? event.getObj() : event.getMsg()));
        }

        @Subscribe
        public void on(EventBusMessage event) {
            events.add(event.getWhat() + " " + event.getJsonData());
        }
    }

    @Before
    public void openPage() {
        ReactNativeActivityTest.login();
        BusinessUtil.turn2RN(RuntimeEnvironment.getApplication(), "HealthRecord");
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(ReactNativeActivity.class, intent).setup();
        js = new JsSide(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager());
        EventBus.getDefault().register(heard);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(heard);
        if (!page.get().isDestroyed()) page.pause().stop().destroy();
    }

    private void operate(String flag, String json) throws Exception {
        js.call("MocireApp", "operateNative", flag, json);
    }

    @Test
    public void thePagesChangeTheUserAndAskForNavigation() throws Exception {
        operate("changeMobile", "13900000002");
        assertEquals("13900000002", SessionCache.getInstance().getCurrentUser().getMobile());
        operate("judgeWhetherThereIsSelf", "{\"isHaveSelf\":\"1\"}");
        assertEquals("1", SessionCache.getInstance().getCurrentUser().getHaveSelf());
        assertTrue(heard.events.contains("showresetmember true"));
        operate("popView", "");
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void paymentsGoToTheScreensThatPayAndRecordsBackToTheChat() throws Exception {
        operate("weixinPrescription", "{\"orderId\":\"P1\"}");
        assertTrue(heard.events.isEmpty());
        WeChatApp.install();
        operate("weixinPrescription", "{\"orderId\":\"P1\"}");
        operate("AliPay_PreRegistry", "{\"orderId\":\"P2\"}");
        operate("consultCallback", "[{\"type\":\"visiteRecord\"}]");
        operate("sendHealthRecord", "[{\"type\":\"1\",\"name\":\"血压\"}]");
        assertEquals(List.of("wxPayImxpai {\"orderId\":\"P1\"}", "aliPaySubxpai {\"orderId\":\"P2\"}",
                "17 [{\"type\":\"visiteRecord\"}]", "33 [{\"type\":\"1\",\"name\":\"血压\"}]"), heard.events);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void signedParametersAreAcceptedByTheBackend() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("Arr_Params", "{\"hospitalNo\":\"H001\"}");
        ReadableNativeMap plain = (ReadableNativeMap) js.call("MocireApp", "operateNativeForBack", "signParams", args);
        Map<String, Object> envelope = plain.toHashMap();
        String sign = (String) envelope.remove("sign");
        assertEquals(SignUtils.createSign(envelope), sign);

        ReadableNativeMap secret = (ReadableNativeMap) js.call("MocireApp", "operateNativeForBack", "signParams_aes", args);
        assertEquals("{\"hospitalNo\":\"H001\"}", js.call("MocireApp", "AESDecrypt", secret.getString("bizContent")));
        OkHttpClient client = new OkHttpClient();
        String answer = client.newCall(new Request.Builder().url(BusinessApplication.getToken() + "/patientuser/share/getshareurl")
                .post(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(secret.toHashMap()))).build())
                .execute().body().string();
        assertEquals("0", JSONObject.parseObject(answer).getString("errCode"));
    }

    @Test
    public void payResultsAndDeviceReadingsReachThePages() throws Exception {
        // called by reflection from the pay results (PayOrderCallback, WxPaySubscriber)
        MocireApp.class.getMethod("couselingPayReSultDeal", String.class, String.class).invoke(null, "1", "O7");
        MocireApp.commonHeahBack("BluetoothBlood", "{\"bloodSugarVal\":\"5.6\",\"measuringTime\":\"2026-12-01 08:00\",\"measuringPoint\":\"1\",\"dataResource\":\"2\"}");
        ReadableNativeMap paid = (ReadableNativeMap) js.events("PaySucceed").get(0);
        assertEquals("1", paid.getString("result"));
        assertEquals("O7", paid.getString("requestOrderId"));
        assertEquals("5.6", ((ReadableNativeMap) js.events("BluetoothBlood").get(0)).getString("bloodSugarVal"));
    }

    @Test
    public void theFaceCheckIsRefusedForWantOfTheSdkLicence() throws Exception {
        List<Object> settled = new ArrayList<>();
        js.call("MocireApp", "faceRecognition", "{\"faceId\":\"F1\",\"agreementNo\":\"A1\",\"openApiSign\":\"S\",\"nonceStr\":\"N\"}",
                new PromiseImpl(a -> settled.add(a[0]), a -> settled.add("rejected " + a[0])));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("rejected 11000"), settled);
    }

    @Test
    public void anEvaluatedRecordIsMarkedOnTheBackend() throws Exception {
        operate("Evaluate", "{\"RnPage\":\"notEvaluate\",\"parmas\":{\"hospitalNo\":\"H001\",\"patientId\":\"P10001\",\"visitId\":\"V20001\"}}");
        ImTestSupport.waitFor(() -> heard.events.contains("updateEvaluateStatus "));
    }
}
