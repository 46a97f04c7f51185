/*
 * Tests the screen that lists a signed-in user's family members and opens a chosen service for one
 * of them. Each test starts from the home screen opened with a seeded ticket, or from a screen
 * rebuilt with a service made in the test. It checks what a tap on a member leads to: a toast, a
 * React Native page or a web page. The backend rule supplies the member list, and the screens are
 * closed after each test.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import static com.landatro.mobilemrb.ui.main.HomeTestSupport.nextStarted;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.settle;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.tap;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.format.CommonParams;
import com.belrirel.fsyy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import java.util.Calendar;

/** A service for one of several family members: the member is chosen, then the service opens for them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SelectMemberActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private SelectMemberActivity screen;

    @Before
    public void open() {
        HomeTestSupport.fresh();
        // The home tile is tapped by its visible label, and the intent it starts is reused below
        // so the screen opens with exactly the service the tile carries.
        tap(HomeTestSupport.start("seedticket100002"), "门诊预约");
        Intent intent = nextStarted();
        // This guards the setup: the tapped tile must carry service code 10068 before any test
        // relies on the screen.
        assertEquals("10068", ((AisAppPubService) intent.getSerializableExtra(SelectMemberActivity.pubServiceExtra)).getServiceCode());
        screen = HomeTestSupport.open(SelectMemberActivity.class, intent);
    }

    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    /** The members are listed; one with a bound card opens the service, one without is told to bind one. */
    @Test
    public void chooseMember() {
        assertTrue(texts(screen).contains("李大"));
        assertTrue(texts(screen).contains("李小"));

        // A member without a bound card produces only a toast, and nextStarted is null because no
        // screen was launched.
        tap(screen, "李小");
        assertEquals(screen.getString(R.string.txt_home_service_not_bind_card2), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        tap(screen, "李大");
        assertEquals("com.landatro.mobilemrb.rn.ReactNativeActivity", nextStarted().getComponent().getClassName());
        // Choosing a member with a card opens the React Native activity keyed "PreRegistry" and
        // leaves that member in the static selectedPatient.
        assertEquals("PreRegistry", CommonParams.cachedKey);
        assertEquals("200002", ReactNativeActivity.selectedPatient.getPid());
    }

    /** Smart triage gets the member's age from an old 15-digit ID: born in January 1958. */
    @Test
    public void smartTriageGetsTheAgeOfAFifteenDigitId() {
        AisAppPubService triage = new AisAppPubService();
        triage.setServiceCode("10099");
        triage.setServiceName("智能导诊");
        triage.setTargetUrl("https://triage.example/index.html");
        // A second screen is built over the first, opened with a triage service made here rather
        // than one from the home screen.
        screen = HomeTestSupport.open(SelectMemberActivity.class,
                new Intent(screen, SelectMemberActivity.class).putExtra(SelectMemberActivity.pubServiceExtra, triage));
        // Every loaded member gets the same 15-digit ID, so whichever row is tapped carries it
        // into the age calculation.
        for (Patient member : ((PatientAdapter) screen.mRcvMember.getAdapter()).getData()) {
            member.setPatientSn("110101580101123");
        }

        tap(screen, "李大");
        // The age travels as the "age" query parameter of the web URL put in the started intent.
        String age = Uri.parse(nextStarted().getStringExtra("webUrl")).getQueryParameter("age");
        // Since the birth date is the first of January, the whole-year age on any day equals the
        // current year minus 1958.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1958), age);
    }

    /** Pulling the list down loads the members again. */
    @Test
    public void pullToRefresh() throws Exception {
        screen.mSrlMember.setRefreshing(true);
        // setRefreshing(true) alone does not call the refresh listener, so the layout's private
        // listener field is read and onRefresh is called as a pull-down gesture would.
        java.lang.reflect.Field refresh = screen.mSrlMember.getClass().getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) refresh.get(screen.mSrlMember)).onRefresh();
        settle();
        // After the reload settles, the spinner must be stopped and the members listed again.
        assertFalse(screen.mSrlMember.isRefreshing());
        assertTrue(texts(screen).contains("李大"));
    }
}
