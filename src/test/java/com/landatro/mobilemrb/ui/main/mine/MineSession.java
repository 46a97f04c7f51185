package com.landatro.mobilemrb.ui.main.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * Test helper of the mine, news and follow-up screens: a seeded user signed in as a login leaves
 * the session (seed/mine.json: 100801 赵六, three members with 本人, 25 messages, 23 follow-ups, three
 * shared reports), the main screen on a tab, clicks and waiting for the stand-in's answers.
 */
public final class MineSession {
    public static final String USER_ID = "100801";
    public static final String MOBILE = "13800000801";
    public static final int NEWS_TAB = 2;
    public static final int MINE_TAB = 3;

    private MineSession() {
    }

    /** The app started, its preferences emptied, and the user signed in with the seeded ticket. */
    public static User signIn(String userId, String mobile) {
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        User user = new User();
        user.setUserId(userId);
        user.setMobile(mobile);
        user.setLoginName(mobile);
        user.setHaveSelf("1");
        SessionCache.getInstance().saveCurrentUser(user);
        BusinessApplication.setUser(user);
        SPUtils.getInstance().put("ticket", "seedticket" + userId);
        SPUtils.getInstance().put("user_phone", mobile);
        // As a login stores it: the server's MD5 of "Abc@123456".
        SPUtils.getInstance().put("user_password", "f4fc8a416f8be148db91d57412cc34a0");
        return user;
    }

    public static User signIn() {
        return signIn(USER_ID, MOBILE);
    }

    /** The static pages as the splash loads and keeps them (download links, switches). */
    public static BaseModel<List<PageConf>> loadStaticPages() {
        BaseModel<List<PageConf>> answer = OkGo.<BaseModel<List<PageConf>>>post(
                ApiEndpoints.buildUrl(ApiEndpoints.staticPageList[0]))
                .headers("api-version", ApiEndpoints.staticPageList[1])
                .upJson(RequestBuilder.buildPublicRequest(new HashMap<>()))
                .converter(new BaseJsonCallback<BaseModel<List<PageConf>>>() {
                })
                .adapt(new ObservableBody<BaseModel<List<PageConf>>>())
                .blockingFirst();
        SessionCache.getInstance().saveList("staticPage", answer.getData());
        return answer;
    }

    /** The main screen of the signed-in user, switched to the tab as a tap on the bottom bar does. */
    public static MainActivity mainOnTab(User user, int tab) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("user", user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        main.mBottomBar.selectTab(tab);
        idle();
        return main;
    }

    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A tap, and the frame after it. ButterKnife's debounce lets one click through and re-enables
     * clicks from the main looper, which Robolectric empties between tests: a click of an earlier
     * test (of any screen) must not swallow this one.
     */
    public static void click(View view) {
        idle();
        enableClicks();
        assertTrue(view.performClick());
        idle();
    }

    /** Lifts ButterKnife's static debounce (see click) before a screen's first tap. */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Waits for the answer to the request that the user's last action sent: a new progress dialog
     * (shown since {@code before}) has closed.
     */
    public static void answered(Dialog before) {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame("no request sent", before, progress);
        waitFor(() -> !progress.isShowing());
        idle();
    }

    /** The screen the activity started last, by class. */
    public static Intent started(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
