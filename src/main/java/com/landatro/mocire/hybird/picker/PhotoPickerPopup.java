/*
 * Shows a bottom popup offering camera, gallery and cancel, then launches PictureSelector for a
 * camera shot or a multi-image gallery pick. Callers take the shared instance and call init with
 * the activity and an optional JSON request; init reads sourceType and count into the instance,
 * and initPopup builds the view, applies the visibility flags and shows it. The window is dimmed
 * to half alpha on show and restored through DismissListener and AlphaRestorer on dismiss. Camera
 * use checks permissions first and, when they are missing, goes through PermissionUtils with
 * PermissionCallback. Results return to the activity by request code, and encodeFileToBase64 turns
 * a file's bytes into Base64 text.
 */
package com.landatro.mocire.hybird.picker;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.resources.string.LayoutIds;
import app.resources.string.StringResources;
import app.resources.string.ViewIds;

import com.alibaba.fastjson.JSON;
import com.landatro.mocire.hybird.bean.SelectPicInputData;
import com.landatro.mocire.hybird.image.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhuxing.baseframe.utils.PermissionUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import java.io.FileInputStream;
import java.util.List;

public class PhotoPickerPopup implements View.OnClickListener {
    /**
     * Single shared object, so activity, inputData and the flags carry over from one init call to
     * the next.
     */
    private static PhotoPickerPopup instance;
    /**
     * Package-private so DismissListener, AlphaRestorer and PermissionCallback can reach the
     * activity.
     */
    Activity activity;
    private TextView cameraView;
    private String content;
    private SelectPicInputData inputData;
    private TextView cancelView;
    private TextView galleryView;
    /**
     * Replaced with a new PopupWindow on every initPopup call; package-private for
     * PermissionCallback.
     */
    PopupWindow popupWindow;
    private boolean useCamera = true;
    private boolean useGallery = true;

    private PhotoPickerPopup() {
    }

    private void showPopup() {
        // Dim the activity while the popup is shown
        WindowManager.LayoutParams lpen = activity.getWindow().getAttributes();
        lpen.alpha = 0.5f;
        activity.getWindow().setAttributes(lpen);
        // 80 is Gravity.BOTTOM, so the popup sits at the bottom of the decor view with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), 80, 0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.tv_camera) {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            boolean isGranted = rxPermissions.isGranted("android.permission.CAMERA");
            boolean isGranted1 = rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
            // Both camera and storage must already be granted to open the camera directly.
            if ((isGranted && isGranted1)) {
                openCamera();
                popupWindow.dismiss();
            } else {
                // The description map is shared, so it is cleared before refilling; otherwise
                // entries from an earlier request would show with this one.
                PermissionUtils.permissionDescriptions.clear();
                PermissionUtils.permissionDescriptions.put(activity.getString(StringResources.photo_permission), activity.getString(StringResources.photo_permission_desc));
                PermissionUtils.permissionDescriptions.put(activity.getString(StringResources.write_external_storage_permission), activity.getString(StringResources.image_write_external_storage_permission_desc));
                PermissionUtils.request((FragmentActivity) activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_SETTINGS"}, new PermissionCallback(this));
            }
        } else if (id == ViewIds.tv_gallery) {
            openGallery();
            popupWindow.dismiss();
        } else if (id == ViewIds.tv_cancel) {
            popupWindow.dismiss();
        }
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized PhotoPickerPopup getInstance() {
        if (instance == null) {
            instance = new PhotoPickerPopup();
        }
        return instance;
    }

    private void initPopup() {
        View view = activity.getLayoutInflater().inflate(LayoutIds.pop_btn, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
        popupWindow = new PopupWindow(view, -1, -2);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With a background drawable set, a touch outside the popup dismisses it, which also fires
        // the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        cameraView = (TextView) view.findViewById(ViewIds.tv_camera);
        galleryView = (TextView) view.findViewById(ViewIds.tv_gallery);
        cancelView = (TextView) view.findViewById(ViewIds.tv_cancel);
        cameraView.setOnClickListener(this);
        galleryView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        TextView tv = (TextView) view.findViewById(ViewIds.tv_office);
        tv.setVisibility(View.GONE);
        // The flags live on the shared instance. init leaves them unchanged when content is empty,
        // so such a call reuses earlier flags, and on the very first call both are true.
        if (useCamera) {
            cameraView.setVisibility(View.VISIBLE);
        } else {
            cameraView.setVisibility(View.GONE);
        }
        if (useGallery) {
            galleryView.setVisibility(View.VISIBLE);
        } else {
            galleryView.setVisibility(View.GONE);
        }
        // Set before showing so every way of dismissing restores the window alpha.
        popupWindow.setOnDismissListener(new DismissListener(this));
        showPopup();
    }

    /**
     * Package-private and final so PermissionCallback can call it after a grant; the image is
     * cropped freely with a 1:1 starting ratio, and 909 is the request code the activity gets
     * back.
     */
    final void openCamera() {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .loadImageEngine(GlideImageEngine.getInstance())
                .forResult(909);

    }

    private void openGallery() {
        // Default when no count is given: inputData null, count empty, or "abc" failing parseInt
        // all give 3, while "5" gives 5; 188 is the gallery request code.
        int count = 3;
        try {
            if(inputData != null && !StringUtils.isEmpty(inputData.getCount())) {
                count = Integer.parseInt(inputData.getCount());
            }
        } catch (Exception e) {
            // keep the default count
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(count)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .loadImageEngine(GlideImageEngine.getInstance())
                .forResult(188);

    }

    /**
     * When content is empty, inputData and both flags keep their values from the previous call,
     * and the popup is rebuilt for the given activity.
     */
    public void init(Activity activity, String content) {
        if (instance == null) {
            instance = new PhotoPickerPopup();
        }
        this.activity = activity;
        this.content = content;
        if(!StringUtils.isEmpty(content)) {
            inputData = JSON.parseObject(content, SelectPicInputData.class);
            List<String> sourceTyp = inputData.getSourceType();
            // Example: sourceType ["camera"] sets useCamera true and useGallery false, so only the
            // camera button shows; an empty or missing list shows both.
            if(sourceTyp != null && sourceTyp.size() > 0) {
                if(sourceTyp.contains("album")) {
                    useGallery = true;
                } else {
                    useGallery = false;
                }
                if(sourceTyp.contains("camera")) {
                    useCamera = true;
                } else {
                    useCamera = false;
                }
            } else {
                useGallery = true;
                useCamera = true;
            }
        }
        initPopup();
    }

    /**
     * Returns null for an empty path or when opening or reading the file throws; the stream is
     * closed in finally on both paths.
     */
    public static String encodeFileToBase64(String path) {
        if(StringUtils.isEmpty(path))
            return null;
        String encodedString = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            // The buffer is sized from available() and filled by one read call before encoding.
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            encodedString = Base64.encodeToString(bytes, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return encodedString;
    }
}
