/*
 * Checks how each consult message type renders in an open chat. drawsEachConsultCard has the
 * doctor send one card of every type into consult C1001. It waits for the last one, a tips
 * message, to show, and then requires each expected label or field value among the texts in
 * rc_list, while the NotifyMsg content must not show. ownTextIsWhiteAndTheDoctorsGrey sends a text
 * from the input bar, receives one from the doctor, and compares the text colours of the two.
 */
package com.landatro.mobilemrb.rcloud.message;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;

import backend.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.openChat;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.texts;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How each message type of a consult shows in the chat. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MessageProvidersTest {
    @Rule public final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        ImTestSupport.closeScreens();
    }

    /**
     * Every card goes from doctor d3001 into consult C1001 with service 10011, the consult the
     * chat is opened on.
     */
    private static void send(String objectName, String content) {
        doctorSends("d3001", objectName, payload(content, extra("C1001", "10011")), null);
    }

    @Test
    public void drawsEachConsultCard() {
        ImTestSupport.startIm();
        ConversationActivity a = openChat(null, consult("C1001", "d3001", 1, "40", "1"), ConversationActivity.class);
        send("Mocire:VisitMsg", "{\"visitTime\":\"2023-12-30\",\"visitType\":\"门诊\",\"visitOffice\":\"神经内科\","
                + "\"diagnose\":\"偏头痛\",\"operateDes\":\"相关就诊记录\"}");
        send("Mocire:ReportMsg", "{\"reportType\":\"检验\",\"reportClass\":\"血常规\",\"reportName\":\"血常规报告\"}");
        send("Mocire:HealthRecordMsg", "{\"type\":\"1\",\"name\":\"血压\"}");
        send("Mocire:QuestionnaireMsg", "{\"title\":\"术前问卷\",\"formUrl\":\"http://example/form\"}");
        send("Mocire:PrescribeMsg", "{\"presDiagnosis\":\"高血压\",\"status\":\"1\",\"drugType\":\"西药\","
                + "\"viewDrugDetailFlag\":\"1\",\"medicines\":[{\"drugName\":\"氨氯地平\",\"drugFrequencyDesc\":\"每日一次\","
                + "\"drugDose\":\"5\",\"drugDoseUnit\":\"mg\",\"drugUsage\":\"口服\",\"drugDays\":\"7\",\"remark\":\"\"}]}");
        send("Mocire:WMedicalReMsg", "{\"status\":\"1\",\"type\":\"门诊病历\",\"diagnosis\":\"偏头痛\",\"suggest\":\"多休息\"}");
        send("Mocire:SurveyReportMsg", "{\"status\":\"1\",\"examTitle\":\"检验单\",\"examParm\":\"血常规\",\"orderId\":\"O1\"}");
        // A NotifyMsg whose type value must never appear as text in the list.
        send("Mocire:NotifyMsg", "{\"type\":\"hidden\"}");
        // Sent last, so once its tips text shows, the earlier cards are expected to be in the list
        // too.
        send("Mocire:TipsMsg", "{\"type\":\"20\",\"flag\":\"0\",\"tips\":\"医生已接诊\"}");
        View list = a.findViewById(R.id.rc_list);
        waitFor(() -> texts(list).contains("医生已接诊"));
        List<String> shown = texts(list);
        // Some expected strings are not in any payload. 健康记录--血压 joins a prefix to the name,
        // 临床诊断：高血压 prefixes presDiagnosis, and 相关记录, 查看详情 and 立即支付 come from the cards themselves.
        for (String text : new String[]{"2023-12-30", "门诊", "神经内科", "偏头痛", "相关就诊记录", "检验", "血常规", "血常规报告",
                "健康记录--血压", "相关记录", "术前问卷", "查看详情", "临床诊断：高血压", "立即支付", "西药", "门诊病历", "多休息", "检验单"}) {
            // The failure message names the missing text and lists everything that was shown.
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertFalse(shown.contains("hidden"));
    }

    @Test
    public void ownTextIsWhiteAndTheDoctorsGrey() {
        ImTestSupport.startIm();
        ConversationActivity a = openChat(null, consult("C1001", "d3001", 1, "40", "1"), ConversationActivity.class);
        ((EditText) a.findViewById(R.id.rc_edit_text)).setText("我的问题");
        a.findViewById(R.id.rc_send_toggle).performClick();
        // An RC:TxtMsg body carrying the consult extra, as the doctor's side would send it.
        doctorSends("d3001", "RC:TxtMsg", ("{\"content\":\"医生的回答\",\"extra\":" + com.alibaba.fastjson.JSON.toJSONString(
                extra("C1001", "10011")) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8), null);
        View list = a.findViewById(R.id.rc_list);
        // Waits only for the doctor's reply; the patient's own message is looked up after that.
        waitFor(() -> withText(list, "医生的回答") != null);
        // withText must return the TextView itself, or the cast fails. Own bubbles are white and
        // the doctor's are #666666.
        assertEquals(Color.WHITE, ((TextView) withText(list, "我的问题")).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) withText(list, "医生的回答")).getCurrentTextColor());
    }
}
