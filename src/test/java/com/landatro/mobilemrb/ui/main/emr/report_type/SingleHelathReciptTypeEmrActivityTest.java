/*
 * Drives the health-prescription screen against the test backend: it signs in a user, opens the
 * screen and waits for the asynchronous load to fill the first patient tab. It then checks the
 * day-grouped document list and that tapping a document hands it to a React page. The sign-in and
 * list-reading helpers come from SingleReportTypeEmrActivityTest, and each test closes the screens
 * it opened.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.view.View;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.emr.EmrFragmentTest;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.bean.DocIndexByDate;
import com.landatro.mociremrb.format.CommonParams;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;

import static backend.BackendRule.waitFor;
import static com.landatro.mobilemrb.ui.main.emr.report_type.SingleReportTypeEmrActivityTest.items;
import static com.landatro.mobilemrb.ui.main.emr.report_type.SingleReportTypeEmrActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The health prescriptions of each patient (home tile "健康处方"). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SingleHelathReciptTypeEmrActivityTest {
    /**
     * The rule serves the data the screen loads; its static waitFor is used below to poll for the
     * loaded state.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void close() {
        // Closes the screens this test opened so they do not carry over into the next test.
        EmrFragmentTest.closeScreens();
    }

    @Test
    public void listsThePatientsHealthPrescriptionsAndOpensOne() throws Exception {
        // User 100001 with its ticket; the data served for this user yields the single tab, 张三,
        // checked below.
        signIn("100001", "seedticket100001");
        SingleHelathReciptTypeEmrActivity screen = HomeTestSupport.open(Robolectric.buildActivity(SingleHelathReciptTypeEmrActivity.class));
        // Loading is asynchronous, so the test polls until exactly one patient tab exists and its
        // page's day list has data; checking the tab count alone could read an empty list.
        waitFor(() -> screen.mTlReport.getTabCount() == 1 && !items(screen.getClassifyLayout(0), R.id.rcv_detail).isEmpty());

        assertEquals("张三", screen.mTlReport.getTabAt(0).getText());
        View page = screen.getClassifyLayout(0);
        // The outer list holds day groups; this user's data gives one day holding one document.
        DocIndexByDate day = (DocIndexByDate) items(page, R.id.rcv_detail).get(0);
        assertEquals(1, items(page, R.id.rcv_detail).size());
        DocIndex prescription = day.getDocIndexList().get(0);
        assertEquals("高血压饮食指导", prescription.getReportName());

        RecyclerView days = page.findViewById(R.id.rcv_detail);
        // Runs pending main-thread work so the RecyclerView lays out its rows; unbound rows would
        // make findViewHolderForAdapterPosition return null.
        ShadowLooper.idleMainLooper();
        RecyclerView docs = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_date_detail);
        // Each day row nests its own list of documents; clicking the first should route to the
        // React Scan_reports page with the document id D3007 in sickModelArray.
        docs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Scan_reports", CommonParams.cachedKey);
        assertTrue(ReactNativeActivity.sickModelArray.contains("D3007"));
    }
}
