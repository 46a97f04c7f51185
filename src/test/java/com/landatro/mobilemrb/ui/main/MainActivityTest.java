package com.landatro.mobilemrb.ui.main;

import static com.landatro.mobilemrb.ui.main.HomeTestSupport.nextStarted;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.tap;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mociremrb.bean.HospitalData;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

/** The main screen: tabs, the start with a stored ticket, the news badge, its dialogs, the drawer, the back key. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @org.junit.Before
    public void fresh() {
        HomeTestSupport.fresh();
    }

    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    /** The splash screen hands over a stored ticket: the user signs in, the hospital info is cached, the home tab loads. */
    @Test
    public void autoLoginWithStoredTicket() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");

        assertEquals("100001", activity.getCurrentUser().getUserId());
        assertEquals("100001", SessionCache.getInstance().getCurrentUser().getUserId());
        assertEquals("seedticket100001", SPUtils.getInstance().getString("ticket"));
        HospitalData hospital = DataStore.getInstance().load("hospitalData", HospitalData.class);
        assertEquals("600012", hospital.getPageInfo().getList().get(0).getHospitalNo());
        assertTrue(texts(activity).contains("上呼吸道感染"));
    }

    /** From the login screen (the signed-in user handed over): no second sign-in; hospital info and home load. */
    @Test
    public void startAfterLogin() {
        MainActivity login = HomeTestSupport.start("seedticket100001");
        com.landatro.mociremrb.bean.User user = login.getCurrentUser();
        HomeTestSupport.closeScreens();
        HomeTestSupport.fresh();
        SPUtils.getInstance().put("ticket", "seedticket100001");
        SessionCache.getInstance().saveCurrentUser(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("user", user);
        MainActivity activity = HomeTestSupport.open(MainActivity.class, intent);

        assertEquals("100001", activity.getCurrentUser().getUserId());
        assertEquals("600012", DataStore.getInstance().load("hospitalData", HospitalData.class)
                .getPageInfo().getList().get(0).getHospitalNo());
        assertTrue(texts(activity).contains("上呼吸道感染"));
    }

    /** No stored ticket: the screen asks the user to sign in again. */
    @Test
    public void noStoredTicketAsksToSignIn() {
        MainActivity activity = HomeTestSupport.start("");

        MaterialDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog) dialog = (MaterialDialog) shown;
        }
        assertEquals("登录状态异常", dialog.getTitleView().getText().toString());
        assertNull(activity.getCurrentUser());
    }

    /** Tabs: home, records, news, mine; a tab tap turns the page and is remembered, a page turn selects the tab. */
    @Test
    public void tabShell() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        assertEquals(4, activity.mVpHome.getAdapter().getCount());

        tap(activity.mBottomBar, "我的");
        assertEquals(3, activity.mVpHome.getCurrentItem());
        assertEquals(3, SPUtils.getInstance().getInt("position"));

        activity.mVpHome.setCurrentItem(2);
        HomeTestSupport.settle();
        assertEquals(2, SPUtils.getInstance().getInt("position"));
    }

    /** The news tab shows a dot while a message is unread. */
    @Test
    public void newsBadge() {
        MainActivity unread = HomeTestSupport.start("seedticket100001");
        assertFalse(newsBadge(unread).isHidden());
        HomeTestSupport.closeScreens();

        MainActivity allRead = HomeTestSupport.start("seedticket100003");
        assertTrue(newsBadge(allRead).isHidden());
    }

    /** A user without a member related as "self" is sent to the member list. */
    @Test
    public void noSelfMemberDialog() {
        HomeTestSupport.start("seedticket100002");

        MaterialDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog) dialog = (MaterialDialog) shown;
        }
        assertTrue(dialog.isShowing());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("com.landatro.mobilemrb.rn.ReactNativeActivity", nextStarted().getComponent().getClassName());
        assertEquals("Mine_ManageMember", CommonParams.cachedKey);
        assertEquals("{\"judgeIsHaveSelf\":\"1\"}", SPUtils.getInstance().getString("home_member_message_to_rn"));
        assertEquals("1", SPUtils.getInstance().getString("memberManager"));
    }

    /** A push that launched the app opens the module it names; other pushes open nothing. */
    @Test
    public void pushOpensItsModule() {
        SPUtils.getInstance().put("push_launcher", true);
        SPUtils.getInstance().put("pushMsg", "{\"type\":\"20\",\"orderId\":\"N1001\"}");
        HomeTestSupport.start("seedticket100001");
        Intent intent;
        boolean opened = false;
        while ((intent = nextStarted()) != null) {
            opened |= "com.landatro.mobilemrb.rn.ReactNativeActivity".equals(intent.getComponent().getClassName());
        }
        assertTrue(opened);
        HomeTestSupport.closeScreens();

        SPUtils.getInstance().put("pushMsg", "{\"type\":\"99\"}");
        HomeTestSupport.start("seedticket100001");
        while ((intent = nextStarted()) != null) {
            assertFalse(intent.toString(), "com.landatro.mobilemrb.rn.ReactNativeActivity".equals(intent.getComponent().getClassName()));
        }
    }

    /** The filter drawer opens from the records tab and locks shut again when closed. */
    @Test
    public void filterDrawer() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        activity.openEndDrawer();
        HomeTestSupport.frames(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mSlidLayout));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.mDrawerLayout.getDrawerLockMode(activity.mSlidLayout));

        activity.closeEndDrawer();
        HomeTestSupport.frames(activity);
        assertFalse(activity.mDrawerLayout.isDrawerVisible(activity.mSlidLayout));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.mDrawerLayout.getDrawerLockMode(activity.mSlidLayout));
    }

    /** Back: closes the drawer, else returns to the home tab, else asks for a second press to leave. */
    @Test
    public void backKey() {
        MainActivity activity = HomeTestSupport.start("seedticket100001");
        activity.openEndDrawer();
        HomeTestSupport.frames(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mSlidLayout));
        back(activity);
        HomeTestSupport.frames(activity);
        assertFalse(activity.mDrawerLayout.isDrawerVisible(activity.mSlidLayout));

        activity.mVpHome.setCurrentItem(1);
        back(activity);
        assertEquals(0, activity.mVpHome.getCurrentItem());

        back(activity);
        assertEquals("再按一次退出" + activity.getString(com.belrirel.fsyy.R.string.app_name_mocire), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press leaves the app: it ends the process (System.exit), which the test stops.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            back(activity);
            org.junit.Assert.fail("the app did not end");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
    }

    /** Without the user's consent the privacy dialog shows; agreeing stores the consent. */
    @Test
    public void privacyDialog() {
        SPUtils.getInstance().put("PrivacyPolicy", "");
        SPUtils.getInstance().put("ticket", "seedticket100001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ticketLogin", true);
        HomeTestSupport.open(MainActivity.class, intent);

        android.app.Dialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.landatro.mobilemrb.dialog.PrivacyPolicyDialog) dialog = shown;
        }
        assertTrue(HomeTestSupport.texts(dialog).contains("隐私政策"));
        tap(dialog.getWindow().getDecorView(), "同意");
        assertEquals("1", SPUtils.getInstance().getString("PrivacyPolicy"));
        assertFalse(dialog.isShowing());
    }

    /** The news tab's dot (its view only follows after the bar's start-up animation has run). */
    private static com.ashokvarma.bottomnavigation.ShapeBadgeItem newsBadge(MainActivity activity) {
        try {
            java.lang.reflect.Field field = MainActivity.class.getDeclaredField("newsBadge");
            field.setAccessible(true);
            return (com.ashokvarma.bottomnavigation.ShapeBadgeItem) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void back(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        HomeTestSupport.settle();
    }
}
