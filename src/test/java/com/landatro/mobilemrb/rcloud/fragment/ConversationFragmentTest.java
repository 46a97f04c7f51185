/*
 * Checks which stored messages a consult chat shows when it opens, with history fetched from the
 * test IM server. Each test starts IM and logs the patient out, so messages are only stored on the
 * server. It then sends messages whose extra carries a consult bill id and a service code, opens
 * ConversationActivity for one consult, and reads the texts rendered in rc_list. The cases are a
 * video visit (service 10049), a text consult (service 10011), and a history longer than one page
 * that must come out oldest first with no repeats.
 */
package com.landatro.mobilemrb.rcloud.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;

import backend.BackendRule;
import imserver.ImServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.PATIENT;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.openChat;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConversationFragmentTest {
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * Closes screens left open, so the next test does not start with a stale chat on the stack.
     */
    @After
    public void closeScreens() {
        ImTestSupport.closeScreens();
    }

    /**
     * Builds an RC:TxtMsg body by string concatenation, so the text is inserted unescaped and must
     * not contain a quote or backslash. The extra is serialised by fastjson. For example,
     * text("hi", "C1", "10011") gives {"content":"hi","extra":<extra JSON>} as UTF-8 bytes.
     */
    private static byte[] text(String text, String consultBillId, String serviceCode) {
        return ("{\"content\":\"" + text + "\",\"extra\":" + JSON.toJSONString(extra(consultBillId, serviceCode)) + "}")
                .getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void videoVisitShowsItsHistoryFromTheServer() {
        ImTestSupport.startIm();
        ImServer.get().logout(PATIENT);
        ImServer.get().send("d3003", "private", PATIENT, "RC:TxtMsg", text("请按时服药", "V2001", "10049"), null);
        // The patient's own card, sent from PATIENT to the doctor, must still appear in the chat
        // history.
        ImServer.get().send(PATIENT, "private", "d3003", "Mocire:VisitMsg",
                payload("{\"visitTime\":\"2023-12-30\",\"visitType\":\"门诊\",\"diagnose\":\"高血压\",\"operateDes\":\"相关就诊记录\"}",
                        extra("V2001", "10049")), null);
        // A type 701 tip in the same consult that the test expects to stay out of the list.
        ImServer.get().send("d3003", "private", PATIENT, "Mocire:TipsMsg", payload("{\"type\":\"701\",\"tips\":\"候诊提醒\"}",
                extra("V2001", "10049")), null);
        // Same doctor but bill V2002. It must not leak into the chat opened for V2001.
        ImServer.get().send("d3003", "private", PATIENT, "RC:TxtMsg", text("另一次复诊", "V2002", "10049"), null);
        // Only the bill id and doctor id here are tied to the messages above.
        ConversationActivity a = openChat(null, consult("V2001", "d3003", 3, "20", "0"), ConversationActivity.class);
        View list = a.findViewById(com.belrirel.fsyy.R.id.rc_list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("请按时服药"));
        assertTrue(shown.toString(), shown.contains("高血压"));
        assertFalse(shown.contains("候诊提醒"));
        assertFalse(shown.contains("另一次复诊"));
    }

    @Test
    public void textConsultShowsItsHistoryFromTheOldServer() {
        ImTestSupport.startIm();
        ImServer.get().logout(PATIENT);
        ImServer.get().send("d3001", "private", PATIENT, "RC:TxtMsg", text("多喝水", "C1001", "10011"), null);
        ImServer.get().send(PATIENT, "private", "d3001", "RC:TxtMsg", text("好的谢谢", "C1001", "10011"), null);
        ConversationActivity a = openChat(null, consult("C1001", "d3001", 1, "40", "1"), ConversationActivity.class);
        List<String> shown = texts(a.findViewById(com.belrirel.fsyy.R.id.rc_list));
        // The doctor's message, sent first, must be listed before the reply. The >= 0 guard fails
        // the test when it is missing, because indexOf would give -1. If the reply is missing, its
        // -1 also makes the second comparison fail.
        assertTrue(shown.toString(), shown.indexOf("多喝水") >= 0 && shown.indexOf("多喝水") < shown.indexOf("好的谢谢"));
    }

    @Test
    public void historyOfTwoPagesShowsOldestFirstAndEachMessageOnce() throws InterruptedException {
        ImTestSupport.startIm();
        ImServer.get().logout(PATIENT);
        List<String> sent = new ArrayList<>();
        // Eleven distinct texts, m01 to m11. %02d zero-pads, so i = 3 gives m03.
        for (int i = 1; i <= 11; i++) {
            sent.add(String.format("m%02d", i));
            ImServer.get().send("d3003", "private", PATIENT, "RC:TxtMsg", text(sent.get(i - 1), "V2001", "10049"), null);
            // Waits 2 ms after each send, so no two messages share a millisecond.
            Thread.sleep(2);
        }
        // A newest message of another type. retainAll below drops anything that is not one of the
        // m-texts, so only their order and count are compared.
        ImServer.get().send("d3003", "private", PATIENT, "Mocire:TipsMsg", payload("{\"type\":\"701\",\"tips\":\"候诊提醒\"}",
                extra("V2001", "10049")), null);
        ConversationActivity a = openChat(null, consult("V2001", "d3003", 3, "20", "0"), ConversationActivity.class);
        // Copied into a new list, so retainAll changes only this copy.
        List<String> shown = new ArrayList<>(texts(a.findViewById(com.belrirel.fsyy.R.id.rc_list)));
        shown.retainAll(sent);
        // List equality checks both the order (m01 first) and the count. A message repeated across
        // the two pages would make shown longer than sent.
        assertEquals(sent, shown);
    }
}
