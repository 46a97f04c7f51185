/*
 * Robolectric tests of MyConsultActivity, the patient's paged consult list. Each test starts IM
 * and sets the "servemodule" preference before building the screen. The tests then poll the
 * adapter count, because pages arrive asynchronously. Rows are read by rendering each adapter view
 * and joining its texts. One test replaces the page endpoint on the fake backend to record each
 * requested pageNo and to fail the second request.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.ui.adapter.MyConsultAdapter;
import com.zhuxing.baseframe.utils.SPUtils;

import backend.BackendRule;
import backend.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.layout;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.texts;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyConsultActivityTest {
    @Rule public final BackendRule backend = new BackendRule();
    /**
     * Kept in a field so close() can tear down the activity that a test built.
     */
    private ActivityController<MyConsultActivity> controller;

    @After
    public void close() {
        // Null when a test failed before building the screen; otherwise the activity is paused,
        // stopped and destroyed.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Renders each adapter row with getView and joins its texts with spaces, giving one searchable
     * string per consult.
     */
    private static List<String> rows(MyConsultActivity a) {
        MyConsultAdapter adapter = a.consultAdapter;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.join(" ", texts(adapter.getView(i, null, a.refreshableListView))));
        }
        return rows;
    }

    @Test
    public void listsTheConsultsWithUnreadCountsAndOpensOne() {
        ImTestSupport.startIm();
        // The "servemodule" value matches the service code in the messages' extra.
        SPUtils.getInstance().put("servemodule", "10011");
        byte[] hello = ("{\"content\":\"复诊了吗\",\"extra\":" + com.alibaba.fastjson.JSON.toJSONString(extra("C1001", "10011")) + "}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        doctorSends("d3001", "RC:TxtMsg", hello, null);
        // Two identical messages from d3001 account for the leading "2" in the first row.
        doctorSends("d3001", "RC:TxtMsg", hello, null);
        controller = Robolectric.buildActivity(MyConsultActivity.class).setup();
        MyConsultActivity a = controller.get();
        // The list arrives asynchronously; four rows means the whole first page is shown.
        waitFor(() -> a.consultAdapter.getCount() == 4);
        List<String> rows = rows(a);
        assertTrue(rows.toString(), rows.get(0).startsWith("2 李医生") && rows.get(0).contains("进行中"));
        assertTrue(rows.toString(), rows.get(1).contains("待支付"));
        assertTrue(rows.toString(), rows.get(2).contains("待回复"));
        assertTrue(rows.toString(), rows.get(3).contains("已完成"));

        a.refreshableListView.performItemClick(null, 0, 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), a.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        MyConsult opened = (MyConsult) chat.getSerializableExtra("myConsult");
        assertEquals("C1001", opened.getConsultBillId());
        // The opened consult carries activityType 2.
        assertEquals(2, opened.getActivityType());
    }

    @Test
    public void filtersTheListByHospital() {
        ImTestSupport.startIm();
        SPUtils.getInstance().put("servemodule", "10011");
        controller = Robolectric.buildActivity(MyConsultActivity.class).setup();
        MyConsultActivity a = controller.get();
        waitFor(() -> a.consultAdapter.getCount() == 4);
        a.findViewById(R.id.tv_select).performClick();
        // The hospital popup opens after a request, so the test polls for it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The RecyclerView is laid out through ImTestSupport.layout so its children exist and can
        // be read and clicked.
        RecyclerView hospitals = layout((RecyclerView) popup.getContentView().findViewById(R.id.lsvMore));
        assertEquals(List.of("全部医院", "示例医院", "第二医院"), texts(hospitals));
        // Index 2 is the third entry, after "全部医院" and "示例医院".
        hospitals.getChildAt(2).performClick();
        // Choosing a hospital reloads the list, which must shrink to that hospital's single
        // consult.
        waitFor(() -> a.consultAdapter.getCount() == 1);
        assertEquals("第二医院", ((android.widget.TextView) a.findViewById(R.id.tv_hospital)).getText().toString());
        assertTrue(rows(a).get(0).contains("王医生"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextPull() {
        ImTestSupport.startIm();
        SPUtils.getInstance().put("servemodule", "10011");
        List<String> asked = new CopyOnWriteArrayList<>();
        // Replaces the page endpoint for this test; every request's pageNo is recorded in call
        // order, and a CopyOnWriteArrayList allows the record to be read from other threads.
        backend.server().raw("/consult/order/getconsultpagebyuserid", (params, body) -> {
            String pageNo = JSON.parseObject(body).getString("pageNo");
            asked.add(pageNo);
            // Only the second request fails, which is the first attempt at page 2.
            if (asked.size() == 2) {
                throw new IllegalStateException("server down");
            }
            // Every answered page claims 3 pages with more to come and lists one consult, named
            // "C20" plus the page number, e.g. page 1 gives C201.
            JSONObject page = new JSONObject();
            page.put("hasNextPage", true);
            page.put("pages", "3");
            page.put("list", JSON.parseArray("[{\"consultBillId\":\"C20" + pageNo + "\",\"dUserId\":\"d3001\",\"status\":\"40\"}]"));
            // The page JSON is Base64-encoded into the reply's data field.
            return BackendServer.reply("0", "成功",
                    Base64.getEncoder().encodeToString(page.toJSONString().getBytes(StandardCharsets.UTF_8)));
        });
        controller = Robolectric.buildActivity(MyConsultActivity.class).setup();
        MyConsultActivity a = controller.get();
        waitFor(() -> a.consultAdapter.getCount() == 1);
        ListView list = layout(a.refreshableListView);

        // Calling the recorded scroll listener with SCROLL_STATE_IDLE stands in for a pull at the
        // end of the list and asks for page 2.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The failed page 2 must surface as the "服务器异常" toast.
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second pull is awaited by its request count, since the request is made
        // asynchronously.
        waitFor(() -> asked.size() == 3);

        // Asking for page 2 twice shows the failed page was retried instead of skipped to page 3.
        assertEquals(List.of("1", "2", "2"), asked);
    }
}
