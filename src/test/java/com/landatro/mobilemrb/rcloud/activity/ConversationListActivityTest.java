/*
 * Robolectric tests of the two conversation lists, each filled by a single doctor message that
 * reaches ImServer before the list activity is built. The test reads the first ListView row by
 * asking the adapter for its view. Clicking that row must start the chat with that doctor as the
 * targetId. The sub list must show the same single chat under its "我的咨询" title.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;

import backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.settle;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConversationListActivityTest {
    /**
     * Each test instance gets its own backend and conversation state through this rule.
     */
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * Starts IM, stores one text message from d3001 for consult C1001 and settles, so the
     * conversation exists before a list is built.
     */
    private static void doctorWrites() {
        ImTestSupport.startIm();
        doctorSends("d3001", "RC:TxtMsg", ("{\"content\":\"检查结果出来了\",\"extra\":" + JSON.toJSONString(extra("C1001", "10011")) + "}")
                .getBytes(StandardCharsets.UTF_8), null);
        settle();
    }

    @Test
    public void listsTheChatsAndOpensOne() {
        doctorWrites();
        ConversationListActivity a = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // The list loads its conversations after setup, so pending work is settled before the
        // adapter is read.
        settle();
        ListView list = a.findViewById(R.id.rc_list);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, whose texts are then collected.
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        // Only one message was sent, and the row's first text must end with "(1)".
        assertTrue(row.toString(), row.contains("检查结果出来了") && row.get(0).endsWith("(1)"));
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        // The target is resolved through the package manager, which handles an intent addressed by
        // its data Uri as well as by an explicit component.
        assertEquals(ConversationActivity.class.getName(), a.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The doctor's id travels as the targetId query parameter of the intent's Uri.
        assertEquals("d3001", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void subListShowsTheSameChats() {
        doctorWrites();
        SubConversationListActivity a = Robolectric.buildActivity(SubConversationListActivity.class).setup().get();
        settle();
        // In the sub list the ListView has the id conversation_fragment.
        ListView list = a.findViewById(R.id.conversation_fragment);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(a.getWindow().getDecorView()).contains("我的咨询"));
    }
}
