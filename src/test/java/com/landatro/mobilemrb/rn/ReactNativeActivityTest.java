/*
 * Drives ReactNativeActivity under Robolectric from each way the app reaches it: the home and mine
 * tabs, a cached push message, the chat plus panel, BusinessUtil.turn2RN and a bare intent. Each
 * test then checks the props bundle the React root view was started with. Every page goes through
 * open(), which sets the activity up, records its controller in pages for close() to tear down,
 * and returns the root view's app properties. started() polls for the next activity the
 * application launches, because some entry points first wait on the fake backend that BackendRule
 * serves. login() seeds the user several tests depend on.
 */
package com.landatro.mobilemrb.rn;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.openChat;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.startIm;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.R;
import com.facebook.react.ReactRootView;
import com.landatro.beizhongmrb.wxapi.event.WxPayEvent;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;

import base.common.app.lib.core.utils.IntentActionUtil;
import backend.BackendRule;
import imserver.ImServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReactNativeActivityTest {
    /**
     * The rule's server supplies the base URL that the report test expects the share host to start
     * with.
     */
    @Rule public final BackendRule backend = new BackendRule();
    /**
     * Controllers of the pages this test opened, in opening order; the plus-panel test indexes
     * into it, so index 1 is the second page opened.
     */
    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    @After
    public void close() {
        // Pauses, stops and destroys every recorded page so that no activity outlives its test,
        // and only then runs ImTestSupport's own cleanup.
        for (ActivityController<? extends Activity> page : pages) page.pause().stop().destroy();
        ImTestSupport.closeScreens();
    }

    /** The seeded patient, logged in as the login screen leaves him. */
    static User login() {
        // The user built below is set after ImTestSupport.login, so its pid 200001 and mobile are
        // the values later assertions compare against.
        ImTestSupport.login();
        Patient patient = new Patient();
        patient.setPid("200001");
        patient.setName("张三");
        patient.setPatientSn("110101199001011234");
        patient.setBindCardCount("1");
        User user = new User();
        user.setUserId("100001");
        user.setMobile("13800000001");
        // Pages read pid and patient data from this default patient; the last test clears it
        // through the returned user.
        user.setDefaultPatient(patient);
        BusinessApplication.setUser(user);
        // Returns the same object that was set on BusinessApplication, so a caller's changes reach
        // the session.
        return user;
    }

    /** The RN page the intent starts, with the props its app was started with. */
    private Bundle open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the React root view
        // already exists when the content view is read.
        ActivityController<ReactNativeActivity> page = Robolectric.buildActivity(ReactNativeActivity.class, intent).setup();
        pages.add(page);
        ViewGroup content = page.get().findViewById(android.R.id.content);
        // The root view must be the first child of android.R.id.content; anything else fails the
        // cast and so fails the test.
        ReactRootView root = (ReactRootView) content.getChildAt(0);
        // Every page runs the same JS app name, and the tests tell pages apart only through props
        // such as moduleName.
        assertEquals("MocirePatient", root.getJSModuleName());
        return root.getAppProperties();
    }

    /** The screen the app starts next (it may first wait for an answer from the backend). */
    private static Intent started() {
        // A one-element array lets the lambda hand the found intent out, since lambdas may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the intent is kept on the same
        // poll that finds it.
        ImTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void pagesOpenedFromTheHomeAndMineTabsGetTheirKeyAndProps() {
        // the main screen as the splash screen opens it for the seeded patient's stored ticket
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("ticket", "seedticket100001");
        // The ticketLogin extra together with the stored ticket makes the main screen log in on
        // its own; the next line waits for the session user that login produces.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ticketLogin", true)).setup();
        pages.add(screen);
        MainActivity main = screen.get();
        ImTestSupport.waitFor(() -> SessionCache.getInstance().getCurrentUser() != null);
        ImTestSupport.settle();
        // The matched text view need not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor and clicks that.
        View tile = withText(main.getWindow().getDecorView(), "门诊预约");
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        Bundle props = open(started());
        assertEquals("PreRegistry", props.getString("moduleName"));
        // The patient and userInfo props arrive as JSON strings and are parsed here to read one
        // field each.
        assertEquals("200001", JSON.parseObject(props.getString("patient")).getString("pid"));
        assertEquals("13800000001", JSON.parseObject(props.getString("userInfo")).getString("mobile"));

        main.mBottomBar.selectTab(MineSession.MINE_TAB);
        ImTestSupport.settle();
        main.findViewById(R.id.item_member).performClick();
        // isFace is set after the click but before the page is built, and it is still picked up;
        // the last assertion shows the page resets it to "" once read.
        ReactNativeActivity.isFace = "1";
        props = open(started());
        assertEquals("Mine_ManageMember", props.getString("moduleName"));
        assertEquals("1", props.getString("judgeIsHaveSelf"));
        assertEquals("1", props.getString("isFace"));
        assertEquals("", ReactNativeActivity.isFace);
    }

    @Test
    public void aPushOpensThePageItNamesOnceWithItsMessage() {
        login();
        // as the push receivers cache a message of type 10 and start the push action
        SPUtils.getInstance().put("push_launcher", true);
        SPUtils.getInstance().put("pushMsg", "{\"type\":\"10\",\"pid\":\"200009\",\"currentName\":\"李四\"}");
        SPUtils.getInstance().put("flavor_rnmodule", "WaitingService");
        Intent push = new Intent(IntentActionUtil.getAction("com.belrirel.fsyy")).addCategory(Intent.CATEGORY_DEFAULT);
        // The push action must resolve through the manifest to ReactNativeActivity; the copy on
        // the next line only adds the explicit class name so Robolectric can build it.
        assertEquals(ReactNativeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(push, 0).activityInfo.name);
        Bundle props = open(new Intent(push).setClassName(RuntimeEnvironment.getApplication(), ReactNativeActivity.class.getName()));
        assertEquals("WaitingService", props.getString("moduleName"));
        assertTrue(props.getBoolean("isPush"));
        assertEquals(BusinessApplication.getToken(), props.getString("msaHost"));
        assertEquals("200009", props.getString("pid"));
        // The page consumes the push by clearing the flag and emptying pushMsg, so a later start
        // does not open it a second time.
        assertFalse(SPUtils.getInstance().getBoolean("push_launcher"));
        assertEquals("", SPUtils.getInstance().getString("pushMsg"));
    }

    @Test
    public void thePlusPanelsRecordPluginsOpenTheRecordPageAndThePickedRecordsGoToTheDoctor() throws Exception {
        startIm();
        SPUtils.getInstance().put("servemodule", "10011");
        ConversationActivity chat = openChat(null, consult("C9002", "doctor7", 2, "20", "0"), ConversationActivity.class);
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        withText(chat.findViewById(R.id.rc_plugin_layout), "病历").performClick();
        // The chat, not the application, started the records page, so its intent is read from the
        // chat's shadow.
        Bundle props = open(shadowOf(chat).getNextStartedActivity());
        assertEquals("PatientCounseling_MedicalBrowse", props.getString("moduleName"));
        assertEquals("3", props.getString("sourceModule"));
        assertEquals("200001", props.getString("pid"));
        assertEquals(ConversationStore.getPreference(chat, "TOKEN", ""), props.getString("tokenStr"));
        // JsSide is built over the app's React instance manager; the test uses it to make the
        // native calls the JS page would make and to read the events it emits.
        JsSide js = new JsSide(((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager());
        // A consultCallback carrying one visit record should send exactly one message to the
        // doctor; the send is asynchronous, hence the wait below.
        js.call("MocireApp", "operateNative", "consultCallback", "[{\"type\":\"visiteRecord\",\"visitDic\":{\"visitId\":\"VR07\","
                + "\"visiteTypeName\":\"门诊\",\"diagnosis\":\"偏头痛\",\"dataResoure\":\"1\"}}]");
        ImTestSupport.waitFor(() -> ImServer.get().history(ImTestSupport.PATIENT, "doctor7").size() == 1);
        assertEquals("Mocire:VisitMsg", ImServer.get().history(ImTestSupport.PATIENT, "doctor7").get(0).objectName);

        withText(chat.findViewById(R.id.rc_plugin_layout), "健康记录").performClick();
        props = open(shadowOf(chat).getNextStartedActivity());
        assertEquals("0", props.getString("health_type"));
        assertEquals("200001", props.getString("pid"));
        // The health-record page gets an empty JSON object for this prop, not a missing value.
        assertEquals("{}", props.getString("lookReportAndVisitParmas"));
        js.call("MocireApp", "operateNative", "sendHealthRecord", "[{\"type\":\"1\",\"flag\":\"1\",\"name\":\"血压\"}]");
        ImTestSupport.waitFor(() -> ImServer.get().history(ImTestSupport.PATIENT, "doctor7").size() == 2);
        assertEquals("Mocire:HealthRecordMsg", ImServer.get().history(ImTestSupport.PATIENT, "doctor7").get(1).objectName);
        // After sendHealthRecord the health-record page, the second one recorded, is finishing.
        assertTrue(pages.get(1).get().isFinishing());
    }

    @Test
    public void aReportPageSavesTheSharePictureHostAndHearsWeChatPayResults() {
        login();
        BusinessUtil.turn2RN(RuntimeEnvironment.getApplication(), "Scan_reports");
        open(started());
        // The share-picture host is stored asynchronously, so the test waits until it is non-empty
        // and then expects the fake server's base URL plus /share.
        ImTestSupport.waitFor(() -> !SPUtils.getInstance().getString("sharePicUrlIpServer", "").isEmpty());
        assertEquals(backend.server().baseUrl() + "/share", SPUtils.getInstance().getString("sharePicUrlIpServer"));

        // A pay result posted on the default EventBus should reach JS unchanged as a WXPayResult
        // event carrying the same payload string.
        EventBus.getDefault().post(new WxPayEvent("wxPayResultPrint", "{\"result\":\"1\"}"));
        JsSide js = new JsSide(((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager());
        assertTrue(js.events("WXPayResult").contains("{\"result\":\"1\"}"));
    }

    @Test
    public void aPrivacyPageIsNotGivenThePrescriptionProps() {
        login();
        // A cached message for a prescription page; the privacy page must neither pass it on as
        // lookReportAndVisitParmas nor clear it.
        SPUtils.getInstance().put("internethospital_message_to_rn", "{\"orderId\":\"O1\"}");
        BusinessUtil.turn2RN(RuntimeEnvironment.getApplication(), "Mine_Privite");
        Bundle props = open(started());
        assertNull(props.getString("lookReportAndVisitParmas"));
        assertEquals("{\"orderId\":\"O1\"}", SPUtils.getInstance().getString("internethospital_message_to_rn"));
    }

    @Test
    public void aPageNeedingTheDefaultPatientOpensWhenThereIsNone() {
        login().setDefaultPatient(null);
        // With no extras on the intent, the page takes its module from CommonParams.cachedKey, as
        // the moduleName assertion shows.
        CommonParams.cachedKey = "Mine_NurseEvaluate";
        Bundle props = open(new Intent(RuntimeEnvironment.getApplication(), ReactNativeActivity.class));
        assertEquals("Mine_NurseEvaluate", props.getString("moduleName"));
        // Without a default patient there is no idNo prop, yet the page still opens.
        assertNull(props.getString("idNo"));
    }
}
