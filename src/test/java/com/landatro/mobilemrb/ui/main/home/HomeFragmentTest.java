/*
 * Runs the home tab of MainActivity against the test backend and checks what it shows and where
 * its taps lead. Each test resets through HomeTestSupport.fresh() and signs in with a ticket
 * through HomeTestSupport.start. Results are read from shared static state: the next started
 * intent, CommonParams.cachedKey, ReactNativeActivity's static fields, toasts and dialogs. Ticket
 * 100001's data has patients and content, while 100003's has no patient. Closing the screens after
 * each test also ends the notice rotation, which one test checks through its Disposable.
 */
package com.landatro.mobilemrb.ui.main.home;

import static com.landatro.mobilemrb.ui.main.HomeTestSupport.nextStarted;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.tap;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.format.CommonParams;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;
import io.reactivex.disposables.Disposable;
import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;

/** The home tab: what it loads, its service tiles and banner, and the events it handles. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFragmentTest {
    /**
     * Class name of the React host activity, compared with the component of the intents that tiles
     * start.
     */
    private static final String RN = "com.landatro.mobilemrb.rn.ReactNativeActivity";

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void fresh() {
        // Each test starts from HomeTestSupport's reset state, so intents, keys and events from an
        // earlier test are not read as this one's.
        HomeTestSupport.fresh();
    }

    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    /** The home tab loads adverts, services, notices, the hospital's notices, consults and the latest visits. */
    @Test
    public void loadsTheHome() {
        // Ticket 100001's user has patients, adverts, notices and consults, so every home section
        // fills.
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        List<String> texts = texts(activity);

        assertEquals("示例健康平台", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView banner = activity.findViewById(R.id.rcv_banner);
        // The banner's item count is Integer.MAX_VALUE rather than the number of adverts, so the
        // banner does not end at its last advert.
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getItemCount());
        // Each of the nine tiles must appear; the tile name is the assertion message, so a failure
        // names the missing tile.
        for (String service : new String[]{"医患沟通", "价格查询", "费用查询", "门诊护理", "门诊预约", "就医指南", "住院点餐", "名科介绍", "名医介绍"}) {
            assertTrue(service, texts.contains(service));
        }
        assertTrue(texts.contains("春节期间门诊安排"));
        assertTrue(texts.contains("·关于调整门诊时间的通知"));
        assertTrue(texts.contains("·专家义诊活动"));
        // The home block shows only the first three notices; the fourth, listed on the notice list
        // screen, must not appear here.
        assertFalse("only the first three notices", texts.contains("·医保结算系统升级"));
        assertTrue(texts.contains("王医生 | 主任医师 | 呼吸内科"));
        assertTrue(texts.contains("上呼吸道感染"));
        // The dynamic records served belong to another hospital, so neither their text nor their
        // section is shown.
        assertFalse("dynamic records are not this hospital's", texts.contains("预约成功"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_dynamic_record).getVisibility());
    }

    /** The hospital's notices take turns until the home tab goes. */
    @Test
    public void noticeRotationEndsWithTheTab() throws Exception {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        HomeFragment home = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        // noticeDisposable is private, so reflection reads the subscription that drives the notice
        // rotation.
        java.lang.reflect.Field field = HomeFragment.class.getDeclaredField("noticeDisposable");
        field.setAccessible(true);
        Disposable rotation = (Disposable) field.get(home);
        assertFalse(rotation.isDisposed());

        // Closing the screens destroys the fragment, which must dispose the rotation; a live
        // Disposable here would keep the rotation running after the tab is gone.
        HomeTestSupport.closeScreens();
        assertTrue(rotation.isDisposed());
    }

    /** Pulling the page down loads it again. */
    @Test
    public void pullToRefreshReloads() throws Exception {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        // Keeps the first child of the latest-record section; a reload rebuilds that content, so a
        // different child object afterwards shows the refresh ran.
        ViewGroup records = activity.findViewById(R.id.layout_latest_record).findViewById(R.id.fl_section_content);
        View before = records.getChildAt(0);

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = activity.findViewById(R.id.srf_home);
        // The listener field is private and no swipe gesture is simulated, so the listener is read
        // by reflection and called directly, after setRefreshing(true) as a real pull would leave
        // it.
        java.lang.reflect.Field listener = refresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        HomeTestSupport.settle();

        assertNotSame(before, records.getChildAt(0));
        assertTrue(texts(activity).contains("上呼吸道感染"));
        // The reload must turn the spinner off when it finishes.
        assertFalse(refresh.isRefreshing());
    }

    /** A tile opens its service: React pages by code, web pages, a patient's service; closed ones say so. */
    @Test
    public void serviceTiles() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");

        // A React service by code: the page key goes to CommonParams.cachedKey and the service
        // code 10045 is stored under servemodule in SPUtils.
        tap(activity, "价格查询");
        assertEquals(RN, nextStarted().getComponent().getClassName());
        assertEquals("QueryPrice", CommonParams.cachedKey);
        assertEquals("10045", SPUtils.getInstance().getString("servemodule"));

        // A closed service only shows the toast; nextStarted returning null shows that no screen
        // was started.
        tap(activity, "住院点餐");
        assertEquals("该服务暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // A web tile opens HtmlActivity with the backend's guide page and its special tag 10200.
        tap(activity, "就医指南");
        Intent web = nextStarted();
        assertEquals("com.landatro.mobilemrb.ui.HtmlActivity", web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/static/guide.html", web.getStringExtra("webUrl"));
        assertEquals("10200", web.getStringExtra("specialTag"));

        // 门诊预约 acts for a patient, so the first patient, pid 200001, becomes
        // ReactNativeActivity.selectedPatient.
        tap(activity, "门诊预约");
        assertEquals(RN, nextStarted().getComponent().getClassName());
        assertEquals("PreRegistry", CommonParams.cachedKey);
        assertEquals("200001", ReactNativeActivity.selectedPatient.getPid());
    }

    /** The consult tile shows a dot for a new message until it is opened. */
    @Test
    public void consultTileDot() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        // The tile is the parent of its label, and the red dot lives inside that tile view.
        View tile = (View) ImTestSupport.withText(activity.getWindow().getDecorView(), "医患沟通").getParent();
        assertEquals(View.VISIBLE, tile.findViewById(R.id.view_red_point).getVisibility());

        tap(activity, "医患沟通");
        assertEquals(RN, nextStarted().getComponent().getClassName());
        assertEquals("PatientCounseling", CommonParams.cachedKey);
        assertEquals("200001", ReactNativeActivity.counselPatient.getPid());
        tile = (View) ImTestSupport.withText(activity.getWindow().getDecorView(), "医患沟通").getParent();
        assertEquals(View.GONE, tile.findViewById(R.id.view_red_point).getVisibility());
    }

    /** Services for a patient: without any patient the user is asked to add one. */
    @Test
    public void serviceNeedsAPatient() {
        // Ticket 100003's user has no patients, so the latest-record section shows its no-patient
        // text.
        MainActivity activity = HomeTestSupport.start("seedticket100003");
        assertTrue(texts(activity).contains(activity.getString(R.string.txt_home_latest_record_nopatient)));

        tap(activity, "费用查询");
        // A patient service without a patient shows a MaterialDialog; its positive button leads to
        // the React member-management page where one can be added.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.txt_home_service_nopatient), dialog.getContentView().getText().toString());
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertEquals(RN, nextStarted().getComponent().getClassName());
        assertEquals("Mine_ManageMember", CommonParams.cachedKey);
    }

    /** A banner with a web address opens it; one without does nothing. */
    @Test
    public void bannerTap() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        RecyclerView banner = activity.findViewById(R.id.rcv_banner);
        // The first banner has a web address and opens HtmlActivity; the second has none, so
        // clicking it starts nothing.
        banner.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals("com.landatro.mobilemrb.ui.HtmlActivity", web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/static/ad1.html", web.getStringExtra("webUrl"));

        banner.getChildAt(1).performClick();
        assertNull(nextStarted());
    }

    /** Bus events: reload the services, tell the React pages to go back to the chats or to reload consults. */
    @Test
    public void busEvents() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        // A React page must be open for the bus events to reach it as React events.
        HomeTestSupport.openReactPage(activity, "门诊预约");

        // Counts are taken first because earlier steps may already have sent these events; the
        // test only needs the counts to grow.
        int chats = HomeTestSupport.reactEvents("popToChatList").size();
        int consults = HomeTestSupport.reactEvents("nativeRefreshConsultList").size();
        // The two RxEvent codes are expected to produce popToChatList and nativeRefreshConsultList
        // on the React page; settle lets the handlers run first.
        RxBus.getInstance().post(new RxEvent(12, ""));
        RxBus.getInstance().post(new RxEvent(13, ""));
        HomeTestSupport.settle();
        assertTrue(HomeTestSupport.reactEvents("popToChatList").size() > chats);
        assertTrue(HomeTestSupport.reactEvents("nativeRefreshConsultList").size() > consults);
    }
}
