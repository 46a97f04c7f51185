/*
 * Robolectric tests of CriticalValueActivity, the screen a push opens for a critical result. Each
 * test opens it afresh with a JSON data extra whose content field carries the message, and closes
 * the screens afterwards. One test reads the shown texts; the other fakes the running task through
 * the ActivityManager shadow to see whether pressing back starts the app's launch intent.
 */
package com.landatro.mobilemrb.ui.main.push;

import static com.landatro.mobilemrb.ui.main.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.landatro.mobilemrb.ui.main.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A critical value a push brought: shown with the hospital; leaving a lone screen opens the app. */
@RunWith(RobolectricTestRunner.class)
public class CriticalValueActivityTest {
    private CriticalValueActivity screen;

    @Before
    public void open() {
        HomeTestSupport.fresh();
        // The content field of the data extra is the text showsTheValue looks for on screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CriticalValueActivity.class)
                .putExtra("data", "{\"content\":\"您的血钾结果 6.5 mmol/L，请尽快就医。\"}");
        screen = HomeTestSupport.open(CriticalValueActivity.class, intent);
    }

    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    @Test
    public void showsTheValue() {
        assertTrue(texts(screen).contains("重要提醒"));
        assertTrue(texts(screen).contains("您的血钾结果 6.5 mmol/L，请尽快就医。"));
        assertTrue(texts(screen).contains("示例医院"));
    }

    /** Alone in its task (the app was not running), leaving opens the app; over other screens it does not. */
    @Test
    public void leavingOpensTheAppWhenAlone() {
        task(2);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(HomeTestSupport.nextStarted());

        task(1);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent launch = HomeTestSupport.nextStarted();
        // Compared by component only, against the launch intent the package manager gives for the
        // app's package.
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belrirel.fsyy").getComponent(), launch.getComponent());
    }

    /**
     * Makes the ActivityManager shadow report one task with this screen at its base and on top and
     * the given activity count; the two back presses above differ only in this count.
     */
    private void task(int activities) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = activities;
        task.topActivity = new ComponentName(screen, CriticalValueActivity.class);
        task.baseActivity = task.topActivity;
        ActivityManager manager = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }
}
