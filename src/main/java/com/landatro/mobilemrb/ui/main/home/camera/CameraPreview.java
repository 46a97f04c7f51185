/*
 * A SurfaceView that owns a legacy android.hardware.Camera. surfaceCreated opens the camera and
 * starts the preview. surfaceChanged rotates the display, picks the supported size whose aspect
 * ratio is closest to the view's, restarts the preview and focuses. surfaceDestroyed stops and
 * releases the camera. A capture starts at focusForCapture, which clears the activity's capturable
 * flag and autofocuses. A successful focus takes the picture, and pictureCallback restarts the
 * preview, re-enables the shutter and writes the JPEG on a background task, whose path reaches
 * fileCallback. toggleFlashMode reports through the same callback.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.ScreenUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Warnings are suppressed because the whole class is built on the deprecated
 * android.hardware.Camera API.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    String tag = "CameraPreview";

    private Context context;
    private SurfaceHolder surfaceHolder;

    //拍照Activity
    CameraActivity activity;

    /**
     * The camera is null until surfaceCreated opens it, and becomes null again after
     * surfaceDestroyed or a failed open. The methods the activity calls check it first.
     */
    Camera camera = null;//相机对象

    private boolean previewing = false; // 是否预览
    /**
     * onMeasure sets these, and findPreviewSize uses them as the target aspect ratio. Both stay 0
     * until the first measure.
     */
    private int preMesureW = 0, preMesureH = 0;// 记录宽高，以确定预览区域

    private int jpegSizeLimit = 500000;

    /**
     * Set once in the constructor from the device's reported autofocus feature.
     */
    private Boolean autoFocusSupported = false;

    OrientationTracker orientationHelper; // 方向

    /**
     * One listener gets two kinds of events: the path of each saved picture, and the new flash
     * mode name after toggleFlashMode switches it.
     */
    public interface FileCallback {
        void onImageSaved(String filename);

        void onFlashModeChanged(String flashMode);
    }

    private FileCallback fileCallback; // 接口

    public FileCallback getFileCallBack() {
        return fileCallback;
    }

    /**
     * 对焦完成回调
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            //当对焦完成后才允许进行点击拍照
            if (success) {
                // capturable stays false until pictureCallback sets it back.
                camera.takePicture(null, null, pictureCallback);
            } else {
                // A failed focus ends the cycle without a picture, so the shutter is re-enabled
                // here.
                activity.setCapturable(true);
            }
        }
    };

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The preview stops after takePicture, so it is restarted before anything else. The
            // bytes are then written off the UI thread.
            camera.startPreview();
            activity.setCapturable(true);
            new SaveImageTask().execute(data);
        }
    };

    public CameraPreview(Context context) {
        super(context);
        this.context = context;
        // The context must be a CameraActivity; any other context throws ClassCastException here.
        activity = (CameraActivity) context;
        autoFocusSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        surfaceHolder = getHolder();
        // deprecated setting, but required on Android versions prior to 3.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 屏幕宽高
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        // The surface buffer is fixed to the full screen size, whatever size the view is measured
        // to.
        surfaceHolder.setFixedSize(width, height);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
    }

    public void setFileCallBack(FileCallback cb) {
        this.fileCallback = cb;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The offered sizes are kept, and super gets EXACTLY specs, so the view takes the full
        // size it is offered even under an AT_MOST spec.
        preMesureW = MeasureSpec.getSize(widthMeasureSpec); // 宽
        preMesureH = MeasureSpec.getSize(heightMeasureSpec); // 高，用于预览尺寸比对选择
        super.onMeasure(MeasureSpec.makeMeasureSpec(preMesureW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(preMesureH, MeasureSpec.EXACTLY));
    }

    //相机聚焦处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means the rest of that gesture is not delivered here, so
        // a tap triggers one focus.
        autoFocus();
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        try {
            // 启动实时预览
            camera.setDisplayOrientation(90); // 旋转 90 度
            Camera.Parameters parameters = camera.getParameters(); //获取设置

            // The chosen preview size is also used as the picture size below.
            Camera.Size size = findPreviewSize(parameters); //寻找合适的预览，尺寸参数

            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                parameters.setJpegQuality(100);
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setPictureSize(size.width, size.height);
                // The preview that surfaceCreated started is stopped first: its size can't change
                // while it runs.
                camera.stopPreview();
                camera.setParameters(parameters); //设置宽高
                camera.startPreview();
                // A focus-only pass after the restart.
                autoFocus();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = CameraHelper.openCamera(context);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Any exception while opening or attaching the camera shows this non-cancelable
            // dialog.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("获取拍照权限失败")
                    .setMessage("请尝试在手机应用权限管理中打开权限")
                    .setPositiveButton("确定", new PreviewDismissDialogListener(this))
                    .show();
            // The reference is dropped so that later calls see no camera.
            if (camera != null) {
                camera = null;
                previewing = false;
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Releasing frees the camera device; a new surface opens it again through
            // surfaceCreated. A RuntimeException from either call is swallowed.
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * 用于确定相机预览尺寸 当相机的预览大小和设定预览区域不同时 图像将被压缩或拉伸至适应预览区域大小 故在这里寻找最合适的预览视图
     *
     * @param parameters 通过 parameters 获取系统支持
     * @return 合适的预览尺寸，可能为null
     */
    private Camera.Size findPreviewSize(Camera.Parameters parameters) {
        // The raw parameter string holds a comma-separated list of entries such as "1280x720". The
        // single-value key is the fallback.
        String supportedSizesText = parameters.get("preview-size-values"); // 系统支持列表
        if (supportedSizesText == null) {
            supportedSizesText = parameters.get("preview-size-value");
        }
        if (supportedSizesText == null) {
            // 拿不到预览尺寸，就使用屏幕尺寸
            return camera.new Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        }
        // The target ratio is short side over long side; for example, a 1080x1920 view gives
        // 0.5625. Before the first measure it is 0, and then the candidate with the smallest ratio
        // wins.
        final float desiredRatio = (preMesureW == 0 || preMesureH == 0) ? 0.0f :
                Math.min((float) preMesureW, (float) preMesureH) /
                        Math.max((float) preMesureW, (float) preMesureH); //预览比例
        float bestX = 0.0f;
        float bestY = 0.0f;
        float bestRatio = 0.0f;
        for (String s : supportedSizesText.split(",")) { //解析分辨率尺寸
            s = s.trim();
            int dimPosition = s.indexOf('x'); // 找出x
            // Entries with no 'x', or with sides that fail to parse, are skipped.
            if (dimPosition == -1) {
                continue;
            }

            float newX = 0.0f, newY = 0.0f;
            try {
                newX = Float.parseFloat(s.substring(0, dimPosition)); // x
                newY = Float.parseFloat(s.substring(dimPosition + 1));
            } catch (NumberFormatException e) {
                continue;
            }

            final float ratio = Math.min(newX, newY) / Math.max(newX, newY); //相机宽高比

            // 选取与预览宽高比例最接近的宽高比
            if (bestRatio == 0.0f || Math.abs(ratio - desiredRatio) < Math.abs(bestRatio - desiredRatio)) {
                bestX = newX;
                bestY = newY;
                bestRatio = ratio;
            }
        }

        // Returns null when no entry parsed; surfaceChanged then leaves the parameters as they
        // are.
        if (bestX > 0.0f && bestY > 0.0f) {
            return camera.new Size((int) bestX, (int) bestY);
        }
        return null;
    }

    /**
     * 保存图片线程
     */
    public class SaveImageTask extends AsyncTask<byte[], String, String> {

        @Override
        @SuppressLint("SimpleDateFormat")
        protected String doInBackground(byte[]... data) {

            // Write to SD Card
            File outFile = createImageFile(context);
            // With no directory the task returns null, and onImageSaved receives null.
            if (outFile == null) {
                ToastUtils.show("请插入存储卡！");
                return null;
            }
            FileOutputStream outStream = null;
            try {
                if (!outFile.exists()) {
                    outFile.createNewFile();
                }
                outStream = new FileOutputStream(outFile);
                // The JPEG bytes from the camera are written as they are, with no re-encoding.
                outStream.write(data[0]);
                outStream.flush();
            } catch (FileNotFoundException e) {
                Log.d(tag, "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(tag, "Error accessing file: " + e.getMessage());
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return outFile.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String filename) {
            super.onPostExecute(filename);
            // onPostExecute runs on the UI thread, so the callback can touch views.
            if (fileCallback != null)
                fileCallback.onImageSaved(filename);
        }
    }

    /**
     * 拍照
     */
    final void takePicture() {
        // The tracker is created anew on every call.
        orientationHelper = new OrientationTracker(context);
        if (camera == null) {
            return;
        }
        int orientation = orientationHelper.getOrientation();
        Camera.Parameters params = camera.getParameters();
        // Set the rotation of the picture according to orientation
        params.setRotation(90);
        params.set("rotation", 90);
        if (orientation >= 45 && orientation < 135) {
            params.setRotation(180);
            params.set("rotation", 180);
        }
        if (orientation >= 135 && orientation < 225) {
            params.setRotation(270);
            params.set("rotation", 270);
        }
        if (orientation >= 225 && orientation < 315) {
            params.setRotation(0);
            params.set("rotation", 0);
        }
        camera.setParameters(params);
        // Here the picture is taken at once, with no focus step and no change to capturable.
        camera.takePicture(null, null, pictureCallback);
    }

    /**
     * 开始聚焦拍照
     */
    public void focusForCapture() {
        if (camera != null) {
            // Checking and clearing the flag means repeated shutter taps start only one
            // focus-and-capture cycle. The flag comes back in autoFocusCallback after a failed
            // focus, or in pictureCallback after a picture.
            if (activity.isCapturable()) {
                activity.setCapturable(false);
                camera.autoFocus(autoFocusCallback);
            }
        }
    }

    /**
     * 创建图片文件，目录无法创建时返回 null
     */
    public static File createImageFile(Context context) {
        // Only a File object is built here; the file itself is created later, by the save task.
        String directoryPath = StoragePaths.getAppPicsDir();
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Log.d("dev-debug", "failed to create directory");
                return null;
            }
        }

        // Names look like IMG_ followed by the date, the time and milliseconds, so two pictures in
        // the same second still get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
        String fileName = "IMG_" + timeStamp + ".jpg";
        return new File(directory.getPath() + File.separator + fileName);
    }

    /**
     * 打开、自动、关闭切换
     */
    public void toggleFlashMode() {
        // If the camera is missing or reports no flash modes, the method shows a toast and changes
        // nothing.
        if (camera == null || camera.getParameters() == null || camera.getParameters().getSupportedFlashModes() == null) {
            ToastUtils.show("相机尚未初始化");
            return;
        }
        String currentFlashMode;
        Camera.Parameters p = camera.getParameters();
        currentFlashMode = camera.getParameters().getFlashMode();
        List<String> supports = camera.getParameters().getSupportedFlashModes();

        // The cycle goes off to on when on is supported, on to auto (or to off when auto is
        // missing), and auto to off. Any other current mode, or a missing target mode, leaves the
        // mode unchanged and reports nothing.
        if ("off".equals(currentFlashMode) && supports.contains("on")) {
            p.setFlashMode("on");
            camera.setParameters(p);
            if (fileCallback != null)
                fileCallback.onFlashModeChanged("on");
        } else if ("on".equals(currentFlashMode)) {
            if (supports.contains("auto")) {
                p.setFlashMode("auto");
                if (fileCallback != null)
                    fileCallback.onFlashModeChanged("auto");
                camera.setParameters(p);
            } else if (supports.contains("off")) {
                p.setFlashMode("off");
                if (fileCallback != null)
                    fileCallback.onFlashModeChanged("off");
                camera.setParameters(p);
            }
        } else if ("auto".equals(currentFlashMode) && supports.contains("off")) {
            p.setFlashMode("off");
            camera.setParameters(p);
            if (fileCallback != null)
                fileCallback.onFlashModeChanged("off");
        }
    }

    /**
     * Focus only, with the result ignored. It runs only when the device reports the autofocus
     * feature, and not while a focus-and-capture cycle is in flight: a new autoFocus would replace
     * that cycle's callback, and no picture would be taken.
     */
    public void autoFocus() {
        if (autoFocusSupported && camera != null && activity.isCapturable()) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                }
            });
        }
    }
}
