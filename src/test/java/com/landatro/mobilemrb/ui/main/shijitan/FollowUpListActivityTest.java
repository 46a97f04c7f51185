/*
 * Robolectric tests of FollowUpListActivity, the paged list of the signed-in user's discharge
 * follow-ups, 23 in all with 20 on the first page. Rows are drawn straight from the list's
 * adapter, and a pull-up is fired by calling PullToRefreshBase's private listener through
 * reflection. One test pages to the end; the other opens a questionnaire in HtmlActivity, has the
 * server mark it submitted, and shows the list reloading after the page's JavaScript callback.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.tencent.smtt.sdk.WebView;
import com.zhuxing.baseframe.refresh.PullToRefreshBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.BackendRule;
import backend.MineApi;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FollowUpListActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The discharge follow-ups of the seeded user: the first page (20 of 23) shown. */
    private FollowUpListActivity open() throws InterruptedException {
        MineSession.signIn();
        FollowUpListActivity list = Robolectric.buildActivity(FollowUpListActivity.class).setup().get();
        waitFor(() -> list.followUps.size() == 20);
        return list;
    }

    /** The row of a follow-up as the list draws it (the list's position 0 is the pull header). */
    private static View row(FollowUpListActivity list, int index) {
        // Passing null as convertView makes the adapter draw the row afresh from its current data.
        return list.pullListView.getRefreshableView().getAdapter().getView(index + 1, null, null);
    }

    private static String status(FollowUpListActivity list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.tv_status)).getText().toString();
    }

    /** The user pulls up at the end of the list. */
    private static void pullUp(FollowUpListActivity list) throws ReflectiveOperationException {
        // onRefreshListener2 is private, so reflection reads it; calling onPullUpToRefresh stands
        // for the pull at the list's end.
        Field listener = PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list.pullListView)).onPullUpToRefresh(list.pullListView);
    }

    @Test
    public void listPagesOnAtThePullUp() throws Exception {
        FollowUpListActivity list = open();
        // Rows run newest first: row 0 is the 23rd follow-up, and rows 0 to 2 show three different
        // statuses.
        assertEquals("出院后第23次随访", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已超窗", status(list, 0));
        assertEquals("已提交", status(list, 1));
        assertEquals("待填写", status(list, 2));

        pullUp(list);
        // The second page brings 3 more: 20 + 3 = 23.
        waitFor(() -> list.followUps.size() == 23);
        Dialog before = ShadowDialog.getLatestDialog();
        pullUp(list);
        MineSession.answered(before);

        assertEquals(23, list.followUps.size());
        // Index 22, the last, is the first follow-up, so newest-first order holds across pages.
        assertEquals("出院后第1次随访", list.followUps.get(22).getEventName());
    }

    @Test
    public void questionnaireOpensAndItsSubmitRefreshesTheList() throws Exception {
        FollowUpListActivity list = open();
        assertEquals("待填写", status(list, 2));
        ListView rows = list.pullListView.getRefreshableView();

        // Flat position 3 is row index 2 plus the pull header at position 0.
        rows.performItemClick(row(list, 2), 3, 0);

        Intent questionnaire = started(list);
        assertEquals(HtmlActivity.class.getName(), questionnaire.getComponent().getClassName());
        assertEquals("10090", questionnaire.getStringExtra("serviceCode"));
        assertEquals("FU8021", questionnaire.getStringExtra("param"));
        assertEquals(MineSession.USER_ID, questionnaire.getStringExtra("patientId"));
        // HtmlActivity built from the started intent loads a URL whose query carries the param
        // value and a patient id.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, questionnaire).setup().get();
        assertEquals("https://bigdata.vendor.example/self-service/hospital/wenjuan/?param=FU8021&patientId=100801",
                ((WebView) page.findViewById(R.id.webView)).getUrl());
        // The page submits the questionnaire and tells the app so.
        MineApi.submit(backend.server(), "FU8021");
        // page.new is needed because JsInterface is an inner class of HtmlActivity; after errCode
        // "0" the list reloads and row 2's state becomes completed.
        page.new JsInterface().followUpBackNative("{\"errCode\":\"0\"}");

        waitFor(() -> "completed".equals(list.followUps.get(2).getQuestionnaireState()));
        assertEquals("已提交", status(list, 2));
    }
}
