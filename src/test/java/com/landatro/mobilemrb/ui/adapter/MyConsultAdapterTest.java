/*
 * Checks the status badge and type label that MyConsultAdapter shows for each consult.
 * MyConsultActivity first loads its list from the backend through ImTestSupport. The test then
 * replaces the adapter's data with consults built from a table of status pairs and renders each
 * row without recycling.
 */
package com.landatro.mobilemrb.ui.adapter;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.activity.MyConsultActivity;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.refresh.PullToRefreshListView;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;

/** The badges of the consult list (MyConsultActivity) beyond the running ones: cancelled, hidden, phone consults. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyConsultAdapterTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Kept as a field so close() can destroy the screen after each test, including one whose
     * assertion failed.
     */
    private ActivityController<MyConsultActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Renders a fresh row for the position. The badge text counts only while cv_orderStatus is
     * visible; otherwise the result is "", so a hidden badge with leftover text still reads as no
     * badge.
     */
    private static String badge(MyConsultAdapter adapter, ListView list, int position) {
        View row = adapter.getView(position, null, list);
        TextView badge = row.findViewById(R.id.tv_orderStatus);
        return row.findViewById(R.id.cv_orderStatus).getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void cancelledConsultsTellHowAndUnknownStatesShowNoBadge() {
        ImTestSupport.startIm();
        SPUtils.getInstance().put("servemodule", "10011");
        controller = Robolectric.buildActivity(MyConsultActivity.class).setup();
        MyConsultActivity screen = controller.get();
        // The pull-to-refresh view wraps the ListView; when the list has header views its adapter
        // is a HeaderViewListAdapter, so the consult adapter is unwrapped from it.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_pulltorefreshlistview)).getRefreshableView();
        ListAdapter shown = list.getAdapter();
        MyConsultAdapter adapter = (MyConsultAdapter) (shown instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) shown).getWrappedAdapter() : shown);
        // Waits for the backend's first page, so the screen's own load has finished before the
        // data is replaced.
        ImTestSupport.waitFor(() -> adapter.getCount() > 0);

        // Each row holds two status values passed to ImTestSupport.consult and the badge expected
        // for that pair; "" means no visible badge.
        String[][] states = {{"-500", "1", "已取消"}, {"-500", "3", "系统取消"}, {"-520", "2", "系统取消"},
                {"-540", "0", "已取消"}, {"-540", "1", ""}, {"200", "9", ""}, {"20", "1", ""}, {"99", "0", ""}};
        List<MyConsult> consults = new ArrayList<>();
        for (String[] state : states) {
            // Ids C90, C91 and so on stay unique because each uses the list size at that moment.
            consults.add(ImTestSupport.consult("C9" + consults.size(), "d3001", 1, state[0], state[1]));
        }
        // Only the first consult gets consult type 2, and only that row's type label is checked
        // afterwards.
        consults.get(0).setConsultType(2);
        adapter.setConsults(consults);

        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i][0] + "/" + states[i][1], states[i][2], badge(adapter, list, i));
        }
        assertEquals("电话咨询", ((TextView) adapter.getView(0, null, list).findViewById(R.id.tv_type)).getText().toString());
    }
}
