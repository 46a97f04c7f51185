/*
 * Drives CameraActivity, opened from a React page's openCamera call, on Robolectric's shadow
 * camera. Setup grants camera and storage permissions, declares the camera and autofocus features
 * and registers one back camera. It then feeds the preview's surface callbacks a 1080×1920
 * surface, since no display creates one. A photo is taken by clicking capture, firing the shadow
 * autofocus callback and polling selectedPaths, the list of chosen photo paths the tests read. At
 * most four photos fit in one go.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import static com.landatro.mobilemrb.ui.main.HomeTestSupport.callNative;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.openNext;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.openReactPage;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.settle;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.tap;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.belrirel.fsyy.R;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.BackendRule;

/** The camera a React page opens: photos taken on the device's back camera go back to the page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CameraActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Set in setUp to the CameraActivity the React page started.
     */
    private CameraActivity camera;

    @Before
    public void openCamera() {
        HomeTestSupport.fresh();
        // The camera and storage permissions are granted before the camera screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        // Registers camera 0 as back-facing, so the activity finds a back camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        openReactPage(HomeTestSupport.start("seedticket100001"), "门诊预约");
        // Invokes the native operateNative call with openCamera, as the React page would, which
        // starts the camera screen.
        callNative("operateNative", "openCamera", "");
        camera = openNext(CameraActivity.class);
        // The display makes the preview's surface.
        CameraPreview preview = (CameraPreview) ((ViewGroup) camera.findViewById(R.id.camera_preview_layout)).getChildAt(0);
        SurfaceHolder holder = preview.getHolder();
        // Each registered callback is told that the surface exists and what size it is, as a
        // display would, so the preview can start.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1080, 1920);
        }
    }

    @After
    public void close() {
        // Removes the registered camera info so the next test's setUp registers camera 0 afresh.
        ShadowCamera.clearCameraInfo();
        HomeTestSupport.closeScreens();
    }

    /** A photo is focused, taken, saved and shown; confirming sends the photos to the page. */
    @Test
    public void takePhotoAndSend() {
        shoot();
        // The confirm button's label carries the photo count.
        assertTrue(texts(camera).contains("确定(1)"));
        // The photo was saved to a real file at the recorded path.
        assertTrue(new File(camera.selectedPaths.get(0)).isFile());

        tap(camera, "确定(1)");
        // The page receives sendImgsToRN with a JSON array whose items give each photo's path as
        // uri, and the activity then finishes.
        List<Object> sent = HomeTestSupport.reactEvents("sendImgsToRN");
        assertEquals(camera.selectedPaths.get(0), JSON.parseArray((String) sent.get(0)).getJSONObject(0).getString("uri"));
        assertTrue(camera.isFinishing());
    }

    /** Four photos make one go: a fifth is refused. */
    @Test
    public void fourPhotosAtMost() {
        for (int i = 0; i < 4; i++) {
            shoot();
        }
        assertTrue(texts(camera).contains("确定(4)"));
        // A fifth capture is refused with a dialog; no focus callback is fired, and the list stays
        // at four.
        camera.findViewById(R.id.camera_capture).performClick();
        settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(HomeTestSupport.texts(dialog).contains("单次连拍最多四张"));
        assertEquals(4, camera.selectedPaths.size());
    }

    /** A thumbnail's delete button drops the photo. */
    @Test
    public void deleteThumbnail() {
        shoot();
        // With no photos left, the label drops the count and reads just 确定.
        camera.findViewById(R.id.iv_delete_preview).performClick();
        settle();
        assertTrue(camera.selectedPaths.isEmpty());
        assertTrue(texts(camera).contains("确定"));
    }

    /** A thumbnail opens the photo view; a photo deleted there leaves the camera's selection. */
    @Test
    public void photoView() {
        shoot();
        shoot();
        String kept = camera.selectedPaths.get(1);
        // The first thumbnail's zoom opens PhotoScanActivity at position 0 with deleting allowed
        // through the isdel extra.
        camera.findViewById(R.id.iv_scale_preview).performClick();
        android.content.Intent view = HomeTestSupport.nextStarted();
        assertEquals(0, view.getIntExtra("position", -1));
        assertTrue(view.getBooleanExtra("isdel", false));
        PhotoScanActivity scan = HomeTestSupport.open(PhotoScanActivity.class, view);
        // 1/2 shows the first of the two photos taken.
        assertTrue(texts(scan).contains("1/2"));

        // Deletes the shown photo and goes back; the result is handed to the camera with
        // receiveResult, after which only the second path remains.
        scan.findViewById(R.id.iv_photo_scan_delete).performClick();
        scan.onBackPressed();
        shadowOf(camera).receiveResult(view, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        settle();
        assertEquals(java.util.Collections.singletonList(kept), camera.selectedPaths);
        assertTrue(texts(camera).contains("确定(1)"));
    }

    /** The album adds pictures from the device to the photos of this go. */
    @Test
    public void album() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        // Writes a small file so the Uri returned from the picker points at existing content.
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        camera.findViewById(R.id.iv_open_camera_album).performClick();
        android.content.Intent pick = HomeTestSupport.nextStarted();
        // The album opens a picker with ACTION_GET_CONTENT; its answer is delivered below with the
        // file's Uri.
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());

        shadowOf(camera).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        settle();
        assertEquals(1, camera.selectedPaths.size());
        assertTrue(texts(camera).contains("确定(1)"));
    }

    /** A touch on the preview while a photo is being focused still lets that photo be taken. */
    @Test
    public void touchWhileFocusingForAPhoto() {
        CameraPreview preview = (CameraPreview) ((ViewGroup) camera.findViewById(R.id.camera_preview_layout)).getChildAt(0);
        // Capture starts focusing, and the touch arrives before the focus callback fires.
        camera.findViewById(R.id.camera_capture).performClick();
        settle();
        preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Focus then completes; the photo that capture began must still be taken rather than
        // dropped because of the touch.
        shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);

        BackendRule.waitFor(() -> camera.selectedPaths.size() == 1);
    }

    /** With no room for the pictures' folder, the camera says so and takes nothing. */
    @Test
    public void noStorage() throws Exception {
        // A plain file is put where the app directory goes, so the pictures folder cannot be
        // created there.
        File app = new File(StoragePaths.getRootDir() + "app");
        FileUtils.deleteDir(app.getPath());
        app.getParentFile().mkdirs();
        assertTrue(app.createNewFile());
        CameraPreview preview = (CameraPreview) ((ViewGroup) camera.findViewById(R.id.camera_preview_layout)).getChildAt(0);
        camera.findViewById(R.id.camera_capture).performClick();
        settle();
        shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);

        // The toast is polled for because it can appear after the focus callback returns; no path
        // may be added.
        BackendRule.waitFor(() -> "请插入存储卡！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(camera.selectedPaths.isEmpty());
    }

    /**
     * Takes one photo as a user would: capture, then the focus callback, then polls until
     * selectedPaths has an entry and lets pending main-thread work finish.
     */
    private void shoot() {
        CameraPreview preview = (CameraPreview) ((ViewGroup) camera.findViewById(R.id.camera_preview_layout)).getChildAt(0);
        camera.findViewById(R.id.camera_capture).performClick();
        settle();
        // The lens focuses.
        shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        BackendRule.waitFor(() -> camera.selectedPaths.size() > 0);
        settle();
    }
}
