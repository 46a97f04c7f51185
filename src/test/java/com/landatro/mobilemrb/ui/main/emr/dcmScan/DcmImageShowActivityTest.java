/*
 * Robolectric tests open DcmImageShowActivity the way the app does: a React Native page calls the
 * MocireApp native module's operateNative with "dcmScan" and a report JSON, and the viewer is
 * started from the intent that page starts. NATIVE graphics mode makes bitmaps really decode, and
 * the SurfaceViewOfADevice shadow gives the viewer's SurfaceView a holder with a Surface. Each
 * test starts only after the first series has reported 25 images and one bitmap has been drawn.
 * From there, the tests page through that series, switch series from the thumbnail gallery, jump
 * with the seek bar and hand the viewer a file list that includes an empty file.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belrirel.fsyy.R;
import com.facebook.react.ReactApplication;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.emr.EmrFragmentTest;
import com.landatro.mobilemrb.view.HorizontalListView;
import com.landatro.mociremrb.bean.DcmFileInfo;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.CommonParams;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.ImageUtils;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backend.BackendRule;

import static backend.BackendRule.waitFor;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The DICOM viewer, opened by the Scan_reports page (React Native) for a report with images; images decoded natively. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = DcmImageShowActivityTest.SurfaceViewOfADevice.class)
public class DcmImageShowActivityTest {
    /** A device's SurfaceView holder has a Surface, which the viewer releases when it closes; Robolectric's has none. */
    @Implements(SurfaceView.class)
    public static class SurfaceViewOfADevice extends ShadowSurfaceView {
        /**
         * One Surface is created per shadowed view and returned on every call, so the viewer
         * always gets the same object back.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface();

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            // This replaces ShadowSurfaceView's holder, which has no Surface.
            return holder;
        }
    }

    @Rule
    public final BackendRule backend = new BackendRule();

    private DcmImageShowActivity viewer;

    @After
    public void close() {
        EmrFragmentTest.closeScreens();
    }

    private String text(int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    @Before
    public void openFromTheScanReportsPage() throws Exception {
        // This creates the lazily loaded application, then stores the ticket and current user that
        // the sign-in would leave, without opening the main screen.
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("ticket", "seedticket100001");
        User user = new User();
        user.setUserId("100001");
        SessionCache.getInstance().saveCurrentUser(user);
        // cachedKey chooses which React Native page ReactNativeActivity shows.
        CommonParams.cachedKey = "Scan_reports";
        ReactNativeActivity page = HomeTestSupport.open(Robolectric.buildActivity(ReactNativeActivity.class));
        // the page's "images" button: NativeModules.MocireApp.operateNative("dcmScan", report)
        String report = "{\"docId\":\"D3001\",\"hospitalNo\":\"600012\",\"imageAccNo\":\"ACC1001\","
                + "\"patientId\":\"P0000001\",\"reportType\":\"1\",\"resourceFlag\":\"1\"}";
        ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getCatalystInstance().callNativeModule("MocireApp", "operateNative", "dcmScan", report);
        // The native call started an activity from the page, and that intent is what opens the
        // viewer.
        Intent open = shadowOf(page).getNextStartedActivity();
        viewer = HomeTestSupport.open(DcmImageShowActivity.class, open);
        // Both conditions are awaited, because the image count and the first drawn bitmap arrive
        // in the background.
        waitFor(() -> viewer.imageCount == 25 && viewer.mySurfaceView.currentBitmap != null);
    }

    @Test
    public void showsTheFirstSeriesAndPagesThroughItsImages() throws Exception {
        // The title shows series 1 of 2, and the position shows image 1 of 25.
        assertEquals("影像报告（1/2）", text(R.id.tv_title));
        assertEquals("1/25", text(R.id.img_pos));
        assertEquals(View.VISIBLE, viewer.mBottomLine.getVisibility());
        // the tag panel shuts when a series is shown, with the tags of the image on screen
        waitFor(() -> !viewer.mTagPanel.isOpen());
        assertEquals("ZHANG SAN", text(R.id.tag_patient_name));
        assertEquals("400", text(R.id.tag_window_width));
        assertEquals("1/2", text(R.id.tag_dicom));

        Bitmap first = viewer.mySurfaceView.currentBitmap;
        // The position text changes at once, but the bitmap arrives later, so the new one is
        // awaited by reference.
        click(viewer.mBtnNext);
        assertEquals("2/25", text(R.id.img_pos));
        waitFor(() -> viewer.mySurfaceView.currentBitmap != first);
    }

    @Test
    public void thumbnailsOpenTheOtherSeries() throws Exception {
        // the thumbnails are saved in the background; the gallery shows those saved when it opens
        waitFor(() -> viewer.groupList.stream().allMatch(series -> ImageUtils.getBitmap(
                StoragePaths.getPatientPicPath(viewer.docIndex.getPatientId(), series.getThumbnailRowkey())) != null));
        // tv_right opens the gallery popup.
        viewer.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        HorizontalListView gallery = viewer.galleryPopup.getContentView().findViewById(R.id.gallery);
        ListAdapter thumbnails = gallery.getAdapter();
        assertEquals(2, thumbnails.getCount());
        View second = gallery.getChildAt(1);
        // The second series' indicator reads 3, the image count that opening it later shows.
        assertEquals("3", ((TextView) second.findViewById(R.id.txt_indicator)).getText().toString());
        // the saved 8x8 thumbnail, decoded
        assertEquals(8, ((BitmapDrawable) ((ImageView) second.findViewById(R.id.thumail_icon)).getDrawable()).getBitmap().getWidth());

        // a tap on the second thumbnail
        int[] at = new int[2];
        // The tap is made as a down event and an up event at the centre of the second child, in
        // screen coordinates, both dispatched to the gallery.
        second.getLocationOnScreen(at);
        float x = at[0] + second.getWidth() / 2f, y = at[1] + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling 500 ms lets the gallery finish handling the tap before the series loads.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(() -> viewer.imageCount == 3);
        assertEquals("影像报告（2/2）", text(R.id.tv_title));
        assertEquals("1/3", text(R.id.img_pos));
    }

    @Test
    public void anImageFetchedMidListIsShownWhenItArrives() throws Exception {
        Bitmap first = viewer.mySurfaceView.currentBitmap;
        // Progress 22 is a zero-based position, so the text shows 23/25; the image there is
        // fetched when asked for, and it replaces the first bitmap when it arrives.
        viewer.mSeekBar.setProgress(22);
        waitFor(() -> viewer.mySurfaceView.currentBitmap != first);
        assertEquals(22, viewer.mySurfaceView.getCurrentPos());
        assertEquals("23/25", text(R.id.img_pos));
        assertNotSame(first, viewer.mySurfaceView.currentBitmap);
    }

    @Test
    public void aFileWithoutImagesIsSkipped() {
        DcmFileInfo none = new DcmFileInfo();
        DcmFileInfo three = new DcmFileInfo();
        // The second file reuses the first three images of the series on screen.
        three.setDcmImgs(new ArrayList<>(viewer.mySurfaceView.getDcmImages().subList(0, 3)));
        // With an empty file first, the viewer shows the next file, so 3 images are counted and
        // the bottom line stays visible.
        viewer.showFiles(Arrays.asList(none, three));
        ShadowLooper.idleMainLooper();
        assertEquals(3, viewer.imageCount);
        assertEquals(View.VISIBLE, viewer.mBottomLine.getVisibility());
    }
}
