/*
 * Robolectric tests of ShareManageActivity, the list of reports the user has shared, grouped under
 * share dates in an expandable list. open() signs in as a given user and builds the screen, and
 * shown() reports how many records have loaded. Tests read rows straight from the adapter, stop a
 * share through a row button and its confirm dialog, refresh after changing the server directly
 * through MineApi, and check the empty state for a user with no shares.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import backend.BackendRule;
import backend.MineApi;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareManageActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private ShareManageActivity open(String userId, String mobile) {
        MineSession.signIn(userId, mobile);
        return Robolectric.buildActivity(ShareManageActivity.class).setup().get();
    }

    private static int shown(ShareManageActivity records) {
        // -1 rather than 0 while records is null, so a wait for 0 holds only once the server has
        // answered with an empty list, not while nothing has loaded yet.
        return records.records == null ? -1 : records.records.size();
    }

    /** The child row of a group, as the list draws it. */
    private static View row(ShareManageActivity records, int group, int child) {
        // Builds the row with no recycled view and no parent, so the adapter draws it afresh from
        // its current data.
        return records.adapter.getChildView(group, child, false, null, null);
    }

    @Test
    public void listsTheSharedReportsByShareDateAndOpensOne() throws Exception {
        ShareManageActivity records = open(MineSession.USER_ID, MineSession.MOBILE);
        waitFor(() -> shown(records) == 3);

        // Three records fall into two date groups: two under the first date and one under the
        // second.
        assertEquals(2, records.adapter.getGroupCount());
        assertEquals("2024-05-20", records.adapter.getGroup(0));
        assertEquals(2, records.adapter.getChildrenCount(0));
        View first = row(records, 0, 0);
        assertEquals("血常规", ((TextView) first.findViewById(R.id.tv_report_name)).getText().toString());
        assertEquals("赵六 2024-05-18 门诊", ((TextView) first.findViewById(R.id.tv_report_des)).getText().toString());
        // A tap on the first report (flat position 1, under its date).
        records.refreshListView.getRefreshableView().performItemClick(first, 1, 0);
        assertEquals(HtmlActivity.class.getName(), started(records).getComponent().getClassName());
    }

    @Test
    public void stopSharingRemovesTheReportHereAndOnTheServer() throws Exception {
        ShareManageActivity records = open(MineSession.USER_ID, MineSession.MOBILE);
        waitFor(() -> shown(records) == 3);

        // Stops sharing the first report and confirms; the server check below shows this is record
        // 508001.
        click(row(records, 0, 0).findViewById(R.id.btn_stop_share));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shown(records) == 2);
        // MineApi.shared asks the test server whether the record is still shared, so the server
        // side is checked as well as the list.
        assertFalse(MineApi.shared(backend.server(), "508001"));
        assertEquals(1, records.adapter.getChildrenCount(0));
    }

    @Test
    public void swipeRefreshShowsWhatTheServerNowShares() throws Exception {
        ShareManageActivity records = open(MineSession.USER_ID, MineSession.MOBILE);
        waitFor(() -> shown(records) == 3);
        // Unsharing straight on the server leaves the screen unchanged until it refreshes; 508003
        // was the lone record of the second date, so afterwards 2 records remain in 1 group.
        MineApi.unshare(backend.server(), "508003");

        // mListener is private in SwipeRefreshLayout, so it is read by reflection and called the
        // way a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(records.mSrfHome)).onRefresh();

        waitFor(() -> shown(records) == 2);
        assertEquals(1, records.adapter.getGroupCount());
    }

    @Test
    public void noSharedReportsShowsTheEmptyText() throws Exception {
        // User 100002 has no shared reports, so the list is hidden and the empty text shown.
        ShareManageActivity records = open("100002", "13800000002");
        waitFor(() -> shown(records) == 0);

        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_no_shared_report).getVisibility());
        assertEquals(View.GONE, records.refreshListView.getVisibility());
    }
}
