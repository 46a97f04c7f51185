/*
 * Exercises the MocireApp native module the way the React pages use it, with a ReactNativeActivity
 * opened on HealthRecord before each test. Most tests call operateNative with a flag and a JSON
 * string through JsSide, then check the next started screen, the session and stored settings, or
 * what Heard picks up on EventBus. Other tests cover the promise methods (QR scan and face check)
 * and parameters signed and AES encrypted for the backend. Another covers a meter reading posted
 * on RxBus that must reach the page as a BluetoothBlood event while the main screen is open. Setup
 * signs in, opens the page, then registers Heard, and close unregisters it and destroys whatever
 * is still open.
 */
package com.landatro.mobilemrb.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.R;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableNativeMap;
import com.example.zhu29.bledemo.activity.BloodPressureActivity;
import com.example.zhu29.bledemo.activity.BloodSugarActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.activity.ConsultVoteActivity;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mobilemrb.rcloud.activity.MyConsultActivity;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.sign.SignUtils;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.config.AppSettings;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import backend.BackendRule;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MocireAppTest {
    @Rule public final BackendRule backend = new BackendRule();
    private ActivityController<ReactNativeActivity> page;
    private ActivityController<MainActivity> main;
    private JsSide js;
    /**
     * Registered on the default EventBus for each test, and unregistered in close().
     */
    private final Heard heard = new Heard();

    /** What the other screens hear on the app's event bus. */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            // Uses the object when there is one and the message otherwise. So flag showresetmember
            // with object true records "showresetmember true". A null object with an empty message
            // records "updateEvaluateStatus " with its trailing space.
            events.add(event.getEventFlag() + " " + (event.getObj() != null ? event.getObj() : event.getMsg()));
        }
    }

    @Before
    public void openPage() {
        // A signed-in session must exist before the page opens, because several flags act on the
        // current user.
        ReactNativeActivityTest.login();
        // turn2RN only starts an intent. The intent is taken back from the application shadow and
        // used to build the page, so the page gets the extras for HealthRecord.
        BusinessUtil.turn2RN(RuntimeEnvironment.getApplication(), "HealthRecord");
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(ReactNativeActivity.class, intent).setup();
        // JsSide resolves the React context on every call, not here, so creating it is not tied to
        // the context being ready.
        js = new JsSide(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager());
        EventBus.getDefault().register(heard);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(heard);
        // The destroy is skipped when the page is already destroyed. main exists only in the
        // device test.
        if (!page.get().isDestroyed()) page.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Every operateNative call takes a flag and a JSON string, which may be empty.
     */
    private void operate(String flag, String json) throws Exception {
        js.call("MocireApp", "operateNative", flag, json);
    }

    @Test
    public void thePagesChangeTheUserAndHisPatientAndSignHimOut() throws Exception {
        // Stored before sign-out. The test requires it to survive logout, while the ticket is
        // cleared.
        SPUtils.getInstance().put("pushDeviceToken", "device-1");
        operate("changeMobile", "13900000002");
        assertEquals("13900000002", SessionCache.getInstance().getCurrentUser().getMobile());
        // isHaveSelf 1 must update the user and also tell other screens with showresetmember true.
        operate("judgeWhetherThereIsSelf", "{\"isHaveSelf\":\"1\"}");
        assertEquals("1", SessionCache.getInstance().getCurrentUser().getHaveSelf());
        assertTrue(heard.events.contains("showresetmember true"));
        // the patient whose report the page is about to share (the share record names him)
        operate("sendShareParms", "{\"pid\":\"200001\",\"patientName\":\"张三\"}");
        assertEquals("张三", SPUtils.getInstance().getString("currentPatientName"));

        operate("loginOutAction", "");
        assertEquals(LoginActivity.class.getName(), screen());
        assertNull(BusinessApplication.getCurrentUser());
        assertEquals("", SPUtils.getInstance().getString("ticket"));
        assertEquals("device-1", SPUtils.getInstance().getString("pushDeviceToken"));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void thePagesOpenTheConsultScreensAndGoBack() throws Exception {
        // activityType 1 must open a chat for the given doctor and bill, and type 2 the consult
        // list.
        operate("counseling", "{\"activityType\":1,\"dUserId\":\"doctor7\",\"doctorUserName\":\"李医生\",\"consultBillId\":\"C9002\"}");
        assertEquals(ConversationActivity.class.getName(), screen());
        operate("counseling", "{\"activityType\":2,\"dUserId\":\"doctor7\",\"fromType\":\"\"}");
        assertEquals(MyConsultActivity.class.getName(), screen());
        operate("patient_vote", "{\"consultBillId\":\"C9002\"}");
        assertEquals(ConsultVoteActivity.class.getName(), screen());
        // popView must finish the React page itself.
        operate("popView", "");
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void thePagesOpenTheFollowUpAndEvaluationWebPages() throws Exception {
        // patientId and param inside parmas must be copied onto the web page intent, whose URL is
        // the survey_url setting.
        operate("FollowUp", "{\"parmas\":{\"patientId\":\"P10001\",\"param\":\"q=7\"}}");
        Intent followUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), followUp.getComponent().getClassName());
        assertEquals(AppSettings.get(R.string.survey_url), followUp.getStringExtra("webUrl"));
        assertEquals("P10001", followUp.getStringExtra("patientId"));
        assertEquals("q=7", followUp.getStringExtra("param"));

        // the patient whose records the records tab shows
        Patient patient = new Patient();
        patient.setPid("200001");
        patient.setName("张三");
        // Evaluate must take pid from the patient stored in DataStore, since the request carries
        // only patientId.
        DataStore.getInstance().save("currentPatient", patient);
        operate("Evaluate", "{\"RnPage\":\"visiteRecord\",\"parmas\":{\"hospitalNo\":\"H001\",\"patientId\":\"P10001\","
                + "\"visitId\":\"V20001\",\"visitDept\":\"内科\"}}");
        // This local String named page hides the page field for the rest of the method.
        String page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("webUrl");
        String[] address = page.split("\\?bizContent=");
        // The base address is the txt_emr_eva_url_online setting formatted with "default".
        assertEquals(String.format(AppSettings.get(R.string.txt_emr_eva_url_online), "default"), address[0]);
        // bizContent is Base64 of the URL-encoded JSON, so it is Base64-decoded first and
        // URL-decoded second. visitDept must come out as deptName.
        JSONObject evaluation = JSON.parseObject(URLDecoder.decode(new String(Base64.getDecoder().decode(address[1]), "utf-8"), "utf-8"));
        assertEquals("V20001", evaluation.getString("visitId"));
        assertEquals("200001", evaluation.getString("pid"));
        assertEquals("内科", evaluation.getString("deptName"));
    }

    @Test
    public void aPageScansAQrCodeWithTheCamera() throws Exception {
        // Both permissions are granted up front, so the scanner starts without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        List<Object> settled = new ArrayList<>();
        js.call("MocireApp", "startQrcodeScanner", new PromiseImpl(a -> settled.add(a[0]), a -> settled.add("rejected " + a[0])));
        // The scanner must be started for a result from the page activity.
        Intent scan = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Handing the result back with codedContent must resolve the promise with exactly that
        // text.
        shadowOf(page.get()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://qr.example/H001"));
        assertEquals(List.of("https://qr.example/H001"), settled);
    }

    @Test
    public void aRecordPrintIsPaidInWeChatWhenItIsOnThePhone() throws Exception {
        String order = "{\"orderInfo\":{\"partnerId\":\"1900000109\",\"prepayId\":\"wx2026120100001\",\"package\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n1\",\"timeStamp\":\"1796083200\",\"paySign\":\"S1\"}}";
        // Sent first without WeChat: no request is made and a toast shows. The same order is then
        // sent again after the install.
        operate("WXPayMRPrint", order);
        assertNull(WeChatApp.nextRequest());
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast());
        WeChatApp.install();
        operate("WXPayMRPrint", order);
        assertEquals("wx2026120100001", WeChatApp.nextRequest().getStringExtra("_wxapi_payreq_prepayid"));
    }

    @Test
    public void signedParametersAreAcceptedByTheBackend() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("Arr_Params", "{\"hospitalNo\":\"H001\"}");
        // signParams is synchronous, so call returns the signed map directly.
        ReadableNativeMap plain = (ReadableNativeMap) js.call("MocireApp", "operateNativeForBack", "signParams", args);
        Map<String, Object> envelope = plain.toHashMap();
        // sign is removed so that the remaining fields are exactly what createSign is computed
        // over, and the two signs must match.
        String sign = (String) envelope.remove("sign");
        assertEquals(SignUtils.createSign(envelope), sign);

        ReadableNativeMap secret = (ReadableNativeMap) js.call("MocireApp", "operateNativeForBack", "signParams_aes", args);
        // The encrypted bizContent must decrypt back to the original JSON string.
        assertEquals("{\"hospitalNo\":\"H001\"}", js.call("MocireApp", "AESDecrypt", secret.getString("bizContent")));
        OkHttpClient client = new OkHttpClient();
        // The URL is getToken() plus the share path. The encrypted envelope is posted as JSON, and
        // errCode "0" counts as accepted.
        String answer = client.newCall(new Request.Builder().url(BusinessApplication.getToken() + "/patientuser/share/getshareurl")
                .post(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(secret.toHashMap()))).build())
                .execute().body().string();
        assertEquals("0", JSONObject.parseObject(answer).getString("errCode"));
    }

    @Test
    public void theDevicePagesOpenTheMetersAndHearTheirReadingsThroughTheHomeTab() throws Exception {
        // the main screen on its home tab, under the page
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("user", MineSession.signIn("100001", "13800000001"))).setup();
        ImTestSupport.settle();
        // BluetoothLink 1 must open the blood pressure meter screen, and 2 the blood sugar screen.
        operate("BluetoothLink", "1");
        assertEquals(BloodPressureActivity.class.getName(), screen());
        operate("BluetoothLink", "2");
        assertEquals(BloodSugarActivity.class.getName(), screen());
        // a reading as the blood sugar meter's screen posts it when it is saved
        RxBus.getInstance().post(new RxEvent(10038, "{\"flag\":\"2\",\"bloodSugarVal\":\"5.6\",\"measuringTime\":\"2026-12-01 08:00\"}"));
        // events() scans the JS calls the bridge has recorded, so it is polled until the emit
        // appears.
        ImTestSupport.waitFor(() -> !js.events("BluetoothBlood").isEmpty());
        assertEquals("5.6", ((ReadableNativeMap) js.events("BluetoothBlood").get(0)).getString("bloodSugarVal"));
    }

    /** The screen the intent the app started last opens on the phone. */
    private static String screen() {
        // Takes the next started intent off the queue and resolves it through the package manager,
        // so implicit intents are also mapped to an activity name.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void theFaceCheckIsRefusedForWantOfTheSdkLicence() throws Exception {
        List<Object> settled = new ArrayList<>();
        js.call("MocireApp", "faceRecognition", "{\"faceId\":\"F1\",\"agreementNo\":\"A1\",\"openApiSign\":\"S\",\"nonceStr\":\"N\"}",
                new PromiseImpl(a -> settled.add(a[0]), a -> settled.add("rejected " + a[0])));
        // Runs main-thread work queued by the call before the outcome is checked.
        ShadowLooper.idleMainLooper();
        // The only outcome must be a rejection with code 11000.
        assertEquals(List.of("rejected 11000"), settled);
    }

    @Test
    public void anEvaluatedRecordIsMarkedOnTheBackend() throws Exception {
        // The notEvaluate page must get the record marked on the backend. The app then posts
        // updateEvaluateStatus with an empty message.
        operate("Evaluate", "{\"RnPage\":\"notEvaluate\",\"parmas\":{\"hospitalNo\":\"H001\",\"patientId\":\"P10001\",\"visitId\":\"V20001\"}}");
        ImTestSupport.waitFor(() -> heard.events.contains("updateEvaluateStatus "));
    }
}
