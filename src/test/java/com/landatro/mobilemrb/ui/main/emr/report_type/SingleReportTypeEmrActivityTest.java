/*
 * Checks the single-report-type screen, which shows one tab per patient for the report kind chosen
 * by an intent extra. It also supplies the static signIn and items helpers that the
 * health-prescription test reuses. signIn must run before a screen opens, since it puts the ticket
 * and current user in place. The test opens the screen for a user with two patients and waits for
 * the first tab to fill. It then selects the second patient, who has no card, and follows the
 * placeholder's bind action into React.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.emr.EmrFragmentTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.emr.EmrFragment;
import com.landatro.mobilemrb.ui.main.emr.classify.ClassifyLayout;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.DocIndexByDate;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import backend.BackendRule;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;

/** One kind of report (home tile "检验报告" and the like) per patient, as tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SingleReportTypeEmrActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void close() {
        EmrFragmentTest.closeScreens();
    }

    /**
     * Sets up a signed-in user without a login screen: the same User object is written to
     * SessionCache and to BusinessApplication, so both hold the same user.
     */
    static void signIn(String userId, String ticket) {
        // With LazyApplication ON the application is built on first request, so it is fetched here
        // before SPUtils and the caches are used.
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("ticket", ticket);
        // Clears the static hospital number so a value set in one test is not seen by the next.
        EmrFragment.hospitalNo = null;
        User user = new User();
        user.setUserId(userId);
        SessionCache.getInstance().saveCurrentUser(user);
        BusinessApplication.setUser(user);
    }

    /**
     * Returns the data list behind a page's RecyclerView; it fails with a ClassCastException if
     * the adapter is not a BaseQuickAdapter, and with a NullPointerException if the page has no
     * view with that id.
     */
    static List<?> items(View page, int list) {
        return ((BaseQuickAdapter) ((RecyclerView) page.findViewById(list)).getAdapter()).getData();
    }

    @Test
    public void showsTheChosenKindOfEachPatientAndAsksForAMissingCard() throws Exception {
        signIn("100002", "seedticket100002");
        // The REPORT_TYPE_CODE extra picks the report kind the tabs show; with code "2" the first
        // kind listed is 检验.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SingleReportTypeEmrActivity.class)
                .putExtra(SingleReportTypeEmrActivity.REPORT_TYPE_CODE, "2");
        SingleReportTypeEmrActivity screen = HomeTestSupport.open(Robolectric.buildActivity(SingleReportTypeEmrActivity.class, open));
        // Waits for both patient tabs and for the first page's day list, since tabs can exist
        // before their documents arrive.
        waitFor(() -> screen.mTlReport.getTabCount() == 2 && !items(screen.getCurrentLayout(0), R.id.rcv_detail).isEmpty());

        assertEquals("李大", screen.mTlReport.getTabAt(0).getText());
        assertEquals("李小", screen.mTlReport.getTabAt(1).getText());
        ClassifyLayout page = screen.getCurrentLayout(0);
        List<?> kinds = items(page, R.id.rcv_classify);
        assertEquals("检验", ((ReportType) kinds.get(0)).getReportTypeName());
        DocIndexByDate day = (DocIndexByDate) items(page, R.id.rcv_detail).get(0);
        assertEquals("D3101", day.getDocIndexList().get(0).getDocId());

        // the second patient has no card: the page asks for one
        screen.mTlReport.getTabAt(1).select();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_placeholder).getVisibility());
        // The first child of the placeholder's action row is the bind-card button; clicking it
        // opens the React bindCard page for the card-less patient, pid 200003.
        View bind = ((android.view.ViewGroup) screen.findViewById(R.id.ll_placeholder_actions)).getChildAt(0);
        bind.performClick();
        assertEquals("bindCard", CommonParams.cachedKey);
        assertEquals("200003", ReactNativeActivity.currentPid);
    }
}
