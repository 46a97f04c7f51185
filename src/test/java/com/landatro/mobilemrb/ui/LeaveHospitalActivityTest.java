/*
 * Tests LeaveHospitalActivity, which fills a discharge notice from the JSON in the "data" extra.
 * The helper fakes one running task whose activity count decides what leaving does. With one
 * activity in the task, back starts FlashActivity and finishes the notice; with two, it only
 * finishes.
 */
package com.landatro.mobilemrb.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.landatro.mobilemrb.ui.flash.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.enableClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discharge notice a tapped message opens (extra "data": name, operateDate, operateAdd). */
@RunWith(RobolectricTestRunner.class)
public class LeaveHospitalActivityTest {

    /**
     * The single fake task has this screen as both top and base activity; numActivities is the
     * only value the tests vary, 1 for a notice alone and 2 for one sitting on another screen.
     */
    private static LeaveHospitalActivity open(int activitiesInTask) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, LeaveHospitalActivity.class);
        task.baseActivity = task.topActivity;
        task.numActivities = activitiesInTask;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent intent = new Intent(app, LeaveHospitalActivity.class)
                .putExtra("data", "{\"name\":\"张三\",\"operateDate\":\"2024-03-08 09:00\",\"operateAdd\":\"门诊楼一层出院结算处\"}");
        enableClicks();
        return Robolectric.buildActivity(LeaveHospitalActivity.class, intent).setup().get();
    }

    /**
     * Sends a full down and up pair through dispatchKeyEvent, so the screen sees the key whether
     * it handles onKeyDown or onKeyUp.
     */
    private static void press(LeaveHospitalActivity screen, int key) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void noticeFromAPushShowsTheDischargeAndBackOpensTheApp() {
        LeaveHospitalActivity notice = open(1);
        assertEquals("张三 您好!", notice.userName.getText().toString());
        String when = notice.leaveDate.getText().toString();
        assertTrue(when, when.contains("2024-03-08 09:00") && when.contains("门诊楼一层出院结算处"));
        assertTrue(notice.tvHospitalMoney.getText().toString().contains("住院预交金收据"));

        // A key other than back must start nothing.
        press(notice, KeyEvent.KEYCODE_VOLUME_UP);
        assertNull(shadowOf(notice).getNextStartedActivity());

        // With one activity in the task, the back button opens FlashActivity and finishes the
        // notice.
        notice.llGoBack.performClick();
        assertEquals(FlashActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void noticeOverTheAppJustCloses() {
        LeaveHospitalActivity notice = open(2);

        // With two activities in the task, the back key finishes the notice without starting
        // another screen.
        press(notice, KeyEvent.KEYCODE_BACK);

        assertNull(shadowOf(notice).getNextStartedActivity());
        assertTrue(notice.isFinishing());
    }
}
