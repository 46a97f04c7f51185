/*
 * Robolectric tests of ConversationActivity against the BackendRule backend and the in-process
 * ImServer. Each test opens a chat for a consult built by ImTestSupport.consult. It then clicks
 * views, posts EventBusMessage events or has a doctor send IM messages. Finally it reads back view
 * visibility, shown texts, started intents and the conversation history that ImServer stored.
 * Tests that open several chats check each new activity on its own, and ImTestSupport closes
 * screens after every test.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.model.DetailNumberItem;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mociremrb.format.CommonParams;

import backend.BackendRule;
import backend.ImApi;
import imserver.ImServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.PATIENT;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.openChat;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.settle;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.texts;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConversationActivityTest {
    /**
     * Built again per test instance, so backend state set by one test, such as a paid order, is
     * not seen by the next.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        com.landatro.mobilemrb.rcloud.ImTestSupport.closeScreens();
    }

    /**
     * IM is started before every chat, including the second and later chats opened within one
     * test.
     */
    private ConversationActivity open(MyConsult consult) {
        com.landatro.mobilemrb.rcloud.ImTestSupport.startIm();
        return openChat(null, consult, ConversationActivity.class);
    }

    private static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * The history holds the doctor's own messages as well as the patient's.
     * doctorsFirstReplyStartsTheConsultWithTheAdviceTip relies on this: index 0 is the doctor's
     * greeting and index 1 the tip sent in reply.
     */
    private static List<ImServer.Record> sent(String doctor) {
        return ImServer.get().history(PATIENT, doctor);
    }

    /**
     * Records hold UTF-8 JSON. For tip, report and health messages the returned "content" is
     * itself JSON, which callers parse a second time.
     */
    private static String content(ImServer.Record r) {
        return JSON.parseObject(new String(r.content, StandardCharsets.UTF_8)).getString("content");
    }

    @Test
    public void showsTheBarsOfEachConsultState() {
        // The "1","1" status pair must show the pay bar with its sum and hide ext_main_bar, while
        // "40","1" must do the opposite.
        ConversationActivity unpaid = open(consult("C1002", "d3001", 1, "1", "1"));
        assertEquals(View.VISIBLE, view(unpaid, R.id.rc_custom_ll_pay).getVisibility());
        assertEquals("30.00", ((TextView) view(unpaid, R.id.rc_custom_tv_paySum)).getText().toString());
        assertEquals(View.GONE, view(unpaid, R.id.ext_main_bar).getVisibility());

        ConversationActivity running = open(consult("C1001", "d3001", 1, "40", "1"));
        assertEquals(View.VISIBLE, view(running, R.id.ext_main_bar).getVisibility());
        assertEquals(View.GONE, view(running, R.id.rc_custom_ll_pay).getVisibility());

        // Each of the four ended status pairs gets a fresh chat, and every one must show
        // rc_custom_bt_info and hide ext_main_bar.
        for (String[] ended : new String[][]{{"200", "3"}, {"-500", "1"}, {"-520", "2"}, {"-540", "0"}}) {
            ConversationActivity a = open(consult("C1003", "d3002", 1, ended[0], ended[1]));
            assertEquals(View.VISIBLE, view(a, R.id.rc_custom_bt_info).getVisibility());
            assertEquals(View.GONE, view(a, R.id.ext_main_bar).getVisibility());
        }
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaidUntilPaid() {
        ConversationActivity a = open(consult("C1002", "d3001", 1, "1", "1"));
        view(a, R.id.rc_custom_tv_payInstant).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picks the tv_wechat entry of the payment popup that the pay-now click just opened.
        popup.getContentView().findViewById(R.id.tv_wechat).performClick();
        settle();
        // Starting the payment alone must leave the order unpaid, so the pay bar stays.
        assertEquals(View.VISIBLE, view(a, R.id.rc_custom_ll_pay).getVisibility());

        // Marks C1002 paid on the backend only; the screen is not expected to notice by itself.
        ImApi.pay(backend.server(), "C1002");
        EventBusMessage paid = new EventBusMessage();
        // Posting the what = 20 event after the backend change is what must make the chat drop the
        // pay bar and show ext_main_bar.
        paid.setWhat(20);
        EventBus.getDefault().post(paid);
        settle();
        assertEquals(View.GONE, view(a, R.id.rc_custom_ll_pay).getVisibility());
        assertEquals(View.VISIBLE, view(a, R.id.ext_main_bar).getVisibility());
    }

    @Test
    public void cancelsWithAReason() {
        ConversationActivity a = open(consult("C1001", "d3001", 1, "20", "0"));
        // iv_rightBtn opens a popup menu whose tv_cancel entry brings up the reason dialog.
        view(a, R.id.iv_rightBtn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioButton first = dialog.findViewById(R.id.rb01);
        // The first reason is checked by its text so a changed order of reasons would fail here.
        assertEquals("我选择的科室/医生", first.getText().toString());
        first.setChecked(true);
        dialog.findViewById(R.id.btn_positive).performClick();
        // Cancelling goes through the backend asynchronously; the chat then switches to the ended
        // layout with rc_custom_bt_info.
        waitFor(() -> view(a, R.id.rc_custom_bt_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(a, R.id.ext_main_bar).getVisibility());
    }

    @Test
    public void videoVisitChecksInAndShowsTheQueue() {
        // Activity type 3 gives the video-visit layout, with a message allowance and a check-in
        // button.
        ConversationActivity a = open(consult("V2001", "d3003", 3, "20", "0"));
        List<String> shown = texts(a.getWindow().getDecorView());
        // The allowance text shows 3 messages before the visit, and the remaining counter shows 2.
        assertTrue(shown.toString(), shown.contains("您在就诊前还可发送3条消息，补充病历病情"));
        assertTrue(shown.toString(), shown.contains("剩余2条消息"));
        // Checking in must change tv_status to "已报到", show the queue position and add the success
        // notice to the chat.
        view(a, R.id.tv_report).performClick();
        waitFor(() -> "已报到".equals(((TextView) view(a, R.id.tv_status)).getText().toString()));
        assertEquals("前面还有2人等候", ((TextView) view(a, R.id.tv_regiest)).getText().toString());
        assertTrue(texts(a.getWindow().getDecorView()).contains("用户已成功报到"));

        // V2002 refuses check-in; the refusal comes as a dialog asking the patient to check in on
        // the day of the visit, not as a status change.
        ConversationActivity other = open(consult("V2002", "d3003", 3, "20", "0"));
        view(other, R.id.tv_report).performClick();
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请于就诊当天报到"));
    }

    @Test
    public void countsDownTimeAndMessagesAndEndsAtTheLimit() {
        ConversationActivity a = open(consult("C1001", "d3001", 1, "40", "1"));
        List<String> title = texts(view(a, R.id.conversationTitleBar));
        // Either wording of the same one hour remaining is accepted, so the test does not depend
        // on which unit the title chooses.
        assertTrue(title.toString(), title.contains("还剩1.0小时") || title.contains("还剩60分钟"));
        assertTrue(title.toString(), title.contains("1条消息"));
        ((EditText) view(a, R.id.rc_edit_text)).setText("还是头痛");
        // With one message left, sending this one reaches the limit; the chat must then end itself
        // and show rc_custom_bt_info with a count of 0.
        view(a, R.id.rc_send_toggle).performClick();
        waitFor(() -> view(a, R.id.rc_custom_bt_info).getVisibility() == View.VISIBLE);
        assertEquals("0条消息", ((TextView) view(a, R.id.tv_remainCount)).getText().toString());
    }

    @Test
    public void showsTheOrderDetailAndOpensItsLists() {
        ConversationActivity a = open(consult("C1001", "d3001", 1, "40", "1"));
        // liner_detail opens conversationOrderDetail, whose grid lists the attachments of the
        // order.
        view(a, R.id.liner_detail).performClick();
        View detail = view(a, R.id.conversationOrderDetail);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("#用药咨询", "头痛三天")));
        GridView grid = detail.findViewById(R.id.grideview);
        assertEquals(3, grid.getAdapter().getCount());
        DetailNumberItem images0 = (DetailNumberItem) grid.getAdapter().getItem(0);
        // Title and count are joined, so "图片:" with a count of 2 reads "图片:2".
        assertEquals("图片:2", images0.getTitleName() + images0.getCount());
        grid.performItemClick(null, 0, 0);
        Intent images = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreViewActivity.class.getName(), images.getComponent().getClassName());
        // The image preview must receive both attachments the grid counted.
        assertEquals(2, ((List<?>) images.getSerializableExtra("attachList")).size());
        grid.performItemClick(null, 1, 1);
        assertEquals(QestionListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // QestionListActivity.questionList is static, so the questionnaire is handed over through
        // it rather than through the intent.
        assertEquals("流调问卷", QestionListActivity.questionList.get(0).getQuestionTitle());
        grid.performItemClick(null, 2, 2);
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(VisitListActivity.class.getName(), records.getComponent().getClassName());
        // The records list is opened with consultType "2" as a string extra.
        assertEquals("2", records.getStringExtra("consultType"));

        ConversationActivity visit = open(consult("V2001", "d3003", 3, "20", "0"));
        // A video visit opens its detail through liner_show_detail_net instead of liner_detail.
        view(visit, R.id.liner_show_detail_net).performClick();
        List<String> visitDetail = texts(view(visit, R.id.conversationOrderDetail));
        assertTrue(visitDetail.toString(), visitDetail.containsAll(List.of("#复诊续方", "高血压复诊", "青霉素", "门特门慢患者:是")));
        GridView purposes = view(visit, R.id.conversationOrderDetail).findViewById(R.id.grideview);
        purposes.performItemClick(null, 0, 0);
        assertEquals(NucleicAcidActivity.class.getName(), shadowOf(visit).getNextStartedActivity().getComponent().getClassName());
        // As with the questionnaire, the purposes reach NucleicAcidActivity through its static
        // purposeList.
        assertEquals("复诊续方问卷", NucleicAcidActivity.purposeList.get(0).getQuestionName());
    }

    @Test
    public void endOfConsultAsksForARatingAndThanksOnce() {
        ConversationActivity a = open(consult("C1001", "d3001", 1, "40", "1"));
        // A TipsMsg of type "11" with empty tips from the doctor ends the consult and must bring
        // up the rating button "评价".
        doctorSends("d3001", "Mocire:TipsMsg", payload("{\"type\":\"11\",\"tips\":\"\"}", extra("C1001", "10011")), null);
        waitFor(() -> withText(a.getWindow().getDecorView(), "评价") != null);
        assertEquals(View.VISIBLE, view(a, R.id.rc_custom_bt_info).getVisibility());
        assertTrue(texts(a.getWindow().getDecorView()).contains("本次沟通已完成，请为医生的服务做出评价吧"));
        withText(a.getWindow().getDecorView(), "评价").performClick();
        Intent vote = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsultVoteActivity.class.getName(), vote.getComponent().getClassName());
        // The same 102 result is delivered twice; the chat must thank for the rating only once.
        shadowOf(a).receiveResult(vote, 102, null);
        shadowOf(a).receiveResult(vote, 102, null);
        // Two records are the doctor's tip and one thank-you. Settling and counting again catches
        // a second thank-you that arrives late.
        waitFor(() -> sent("d3001").size() == 2);
        settle();
        assertEquals(2, sent("d3001").size());
        assertEquals("感谢您的评价", JSON.parseObject(content(sent("d3001").get(1))).getString("tips"));
    }

    @Test
    public void doctorsFirstReplyStartsTheConsultWithTheAdviceTip() {
        // A consult with status "20","0" has no reply yet, so the doctor's greeting is the first
        // reply.
        ConversationActivity a = open(consult("C1004", "d3004", 1, "20", "0"));
        byte[] hello = ("{\"content\":\"您好\",\"extra\":" + JSON.toJSONString(extra("C1004", "10011")) + "}").getBytes(StandardCharsets.UTF_8);
        doctorSends("d3004", "RC:TxtMsg", hello, null);
        // The first reply must make the app send the advice tip itself, giving two records, and
        // show the ll_remain counter.
        waitFor(() -> sent("d3004").size() == 2);
        ImServer.Record tip = sent("d3004").get(1);
        assertEquals("医生的回复仅为建议，具体诊疗请到医院进行。", JSON.parseObject(content(tip)).getString("tips"));
        assertEquals(View.VISIBLE, view(a, R.id.ll_remain).getVisibility());
        assertTrue(texts(a.getWindow().getDecorView()).contains("您好"));
    }

    @Test
    public void sendsTheRecordsPickedInTheRecordsPageOnce() {
        ConversationActivity a = open(consult("C1001", "d3001", 1, "40", "1"));
        // One visit record and one report record, as the records page hands them over in a what =
        // 17 event.
        String picked = "[{\"type\":\"visiteRecord\",\"visitDic\":{\"visitId\":\"VR01\",\"visiteTypeName\":\"门诊\","
                + "\"endDateTime\":\"2023-12-30\",\"diagnosis\":\"偏头痛\",\"visitDept\":\"神经内科\",\"dataResoure\":\"1\"}},"
                + "{\"type\":\"reportRecord\",\"visitDic\":{\"reportType\":\"1\",\"reportClass\":\"血常规\","
                + "\"reportName\":\"血常规报告\",\"reportNo\":\"R01\"}}]";
        // The same pick is posted twice; each post is settled before the next so both are fully
        // handled.
        for (int i = 0; i < 2; i++) {
            EventBusMessage records = new EventBusMessage();
            records.setWhat(17);
            records.setJsonData(picked);
            EventBus.getDefault().post(records);
            settle();
        }
        List<ImServer.Record> sent = sent("d3001");
        // Two messages for two records across both posts shows the repeated pick sent nothing new.
        assertEquals(2, sent.size());
        assertEquals("Mocire:VisitMsg", sent.get(0).objectName);
        // The visit's "diagnosis" is sent as "diagnose" in the VisitMsg content.
        assertEquals("偏头痛", JSON.parseObject(content(sent.get(0))).getString("diagnose"));
        assertEquals("Mocire:ReportMsg", sent.get(1).objectName);
        // The report message's "extra" is a JSON string of its own and must name this consult,
        // C1001, as objectId.
        assertEquals("C1001", JSON.parseObject(JSON.parseObject(new String(sent.get(1).content, StandardCharsets.UTF_8))
                .getString("extra")).getString("objectId"));
    }

    @Test
    public void healthRecordsPickedAfterOtherRecordsAreSentOnce() {
        open(consult("C1001", "d3001", 1, "40", "1"));
        // A report pick of type 17, then the same health-record pick twice as type 33.
        String[][] picks = {{"17", "[{\"type\":\"reportRecord\",\"visitDic\":{\"reportType\":\"1\",\"reportNo\":\"R09\"}}]"},
                {"33", "[{\"type\":\"1\",\"flag\":\"2\",\"name\":\"血压\"}]"},
                {"33", "[{\"type\":\"1\",\"flag\":\"2\",\"name\":\"血压\"}]"}};
        for (String[] pick : picks) {
            EventBusMessage records = new EventBusMessage();
            records.setWhat(Integer.parseInt(pick[0]));
            records.setJsonData(pick[1]);
            EventBus.getDefault().post(records);
            settle();
        }
        List<ImServer.Record> sent = sent("d3001");
        // The report and one HealthRecordMsg give two messages; the second identical type-33 pick
        // must not send again.
        assertEquals(2, sent.size());
        assertEquals("Mocire:HealthRecordMsg", sent.get(1).objectName);
        assertEquals("血压", JSON.parseObject(content(sent.get(1))).getString("name"));
    }

    @Test
    public void hidesMessagesOfOtherConsults() {
        ConversationActivity a = open(consult("C1001", "d3001", 1, "40", "1"));
        // Both messages come from the chat's doctor; only the extra's consult id, C0999 here,
        // differs from the open chat.
        doctorSends("d3001", "RC:TxtMsg", ("{\"content\":\"别的问诊\",\"extra\":" + JSON.toJSONString(extra("C0999", "10011")) + "}")
                .getBytes(StandardCharsets.UTF_8), null);
        doctorSends("d3001", "RC:TxtMsg", ("{\"content\":\"本次问诊\",\"extra\":" + JSON.toJSONString(extra("C1001", "10011")) + "}")
                .getBytes(StandardCharsets.UTF_8), null);
        // Waiting for the later message before asserting the earlier one is absent gives the
        // earlier one time to be handled first.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("本次问诊"));
        assertFalse(texts(a.getWindow().getDecorView()).contains("别的问诊"));
    }

    @Test
    public void finishedVideoVisitAsksForAnEvaluationAndBackAsksBeforeLeaving() {
        ConversationActivity a = open(consult("V2001", "d3003", 3, "20", "0"));
        // A TipsMsg of type "706" from the doctor marks the video visit finished.
        doctorSends("d3003", "Mocire:TipsMsg", payload("{\"type\":\"706\",\"tips\":\"就诊已完成\"}", extra("V2001", "10049")), null);
        waitFor(() -> "已完成".equals(((TextView) view(a, R.id.tv_status)).getText().toString()));
        // The text search for "802" is only a quick match; the next step selects the record whose
        // type field equals "802".
        waitFor(() -> sent("d3003").stream().anyMatch(r -> content(r).contains("\"802\"")));
        JSONObject evaluate = sent("d3003").stream().map(r -> JSON.parseObject(content(r)))
                .filter(c -> "802".equals(c.getString("type"))).findFirst().get();
        assertEquals("请为本次医生的服务做出评价吧", evaluate.getString("tips"));

        // With activity type 4, the back button must ask for confirmation in a dialog and leave
        // the chat open.
        ConversationActivity waiting = open(consult("V2002", "d3003", 4, "20", "0"));
        waiting.findViewById(R.id.iv_leftBtn).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定退出诊室?"));
        assertFalse(waiting.isFinishing());
    }

    @Test
    public void alipayReportsAnUnpaidOrder() {
        ConversationActivity a = open(consult("C1002", "d3001", 1, "1", "1"));
        view(a, R.id.rc_custom_tv_payInstant).performClick();
        // The tv_alipay entry of the same payment popup; the backend reports the order unpaid, so
        // a failure toast appears and the pay bar stays.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_alipay).performClick();
        waitFor(() -> "付款失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(a, R.id.rc_custom_ll_pay).getVisibility());
    }

    @Test
    public void cancelsAVideoVisitWithARefund() {
        ConversationActivity a = open(consult("V2001", "d3003", 3, "20", "0"));
        view(a, R.id.iv_rightBtn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel).performClick();
        // A video visit confirms cancelling through the dialog's ensure button, not the reason
        // dialog used for consults.
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();
        waitFor(() -> "已取消".equals(((TextView) view(a, R.id.tv_status)).getText().toString()));
        // Cancelling must both set tv_status to "已取消" and put the refund notice into the chat.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("本次就诊已取消，诊疗费将在3-5个工作日退回到支付账户"));
    }
}
