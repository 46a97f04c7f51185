/*
 * Serves as the base for the device-screen tests, preparing the app, the RxJava schedulers and the
 * event bus before each test. Computation work runs on a TestScheduler, so timers only move when a
 * test advances `clock`. IO and main-thread work run inline on the calling thread. Every RxEvent
 * posted on RxBus is collected into `events`, and a ticket is seeded in preferences. The scheduler
 * hooks are reset after each test.
 */
package com.example.zhu29.bledemo.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;

import com.inuker.bluetooth.library.search.Meter;
import com.landatro.mociremrb.BusinessApplication;
import com.zhuxing.baseframe.utils.SPUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;

/**
 * The device screens' test setting: a signed-in user, the backend stand-in, Rx timers on a test
 * clock, and the events the app posts on its bus.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class BleScreenTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Replaces the computation scheduler, so delays and intervals on it fire only when clock is
     * advanced.
     */
    final TestScheduler clock = new TestScheduler();
    /**
     * Filled by the bus subscription made in startApp; subclasses assert on it after driving a
     * screen.
     */
    final List<RxEvent> events = new ArrayList<>();

    @Before
    public void startApp() {
        // With lazy application loading, this forces the application to be created before any
        // plugin or preference is touched.
        RuntimeEnvironment.getApplication();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // With IO and main-thread work on trampoline, async chains finish before the call that
        // started them returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Subscribed before any screen is built, so events posted during setup are caught as well.
        RxBus.getInstance().toFlowable(RxEvent.class).subscribe(events::add);
        BusinessApplication.setToken(backend.server().baseUrl());
        // A non-empty ticket is stored so the screens run as a signed-in user.
        SPUtils.getInstance().put("ticket", "seedticket100001");
    }

    @After
    public void resetRx() {
        // Resetting restores the default schedulers so the hooks do not carry into later test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger taps a row of the list. */
    static void tap(RecyclerView list, int row) {
        // Letting the main looper run for 100 ms gives the list time to lay out its rows, so
        // getChildAt finds the row.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View child = list.getChildAt(row);
        // The touch lands at the centre of the row, in the list's coordinates.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart count as a click on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Whatever the tap set off on the Meter side is run before the caller continues.
        Meter.idle();
    }
}
