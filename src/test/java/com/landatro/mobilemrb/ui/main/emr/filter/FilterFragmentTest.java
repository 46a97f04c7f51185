/*
 * A Robolectric test drives the records filter drawer, signing in and opening the records tab
 * through EmrFragmentTest's helpers. The filter button opens the end drawer, and three rounds
 * follow: emergency visits only, then any type from five years ago and before, then a reset. After
 * each round it checks the shown visit records and the filter button's colour. settle advances the
 * drawer's slide, and olderThan checks the years of the records.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.emr.EmrFragment;
import com.landatro.mobilemrb.ui.main.emr.EmrFragmentTest;
import com.landatro.mociremrb.bean.VisitRecord;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.emr.EmrFragmentTest.visitRecords;
import static backend.BackendRule.waitFor;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The records filter, the end drawer of MainActivity opened from the records tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FilterFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void close() {
        EmrFragmentTest.closeScreens();
    }

    @Test
    public void drawerFiltersTheVisitRecordsAndResets() throws Exception {
        MainActivity main = EmrFragmentTest.signedIn("100001", "seedticket100001");
        EmrFragment emr = EmrFragmentTest.openRecords(main);
        // The filters are measured against the first page of 20 visits.
        waitFor(() -> visitRecords(emr).size() == 20);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        TextView filterButton = main.findViewById(R.id.tv_filter);

        click(filterButton);
        // The drawer only ends up open after its slide has been advanced.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        View panel = main.filterFragment.getView();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The first time choice is labelled with the current year.
        assertEquals(year + "年", ((CheckBox) panel.findViewById(R.id.cb_time1)).getText().toString());

        // emergency visits only
        panel.findViewById(R.id.cb_emergency).performClick();
        // Picking emergency visits clears the unlimited visit-type box.
        assertFalse(((CheckBox) panel.findViewById(R.id.cb_visit_unlimited)).isChecked());
        click(panel.findViewById(R.id.btn_filter));
        settle(drawer);
        // Applying the filter closes the drawer and reloads the list.
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        // Four emergency visits come back, each of visit type "3".
        waitFor(() -> visitRecords(emr).size() == 4);
        for (VisitRecord visit : visitRecords(emr)) {
            assertEquals("3", visit.getVisitType());
        }
        // The primary colour on the filter button marks a filter in force.
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary), filterButton.getCurrentTextColor());

        // any type, five years ago and before
        panel.findViewById(R.id.cb_visit_unlimited).performClick();
        panel.findViewById(R.id.cb_time_more).performClick();
        click(panel.findViewById(R.id.btn_filter));
        // The non-empty check is needed because olderThan is true for an empty list.
        waitFor(() -> !visitRecords(emr).isEmpty() && olderThan(visitRecords(emr), year - 5));

        // reset: every record again
        click(panel.findViewById(R.id.btn_reset));
        // Reset rechecks the unlimited time box, and applying it brings back the unfiltered first
        // page.
        assertTrue(((CheckBox) panel.findViewById(R.id.cb_visit_time_unlimited)).isChecked());
        click(panel.findViewById(R.id.btn_filter));
        waitFor(() -> visitRecords(emr).size() == 20 && visitRecords(emr).get(0).getStartDateTime().equals("2024-02-20"));
        // With no filter in force, the button returns to its dark text colour.
        assertEquals(ContextCompat.getColor(main, R.color.txt_home_dark), filterButton.getCurrentTextColor());
    }

    /** The drawer's slide, frame by frame (nothing draws here, so its frames are computed by hand). */
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms give about a second of animation, and each computeScroll moves the
        // drawer one step toward its end position.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /**
     * The year is the first four characters of the start time; with year Y as lastYear, a visit of
     * year Y passes and a visit of year Y+1 returns false.
     */
    private static boolean olderThan(List<VisitRecord> visits, int lastYear) {
        for (VisitRecord visit : visits) {
            if (Integer.parseInt(visit.getStartDateTime().substring(0, 4)) > lastYear) return false;
        }
        return true;
    }
}
