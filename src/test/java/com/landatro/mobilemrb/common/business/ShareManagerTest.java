/*
 * Drives the share action of a React Native report page by calling MocireApp.operateNative
 * "ShareReport" through JsSide with a platform name and report JSON. It then checks both what
 * leaves the app and what the backend records. Setup signs in, loads static pages, stores the
 * current patient and opens the HealthRecord page from the intent the app itself starts. WeChat
 * requests are read from WeChatApp, QQ and mail from activities the page starts, and share records
 * are polled from the rule's server until the expected count.
 */
package com.landatro.mobilemrb.common.business;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactApplication;
import com.google.gson.JsonObject;
import com.landatro.mobilemrb.rn.JsSide;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import backend.BackendRule;
import backend.InfraApi;
import wechat.WeChatApp;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A report shared from its React Native page (MocireApp "ShareReport"): WeChat, timeline, QQ, mail. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareManagerTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Bridge into the running React instance that serves the opened page.
     */
    private JsSide js;
    private ReactNativeActivity page;

    @Before
    public void reportPage() throws Exception {
        MineSession.signIn("100001", "13800000001");
        MineSession.loadStaticPages();
        // The current patient is stored before the page opens.
        SPUtils.getInstance().put("currentPid", "200001");
        SPUtils.getInstance().put("currentPatientName", "张三");
        Application app = RuntimeEnvironment.getApplication();
        BusinessUtil.turn2RN(app, "HealthRecord");
        // The activity is built from the intent turn2RN started, so the page under test is the one
        // the app itself asked for.
        page = HomeTestSupport.open(Robolectric.buildActivity(ReactNativeActivity.class, shadowOf(app).getNextStartedActivity()));
        js = new JsSide(((ReactApplication) app).getReactNativeHost().getReactInstanceManager());
    }

    /** The screens this test opened, closed again (they stop listening to the app's buses). */
    @After
    public void closeScreens() {
        HomeTestSupport.closeScreens();
    }

    private String reportUrl() {
        // The report lives on the rule's server, so links can be checked against its base URL.
        return backend.server().baseUrl() + "/h5/report.html";
    }

    /**
     * ShareReport takes one JSON string holding sharePlat and the report under
     * addShareReportParms. The tests use the plat values wechat, wechatCircle, QQ and mail.
     */
    private void share(String plat, JSONObject report) throws Exception {
        JSONObject params = new JSONObject();
        params.put("sharePlat", plat);
        params.put("addShareReportParms", report);
        js.call("MocireApp", "operateNative", "ShareReport", params.toJSONString());
    }

    /**
     * Each call returns a new object, so a test can change one copy, as the QQ case does, without
     * touching the others.
     */
    private JSONObject bloodCount() {
        JSONObject report = new JSONObject();
        report.put("existFlag", "0");
        report.put("reportType", "2");
        report.put("reportUrl", reportUrl());
        report.put("visitId", "V20001");
        report.put("patientId", "P10001");
        report.put("hospitalNo", "H001");
        report.put("reportNo", "R30001");
        report.put("reportName", "血常规");
        report.put("dataResource", "1");
        report.put("docId", "DOC30001");
        report.put("visitDateTime", "2024-05-18");
        return report;
    }

    /**
     * Records arrive asynchronously. The wait is for the exact count, so a stray extra record
     * makes the wait time out instead of passing.
     */
    private List<JsonObject> recorded(int count) {
        waitFor(() -> InfraApi.shareRecords(backend.server()).size() == count);
        return InfraApi.shareRecords(backend.server());
    }

    @Test
    public void aReportSharedToAWeChatChatCarriesItsLinkAndIsRecorded() throws Exception {
        WeChatApp.install();
        share("wechat", bloodCount());

        // A one-element array lets the lambda keep the request it polled.
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = WeChatApp.nextRequest()) != null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        String link = sent[0].getStringExtra("_wxwebpageobject_webpageUrl");
        // The link is the report URL plus a parameter query, ending in "&reportName=1". The
        // recorded shareUrl must equal this link with that suffix removed.
        assertTrue(link, link.startsWith(reportUrl() + "?parameter=") && link.endsWith("&reportName=1"));
        assertTrue(sent[0].getStringExtra("_wxobject_title").contains("检验报告"));
        assertTrue(sent[0].getByteArrayExtra("_wxobject_thumbdata").length > 0);

        JsonObject record = recorded(1).get(0);
        assertEquals("1", record.get("sharePlat").getAsString());
        assertEquals("R30001", record.get("reportNo").getAsString());
        assertEquals(link.replace("&reportName=1", ""), record.get("shareUrl").getAsString());
    }

    @Test
    public void theTimelineQQAndMailGetTheirShareAndTheirRecord() throws Exception {
        WeChatApp.install();
        share("wechatCircle", bloodCount());
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = WeChatApp.nextRequest()) != null);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // A package named com.tencent.mobileqq is installed so QQ looks present.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // The report fixture is turned into a doc share: existFlag 30, no reportUrl, and shareDoc
        // fields. The QQ text must be the title, description and doc URL with docId, each on its
        // own line.
        JSONObject doc = bloodCount();
        doc.put("existFlag", "30");
        doc.remove("reportUrl");
        doc.put("shareDoc", "1");
        doc.put("shareDocTitle", "王医生的科普文章");
        doc.put("shareDocDes", "春季过敏防护");
        doc.put("shareDocUrl", backend.server().baseUrl() + "/h5/doc.html");
        doc.put("shareDocHeadIconUrl", backend.server().baseUrl() + "/static/doctor.png");
        share("QQ", doc);
        // QQ and mail are started from the page activity, so they are read from its shadow rather
        // than the application's.
        Intent toQQ = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQQ.getPackage());
        assertTrue(toQQ.getStringExtra(Intent.EXTRA_TEXT), toQQ.getStringExtra(Intent.EXTRA_TEXT).startsWith("王医生的科普文章\n春季过敏防护\n" + backend.server().baseUrl() + "/h5/doc.html?docId=DOC30001"));

        // A resolver is registered for a mailto SENDTO intent so the mail share finds an app to
        // hand to.
        Intent mailTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mailTo, mailApp);
        share("mail", bloodCount());
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("点击查看:  " + reportUrl() + "?parameter="));

        // Three shares are made in this test, but only two records are awaited, with sharePlat 1
        // then 4.
        List<JsonObject> records = recorded(2);
        assertEquals("1", records.get(0).get("sharePlat").getAsString());
        assertEquals("4", records.get(1).get("sharePlat").getAsString());
    }
}
