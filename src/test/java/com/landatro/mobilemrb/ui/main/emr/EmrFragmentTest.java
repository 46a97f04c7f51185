/*
 * Robolectric tests drive the records tab of the main screen for a signed-in user, with every
 * network answer served by BackendRule's server. The static helpers signedIn, openRecords,
 * closeScreens and visitRecords are public so that the filter and image-viewer tests can share the
 * same sign-in and cleanup. Before each test, openTab signs in user 100001, selects the tab and
 * waits for the first page of 20 visit records; after each test, close clears the screens and the
 * preferences. A tap that would open a React Native page is checked through the static fields it
 * leaves behind, such as CommonParams.cachedKey and the ReactNativeActivity payload strings, and
 * sometimes through a preference string.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.emr.classify.ClassifyLayout;
import com.landatro.mobilemrb.ui.main.emr.doc.DocLayout;
import com.landatro.mobilemrb.ui.main.emr.internet.InternetLayout;
import com.landatro.mobilemrb.ui.main.mine.share.ShareManageActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.bean.DocIndexByDate;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.bean.VisitRecord;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;
import backend.EmrApi;

import static backend.BackendRule.waitFor;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The records tab (EmrFragment, tab 1 of MainActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EmrFragmentTest {
    /**
     * The rule wraps every test, and its server() is what cardEventsReloadTheTab changes through
     * EmrApi to unbind and rebind a card.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The user signed in (ticket and user as the login leaves them), privacy policy agreed. */
    public static MainActivity signedIn(String userId, String ticket) {
        // With LazyApplication ON, the application is only created on first access, so this call
        // creates it before SPUtils touches preferences.
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("ticket", ticket);
        SPUtils.getInstance().put("PrivacyPolicy", "1");
        // hospitalNo is static and outlives a test in the same JVM (the hospital switcher leaves
        // 600013 in it), so it is cleared here and the tab picks its hospital afresh from the
        // loaded answer.
        EmrFragment.hospitalNo = null;
        User user = new User();
        user.setUserId(userId);
        SessionCache.getInstance().saveCurrentUser(user);
        // The same user goes both into SessionCache and into the intent's "user" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("user", user);
        return HomeTestSupport.open(Robolectric.buildActivity(MainActivity.class, intent));
    }

    /** The screens of the test closed, the app's preferences emptied: the next test starts afresh. */
    public static void closeScreens() {
        HomeTestSupport.closeScreens();
        SPUtils.getInstance().clear();
    }

    /** The records tab, opened from the bottom bar. */
    public static EmrFragment openRecords(MainActivity main) {
        // Index 1 of the bottom bar is the records tab, and idling the main looper lets the
        // fragment be attached before the fragment manager is searched.
        main.mBottomBar.selectTab(1);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmrFragment) return (EmrFragment) f;
        }
        // Reached only when selecting the tab attached no EmrFragment.
        throw new AssertionError("no records tab");
    }

    /**
     * Child 0 of the first flipper is the visit list; child 1 is the report browser that the view
     * switch shows.
     */
    static DocLayout visits(EmrFragment emr) {
        return (DocLayout) emr.getFlipper(0).getChildAt(0);
    }

    static InternetLayout internet(EmrFragment emr) {
        // The second patient tab's flipper holds the internet-hospital list as its third child, at
        // index 2.
        return (InternetLayout) emr.getFlipper(1).getChildAt(2);
    }

    static List<VisitRecord> shown(DocLayout layout) {
        // The rows of the list are read from its adapter's data, not from its views.
        return layout.adapter.getData();
    }

    /** The visit records the tab shows. */
    public static List<VisitRecord> visitRecords(EmrFragment emr) {
        // getFlipper(0) is null until the tab has built its pages, so an empty list is returned
        // then, and waitFor conditions can poll this without failing on null.
        return emr.getFlipper(0) == null ? java.util.Collections.emptyList() : shown(visits(emr));
    }

    private MainActivity main;
    private EmrFragment emr;

    @After
    public void close() {
        closeScreens();
    }

    @Before
    public void openTab() throws Exception {
        main = signedIn("100001", "seedticket100001");
        emr = openRecords(main);
        // Every test starts with the first page loaded: 20 visits, which the paging test later
        // grows to 22.
        waitFor(() -> emr.getFlipper(0) != null && shown(visits(emr)).size() == 20);
    }

    @Test
    public void recordsTabLoadsThePatientsHospitalsAndVisitRecords() throws Exception {
        // The patient tab layout has two tabs, the first being the offline records.
        assertEquals(2, emr.mTlPatient.getTabCount());
        assertEquals("线下病历", emr.mTlPatient.getTabAt(0).getText());
        assertEquals("示例医院", emr.mTVHospitalName.getText().toString());
        // Loading the hospitals also sets the static hospitalNo to the first hospital's number.
        assertEquals("600012", EmrFragment.hospitalNo);
        DocLayout visits = visits(emr);
        assertEquals("2024-02-20", shown(visits).get(0).getStartDateTime());
        TextView clinics = visits.findViewById(R.id.tv_clinic_count);
        // The clinic count is filled in after the list appears, so it is polled rather than
        // asserted.
        waitFor(() -> "14".equals(clinics.getText().toString()));

        // a visit opens its record page; a report chip opens that kind of reports
        RecyclerView list = visits.findViewById(R.id.rcv_doc);
        // A tap on row 1 sets cachedKey to the visit-record page and puts that visit's id into the
        // JSON in physicalData.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Med_VisitRecord", CommonParams.cachedKey);
        assertTrue(ReactNativeActivity.physicalData.contains("\"visitId\":\"V1001\""));
        // Row 3 only gets a view holder once it is scrolled into place and laid out by the idle
        // below.
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        // Each visit row has its own nested chip list, and its first chip opens the scanned
        // reports of reportType 2.
        RecyclerView chips = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rcv_classify);
        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Scan_reports", CommonParams.cachedKey);
        assertTrue(ReactNativeActivity.parmasDic.contains("\"reportType\":\"2\""));

        // the next page when the list is scrolled to its end
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> shown(visits).size() == 22);
    }

    @Test
    public void viewSwitchShowsTheReportBrowserAndBack() throws Exception {
        // The viewport toggle moves the first flipper to child 1, relabels itself and stores 1
        // under the EmrViewport preference.
        click(emr.mCtvViewport);
        ViewFlipper page = emr.getFlipper(0);
        assertEquals(1, page.getDisplayedChild());
        ClassifyLayout reports = (ClassifyLayout) page.getCurrentView();
        // The report browser loads in the background, so its data is awaited.
        waitFor(() -> !reports.adapter.getData().isEmpty());
        assertEquals("分类视角", emr.mCtvViewport.getText().toString());
        assertEquals(1, SPUtils.getInstance().getInt("EmrViewport"));
        // the first kind (检查) and its first class (CT) are selected
        List<DocIndexByDate> byDate = reports.adapter.getData();
        DocIndex ct = byDate.get(0).getDocIndexList().get(0);
        assertEquals("胸部CT平扫", ct.getReportName());
        RecyclerView days = reports.findViewById(R.id.rcv_detail);
        // The report list is nested: each day row has its own list of documents.
        RecyclerView docs = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_date_detail);
        docs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Scan_reports", CommonParams.cachedKey);
        assertTrue(ReactNativeActivity.sickModelArray.contains("D3001"));
        // sickModelArray holds the tapped document's id, and dataCount 1 says the page is given
        // that one document.
        assertEquals(1, ReactNativeActivity.dataCount);

        // another kind: its first class is chosen
        RecyclerView kinds = reports.findViewById(R.id.rcv_classify);
        // The kind list needs a layout pass before its view holders exist.
        ShadowLooper.idleMainLooper();
        TextView lab = (TextView) kinds.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("检验", lab.getText().toString());
        lab.performClick();
        // Choosing the second kind reloads the list, and the wait ends only when its first
        // document is D3003, the second kind's first class.
        waitFor(() -> !reports.adapter.getData().isEmpty()
                && "D3003".equals(((DocIndexByDate) reports.adapter.getData().get(0)).getDocIndexList().get(0).getDocId()));

        // A second toggle returns to child 0 and the other label.
        click(emr.mCtvViewport);
        assertEquals(0, page.getDisplayedChild());
        assertEquals("医生视角", emr.mCtvViewport.getText().toString());
    }

    @Test
    public void internetTabListsTheInternetHospitalRecords() throws Exception {
        // Tab 1 switches the patient tabs to the internet-hospital records.
        emr.mTlPatient.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        InternetLayout internet = internet(emr);
        waitFor(() -> internet.adapter.getData().size() == 2);
        VisitRecord first = (VisitRecord) internet.adapter.getData().get(0);
        assertEquals("上呼吸道感染,咳嗽", first.getDiagnosis());
        assertEquals("medical_record:1,recipe:1", first.getIcons());
        // The filter button is hidden (INVISIBLE, keeping its space) while the internet list is
        // shown.
        assertEquals(View.INVISIBLE, emr.mTvFilter.getVisibility());

        RecyclerView list = internet.findViewById(R.id.rcv_detail);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("PatientCounseling_MedicalBrowse", CommonParams.cachedKey);
        // An internet record is handed to React Native through the consult_message_to_rn
        // preference, and it carries the consult order id.
        assertTrue(SPUtils.getInstance().getString("consult_message_to_rn").contains("\"furthConsultOrderId\":\"C1001\""));
    }

    @Test
    public void hospitalSwitcherReloadsTheRecordsOfTheChosenHospital() throws Exception {
        click(emr.mTVHospitalName);
        // The hospital name opens a popup window, taken here as the latest popup known to the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.lsvMore);
        assertEquals(1, choices.getAdapter().getItemCount());
        // The popup's list is measured and laid out by hand so that its one row exists as a child
        // to click.
        choices.measure(0, 0);
        choices.layout(0, 0, 400, 400);
        choices.getChildAt(0).performClick();

        // Choosing a hospital updates the static hospitalNo and the shown name, then reloads the
        // visits, which for this hospital number a single record.
        assertEquals("600013", EmrFragment.hospitalNo);
        assertEquals("示例医院东院", emr.mTVHospitalName.getText().toString());
        waitFor(() -> shown(visits(emr)).size() == 1);
        assertEquals("结膜炎", shown(visits(emr)).get(0).getDiagnosis());
    }

    @Test
    public void shareListAndAddRecord() {
        emr.tv_share_list.performClick();
        // The share list is checked through the next activity started on the application.
        assertEquals(ShareManageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The add icon leaves the self-created record page's key in cachedKey.
        click(emr.mIvAdd);
        assertEquals("SelfCreateMedRecord", CommonParams.cachedKey);
    }

    @Test
    public void cardEventsReloadTheTab() throws Exception {
        // the card is unbound in the card page, which tells the app: both tabs ask for a card
        EmrApi.bindCard(backend.server(), "200001", false);
        // Posting addOrDeleteCard on the default EventBus is what makes the tab reload; with the
        // card unbound, the placeholder replaces the records.
        EventBus.getDefault().post(new MessageEvent("addOrDeleteCard", null));
        waitFor(() -> emr.mLayoutPlaceholder.getVisibility() == View.VISIBLE);
        // The second patient tab shows the same placeholder.
        emr.mTlPatient.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, emr.mLayoutPlaceholder.getVisibility());
        // The placeholder's first action is the bind-card button.
        TextView bind = (TextView) ((ViewGroup) emr.mLayoutPlaceholder.findViewById(R.id.ll_placeholder_actions)).getChildAt(0);
        assertEquals("绑定就诊卡", bind.getText().toString());
        bind.performClick();
        assertEquals("bindCard", CommonParams.cachedKey);
        // The bind page is given the patient id 200001 through currentPid.
        assertEquals("200001", ReactNativeActivity.currentPid);

        // bound again: the records come back, on the tab left for the card page
        EmrApi.bindCard(backend.server(), "200001", true);
        // After rebinding, the same event reloads the tab: the placeholder goes, the internet list
        // (still the selected tab) refills with 2, and one hospital choice is kept.
        EventBus.getDefault().post(new MessageEvent("addOrDeleteCard", null));
        waitFor(() -> emr.mLayoutPlaceholder.getVisibility() == View.GONE && internet(emr).adapter.getData().size() == 2);
        assertEquals(1, emr.getCurrentTabPosition());
        assertEquals(1, emr.hospitalChoices.size());
    }

    @Test
    public void offlineEachListShowsItsOwnLastAnswer() throws Exception {
        // online: the internet records and the report browser are loaded once
        emr.mTlPatient.getTabAt(1).select();
        // While online, each list is loaded once, which gives each of them a cached answer.
        waitFor(() -> internet(emr).adapter.getData().size() == 2);
        emr.mTlPatient.getTabAt(0).select();
        // The report browser is opened and closed only so that its answer is cached too.
        click(emr.mCtvViewport);
        ClassifyLayout reports = (ClassifyLayout) emr.getFlipper(0).getCurrentView();
        waitFor(() -> !reports.adapter.getData().isEmpty());
        click(emr.mCtvViewport);

        // offline: a reload reads each list from its own cache
        BusinessApplication.setToken("http://127.0.0.1:9");
        // changeMemberInfoList is the event that reloads the tab here.
        EventBus.getDefault().post(new MessageEvent("changeMemberInfoList", null));
        // The toast says the data shown is cached data.
        waitFor(() -> "网络异常，显示的是缓存数据".equals(ShadowToast.getTextOfLatestToast()));
        // The cached answer restores the same hospital name, hospitalNo and 20 visits as before.
        assertEquals("示例医院", emr.mTVHospitalName.getText().toString());
        assertEquals("600012", EmrFragment.hospitalNo);
        assertEquals(20, visitRecords(emr).size());
        emr.mTlPatient.getTabAt(1).select();
        // The internet tab is refilled from its own cache, not from the visit list's.
        waitFor(() -> internet(emr).adapter.getData().size() == 2);
        assertEquals("上呼吸道感染,咳嗽", ((VisitRecord) internet(emr).adapter.getData().get(0)).getDiagnosis());
    }

    @Test
    public void aUserWithoutPatientsIsAskedToAddOne() throws Exception {
        // User 100003 has no patients, so a second MainActivity is opened for that user.
        MainActivity other = signedIn("100003", "seedticket100003");
        EmrFragment empty = openRecords(other);
        waitFor(() -> empty.mLayoutPlaceholder.getVisibility() == View.VISIBLE);
        TextView add = (TextView) ((ViewGroup) empty.mLayoutPlaceholder.findViewById(R.id.ll_placeholder_actions)).getChildAt(0);
        assertEquals("添加就诊人", add.getText().toString());
        add.performClick();
        // The placeholder's first action opens the member-management page.
        assertEquals("Mine_ManageMember", CommonParams.cachedKey);
    }
}
