/*
 * Checks where a tap on each consult card in the chat leads. The tap helper has the doctor send a
 * card into the open chat, waits for its text, climbs from that text view to the card root and
 * clicks its operate area, then returns the intent the chat started. The record, report, health,
 * prescription, medical record and survey cards must open the React Native page, and the test
 * checks the static cache key and the JSON parameters stored in SPUtils. The questionnaire card
 * must open the web page with its form URL.
 */
package com.landatro.mobilemrb.rcloud.message;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;

import backend.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.openChat;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Where a tap on each consult card leads: the React Native page of the record, or the web form. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MessageCardTapsTest {
    /**
     * The React Native activity, compared by class name with the started intent's component.
     */
    private static final String RN_PAGE = "com.landatro.mobilemrb.rn.ReactNativeActivity";
    @Rule public final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        ImTestSupport.closeScreens();
    }

    /** Shows the card in the chat, taps the text on it, and returns the screen it opened. */
    private static Intent tap(ConversationActivity chat, String objectName, String content, String text) {
        // Each card goes into consult C1001 with service 10011, the consult the chat is opened on.
        doctorSends("d3001", objectName, payload(content, extra("C1001", "10011")), null);
        View list = chat.findViewById(R.id.rc_list);
        // Polls because delivery is asynchronous; withText returns null until some view shows the
        // text.
        waitFor(() -> withText(list, text) != null);
        // The text must sit inside a view with id ll_rootView, otherwise the climb below goes past
        // the top of the hierarchy.
        View card = withText(list, text);
        while (card.getId() != R.id.ll_rootView) card = (View) card.getParent();
        // The click goes to the card's ll_operate child, not to the text view that was found.
        card.findViewById(R.id.ll_operate).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap returns only
        // the activity that this tap started.
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void recordCardsOpenTheirRecordPages() {
        ImTestSupport.startIm();
        ConversationActivity chat = openChat(null, consult("C1001", "d3001", 1, "40", "1"), ConversationActivity.class);

        // extraParam is a JSON string nested inside the content. Its visitId must reach
        // consult_message_to_rn.
        Intent visit = tap(chat, "Mocire:VisitMsg", "{\"visitTime\":\"2023-12-30\",\"diagnose\":\"偏头痛\","
                + "\"operateDes\":\"相关就诊记录\",\"extraParam\":\"{\\\"visitId\\\":\\\"VR01\\\"}\"}", "相关就诊记录");
        assertEquals(RN_PAGE, visit.getComponent().getClassName());
        // cachedKey is a static field that each tap overwrites, so every check of it has to follow
        // its own tap.
        assertEquals("PatientCounseling_MedicalBrowse", CommonParams.cachedKey);
        JSONObject params = JSON.parseObject(SPUtils.getInstance().getString("consult_message_to_rn"));
        assertEquals("VR01", params.getString("visitId"));
        // sourceModule and pid are not in the card content, so the tap handling must add them.
        assertEquals("2", params.getString("sourceModule"));
        assertEquals("200001", params.getString("pid"));

        Intent report = tap(chat, "Mocire:ReportMsg", "{\"reportType\":\"检验\",\"reportClass\":\"血常规\",\"reportName\":\"血常规报告\","
                + "\"extraParam\":\"{\\\"reportNo\\\":\\\"R01\\\"}\"}", "血常规报告");
        assertEquals(RN_PAGE, report.getComponent().getClassName());
        assertEquals("R01", JSON.parseObject(SPUtils.getInstance().getString("consult_message_to_rn")).getString("reportNo"));
        // The report tap leaves health_type empty. The health card tap below must set it to the
        // card's type.
        assertEquals("", SPUtils.getInstance().getString("health_type"));

        // The label searched for is not in the content, so it comes from the card itself, not from
        // a field.
        Intent health = tap(chat, "Mocire:HealthRecordMsg", "{\"type\":\"3\",\"name\":\"血糖\",\"extraParam\":\"{}\"}", "相关记录");
        assertEquals(RN_PAGE, health.getComponent().getClassName());
        assertEquals("3", SPUtils.getInstance().getString("health_type"));
        assertEquals("200001", SPUtils.getInstance().getString("isHealthPid"));

        // With status 1 the prescription card must show the pay label searched for. Its
        // recipeOrderId must come back as extraParam in lookReportAndVisitParmas.
        Intent prescription = tap(chat, "Mocire:PrescribeMsg", "{\"presDiagnosis\":\"高血压\",\"status\":\"1\",\"drugType\":\"西药\","
                + "\"viewDrugDetailFlag\":\"2\",\"desc\":\"见处方\",\"recipeOrderId\":\"RX01\"}", "立即支付");
        assertEquals(RN_PAGE, prescription.getComponent().getClassName());
        assertEquals("Prescription", CommonParams.cachedKey);
        assertEquals("RX01", JSON.parseObject(SPUtils.getInstance().getString("lookReportAndVisitParmas")).getString("extraParam"));

        // medicalRecordId MR01 must be stored in medicalrecordDict, and the key must switch to
        // MedicineRecord.
        Intent medical = tap(chat, "Mocire:WMedicalReMsg", "{\"status\":\"1\",\"type\":\"门诊病历\",\"diagnosis\":\"偏头痛\","
                + "\"suggest\":\"多休息\",\"medicalRecordId\":\"MR01\"}", "多休息");
        assertEquals(RN_PAGE, medical.getComponent().getClassName());
        assertEquals("MedicineRecord", CommonParams.cachedKey);
        assertEquals("MR01", JSON.parseObject(SPUtils.getInstance().getString("medicalrecordDict")).getString("medicalRecordId"));

        // The survey card stores its orderId under its own SPUtils key,
        // internethospital_message_to_rn.
        Intent survey = tap(chat, "Mocire:SurveyReportMsg", "{\"status\":\"1\",\"examTitle\":\"检验单\",\"examParm\":\"血常规\","
                + "\"orderId\":\"O1\"}", "检验单");
        assertEquals(RN_PAGE, survey.getComponent().getClassName());
        assertEquals("InternetHospital", CommonParams.cachedKey);
        assertEquals("O1", JSON.parseObject(SPUtils.getInstance().getString("internethospital_message_to_rn")).getString("orderId"));
    }

    @Test
    public void questionnaireCardOpensTheForm() {
        ImTestSupport.startIm();
        ConversationActivity chat = openChat(null, consult("C1001", "d3001", 1, "40", "1"), ConversationActivity.class);
        // The form URL must pass through unchanged as webUrl, with from set to CheckForm.
        Intent form = tap(chat, "Mocire:QuestionnaireMsg", "{\"title\":\"术前问卷\",\"formUrl\":\"http://forms.example/f1\"}", "术前问卷");
        assertEquals("com.landatro.mobilemrb.ui.HtmlActivity", form.getComponent().getClassName());
        assertEquals("http://forms.example/f1", form.getStringExtra("webUrl"));
        assertEquals("CheckForm", form.getStringExtra("from"));
    }
}
