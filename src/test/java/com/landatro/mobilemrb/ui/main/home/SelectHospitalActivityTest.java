/*
 * Checks the hospital picker that the 门诊护理 tile opens. Location permissions are granted up front,
 * then the tile's intent, carrying service code 10054, opens the screen. One test taps a closed
 * and then an open hospital. The other pages through 21 hospitals, 20 per page, and refreshes back
 * to the first page, reading pageNum and the adapter's data directly.
 */
package com.landatro.mobilemrb.ui.main.home;

import static backend.BackendRule.waitFor;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.nextStarted;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.settle;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.tap;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mociremrb.format.CommonParams;
import com.belrirel.fsyy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

/** The nursing tile asks for the location, then for the hospital the nurse service is booked at. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SelectHospitalActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Opened in setUp from the tile's intent, so each test starts on the list's first page.
     */
    private SelectHospitalActivity screen;

    @Before
    public void open() {
        HomeTestSupport.fresh();
        // Both location permissions are granted before the tile is tapped, so the screen can read
        // the location without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        tap(HomeTestSupport.start("seedticket100001"), "门诊护理");
        Intent intent = nextStarted();
        assertEquals("10054", intent.getStringExtra("serviceCode"));
        screen = HomeTestSupport.open(SelectHospitalActivity.class, intent);
    }

    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    /** The hospitals offering the service; an open one starts the nurse service there, a closed one says so. */
    @Test
    public void chooseHospital() {
        assertTrue(texts(screen).contains("示例医院"));
        assertTrue(texts(screen).contains("示例医院分院"));

        // The branch hospital has the service closed: it shows a toast and starts no screen.
        tap(screen, "示例医院分院");
        assertEquals("该服务暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // An open hospital starts the React NurseService page with its hospital number 600012 and
        // the agreements to show.
        tap(screen, "示例医院");
        assertEquals("com.landatro.mobilemrb.rn.ReactNativeActivity", nextStarted().getComponent().getClassName());
        assertEquals("NurseService", CommonParams.cachedKey);
        assertEquals("600012", ReactNativeActivity.selectedHospitalNo);
        assertTrue(ReactNativeActivity.agreements.contains("上门护理服务协议"));
    }

    /** At the end of the list (20 of 21 hospitals) the next page is added; pulling down starts again at the first page. */
    @Test
    public void pagingAndRefresh() throws Exception {
        RecyclerView list = screen.findViewById(R.id.rcv_news);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 of the 21 hospitals.
        assertEquals(20, adapter.getData().size());
        // Moves to the last row before the idle state is reported, so the listener sees the end of
        // the list.
        list.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        // The list reports a scroll that ended with its last row shown.
        java.lang.reflect.Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        // Every registered scroll listener gets the idle state, because the screen's own listener
        // cannot be picked out from the list.
        for (Object listener : (java.util.List<?>) field.get(list)) {
            ((RecyclerView.OnScrollListener) listener).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
        settle();
        // pageNum is 2 at once, but the 21st row arrives asynchronously, so the data size is
        // polled.
        assertEquals(2, screen.pageNum);
        waitFor(() -> adapter.getData().size() == 21);
        // Index 20 is the 21st hospital, named 合作医院19 in the data.
        assertEquals("合作医院19", ((com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo) adapter.getData().get(20)).getHospitalName());

        // The refresh listener is called through reflection as in the home test; afterwards
        // pageNum is back to 1 and the list holds the first 20 again rather than 40 or 41.
        screen.swipeRefresh.setRefreshing(true);
        java.lang.reflect.Field refresh = screen.swipeRefresh.getClass().getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) refresh.get(screen.swipeRefresh)).onRefresh();
        settle();
        assertEquals(1, screen.pageNum);
        assertEquals(20, adapter.getData().size());
    }
}
