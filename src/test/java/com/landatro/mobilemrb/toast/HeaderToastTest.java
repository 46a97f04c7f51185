/*
 * Checks that a doctor's tips message, sent through ImTestSupport while overlays are allowed, adds
 * a banner window over the front activity, and that tapping the banner starts MainActivity and
 * removes the banner. The front activity is pushed onto ActivityStack before the message is sent.
 * The banner is then looked for among the windows of that activity's shadowed WindowManager and
 * identified by its title view. The overlay permission is switched on inside the test and switched
 * off again after it.
 */
package com.landatro.mobilemrb.toast;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;

import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.ui.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.lib.common.ui.util.ActivityStack;
import backend.BackendRule;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A doctor's message drops down as a banner over the screen in front, when the app may draw over others. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HeaderToastTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Undoes the setCanDrawOverlays(true) that the test makes, so the overlay permission is off
     * again after each test.
     */
    @After
    public void noOverlays() {
        ShadowSettings.setCanDrawOverlays(false);
    }

    /**
     * Returns every view added through the activity's WindowManager, as recorded by Robolectric's
     * ShadowWindowManagerImpl; the banner is one of these windows.
     */
    private static List<View> windows(Activity front) {
        ShadowWindowManagerImpl windowManager = Shadow.extract(front.getSystemService(WindowManager.class));
        return windowManager.getViews();
    }

    /** The banner's window, if shown. */
    private static View banner(Activity front) {
        // Returns the first window that holds a view with the banner title id. Null means no
        // banner is attached, which is what the final assertion expects after the tap.
        for (View window : windows(front)) {
            if (window.findViewById(IdResources.header_toast_title) != null) {
                return window;
            }
        }
        return null;
    }

    private static void touch(View view, int action) {
        // Both the down time and the event time are now; the touch lands at (20, 20) inside the
        // view, with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, 20, 0));
    }

    @Test
    public void aDoctorsMessageShowsTheBannerAndATapOnItOpensMain() {
        ImTestSupport.startIm();
        ShadowSettings.setCanDrawOverlays(true);
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().push(front);

        // The payload's tips text is empty, yet the banner's second line is expected to hold a
        // fixed sentence, so that line is not copied from the payload.
        doctorSends("d3001", "Mocire:TipsMsg", payload("{\"type\":\"32\",\"doctorName\":\"李医生\",\"tips\":\"\"}",
                extra("C1001", "10011")), null);

        // Delivery does not finish within the send call, so the test polls until the banner window
        // shows up before reading it.
        waitFor(() -> banner(front) != null);
        View banner = banner(front);
        assertEquals("李医生", ((TextView) banner.findViewById(IdResources.header_toast_title)).getText().toString());
        assertEquals("在线问诊时间/条数已达上限，本次在线问诊完成。",
                ((TextView) banner.findViewById(IdResources.header_toast_name)).getText().toString());

        // The touches go to the banner's first child rather than to the window root; DOWN and UP
        // together make one complete tap.
        View content = ((android.view.ViewGroup) banner).getChildAt(0);
        touch(content, MotionEvent.ACTION_DOWN);
        touch(content, MotionEvent.ACTION_UP);
        assertEquals(MainActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
        // Advancing the main looper by one second runs any work posted within that time, after
        // which the banner window must be gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(banner(front));
    }
}
