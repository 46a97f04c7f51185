/*
 * An activity where the user takes up to four pictures in one go, or picks some from the gallery,
 * and then sends their file paths to the React Native side. selectedPaths holds the batch. Each
 * path is shown as a deletable thumbnail in a sliding preview panel, and the confirm label shows
 * the count. initView looks up the views, and initData wires the click listeners and starts the
 * camera preview once camera permission is held. A capture asks for storage permission first and
 * then calls CameraPreview.focusForCapture. The capturable flag is read and written by
 * CameraPreview, so a burst of shutter taps starts only one focus-and-capture cycle.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.dialog.DialogUtils;
import com.landatro.mobilemrb.rn.MocireApp;
import com.landatro.mobilemrb.view.Panel;
import com.landatro.mociremrb.bean.RNPicInfo;
import com.landatro.mociremrb.common.glide.GlideImageLoader;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.PermissionUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseAppActivity implements
        View.OnClickListener, View.OnTouchListener {

    protected String tag = "BaseActivity";

    /**
     * Paths of the current batch in thumbnail order. Its size sets the confirm label, the
     * four-picture cap on capture and how many the gallery may still add.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    private CameraPreview cameraPreview;
    private ImageView captureButton;// 拍照按钮
    ImageView flashButton;// 闪光灯
    private ImageView albumButton;// 打开相册按钮
    private FrameLayout previewLayout;// 摄像头预览图层

    private TextView cancelText;// 取消
    private TextView okText;// 确定

    /**
     * 是否可以拍照，解决快速多次点按快门的问题
     */
    private boolean capturable = true;

    private LinearLayout photoSwitchLayout;
    private HorizontalScrollView thumbScroll;
    private Panel previewPanel;
    private LinearLayout thumbContainer;
    ImageView indicatorImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 returns a full replacement list under "M_LIST". The selection and every
        // thumbnail are rebuilt from it, so each thumbnail's position index again equals its list
        // index.
        if (requestCode == 10 && data != null) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("M_LIST");
            if (arrayList != null) {
                selectedPaths.clear();
                selectedPaths.addAll(arrayList);
                thumbContainer.removeAllViews();

                for (int i = 0; i < selectedPaths.size(); i++) {
                    addThumbnail(selectedPaths.get(i), i);
                }
                photoSwitchLayout.setVisibility(View.VISIBLE);
                updateConfirmButton();

                // An empty returned list still resets the label and then collapses the panel.
                if (selectedPaths.isEmpty()) {
                    hidePanel();
                }
            }
        }
        // The album's pictures join the selection like taken photos.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Each picked file is appended and gets the index size-1. For example, with two
            // pictures already held, the first pick gets position 2 and the second gets position
            // 3.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                selectedPaths.add(media.getPath());
                addThumbnail(media.getPath(), selectedPaths.size() - 1);
            }
            updateConfirmButton();
            showPanel();
        }
    }

    /**
     * 显示预览
     */
    final void showPanel() {
        // setOpen is called only when the panel is closed, so calling showPanel on an open panel
        // does nothing; hidePanel mirrors this.
        if (!previewPanel.isOpen()) {
            previewPanel.setOpen(true, true);
        }
    }

    /**
     * 隐藏预览
     */
    final void hidePanel() {
        if (previewPanel.isOpen()) {
            previewPanel.setOpen(false, true);
        }
    }

    /**
     * 添加预览图片
     *
     * @param path     图片路径
     * @param position 位置
     */
    final void addThumbnail(String path, int position) {
        DeleteablePhotoView view = new DeleteablePhotoView(this);
        // The path is kept as the view's tag, so it can be read back from the thumbnail view
        // alone.
        view.setTag(path);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // These margins are raw pixel values, not dp.
        layoutParams.bottomMargin = 2;
        layoutParams.topMargin = 2;
        layoutParams.leftMargin = 4;
        view.setLayoutParams(layoutParams);
        ImageView scalePreview = view.getScalePreview();
        ImageButton deletePreview = view.getDeletePreview();
        GlideImageLoader.getInstance().loadImage(this, new File(path), scalePreview);
        // The click listener gets the position as it is at this moment.
        bindThumbnailClick(scalePreview, path, position);
        // The delete listener gets the activity, the button and the whole thumbnail view.
        deletePreview.setOnClickListener(new ThumbnailDeleteListener(this, deletePreview, view));

        // Thumbnails are appended at the end, so their order follows the order of the calls.
        thumbContainer.addView(view);
    }

    /**
     * 初始化摄像头并开启预览
     */
    private void setupPreview() {
        // Each call adds a new CameraPreview to previewLayout. It runs from initData, or when
        // camera permission (request code 1) is granted.
        cameraPreview = new CameraPreview(CameraActivity.this);
        previewLayout.addView(cameraPreview);
        // PreviewFileCallback receives the preview's events: the path of each saved picture and
        // the name of each new flash mode.
        cameraPreview.setFileCallBack(new PreviewFileCallback(this));
        previewPanel.setOnPanelListener(new PreviewPanelListener(this));
    }

    private void bindThumbnailClick(ImageView imageView, String path, int position) {
        imageView.setOnClickListener(new ScanImageClickListener(this, position));
    }

    final void updateConfirmButton() {
        // The count goes into the label; for example, three paths give "确定(3)" and make the
        // thumbnail strip visible. With a null or empty list the label is plain, and the strip
        // turns INVISIBLE but keeps its layout space.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            okText.setText("确定" + "(" + selectedPaths.size() + ")");
            okText.invalidate();
            if (selectedPaths.size() == 0) {
                photoSwitchLayout.setVisibility(View.INVISIBLE);
            } else {
                photoSwitchLayout.setVisibility(View.VISIBLE);
            }
        } else {
            okText.setText("确定");
            okText.invalidate();
            photoSwitchLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_camera;
    }

    @Override
    public void initView() {
        captureButton = findViewById(R.id.camera_capture);
        flashButton = findViewById(R.id.iv_opencameraflash);
        albumButton = findViewById(R.id.iv_open_camera_album);
        previewLayout = findViewById(R.id.camera_preview_layout);
        cancelText = findViewById(R.id.camera_cancel);
        okText = findViewById(R.id.camera_ok);
        photoSwitchLayout = findViewById(R.id.photo_switch);
        thumbScroll = findViewById(R.id.horiz_priview);
        previewPanel = findViewById(R.id.rl_photo_preview);
        thumbContainer = findViewById(R.id.ll_horiz_preview);
        indicatorImage = findViewById(R.id.indicator_img);
    }

    @Override
    public void initData() {
        updateConfirmButton();
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
            photoSwitchLayout.setVisibility(View.INVISIBLE);
        }
        captureButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        flashButton.setImageResource(R.drawable.photo_flash_auto);
        flashButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

        // Must run after initView, because it uses previewLayout and previewPanel. Without the
        // camera permission it is asked first (request code 1), and the preview follows a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setupPreview();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        previewPanel.setOnPanelListener(new PhotoPanelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so it and the fullscreen
        // flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Each creation starts with an empty batch.
        selectedPaths.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_cancel:
                finish();
                break;
            case R.id.camera_capture:
                if (null != cameraPreview) {
                    // At four pictures the shutter does not capture. It offers a dialog instead:
                    // confirming finishes the activity without sending anything, and the cancel
                    // callback does nothing more.
                    if (selectedPaths.size() == 4) {
                        DialogUtils.showConfirmDialog(this, "单次连拍最多四张", "请先保存再继续拍摄.", "确定", "取消",
                                new DialogUtils.ConfirmDialogCallback() {
                                    @Override
                                    public boolean onConfirmButtonClick(AlertDialog dialog, View v) {
                                        finish();
                                        dialog.dismiss();
                                        return false;
                                    }

                                    @Override
                                    public boolean onCancelButtonClick(AlertDialog dialog, View v) {
                                        return false;
                                    }
                                }, null);
                    } else {
                        // Below four pictures, a capture first passes through the storage
                        // permission request.
                        requestStoragePermission();
                    }
                }
                break;
            case R.id.iv_opencameraflash:
                if (null != cameraPreview) {
                    cameraPreview.toggleFlashMode();
                }
                break;
            case R.id.camera_ok:
                sendImagesToRn();
                break;
            case R.id.iv_open_camera_album:
                // The album adds up to what is left of the four pictures of one go.
                if (selectedPaths.size() < 4) {
                    // The gallery may add only what is left of four. For example, with one picture
                    // held it allows three, and the picks return through onActivityResult as
                    // CHOOSE_REQUEST.
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(4 - selectedPaths.size()).forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    ToastUtils.show("单次连拍最多四张");
                }
                break;
            default:
        }
    }

    private void showStoragePermissionDialog() {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("获取存储空间")
                .setMessage("我们需要获取存取空间，为你存储个人信息；否则，你将无法正常使用示例应用" +
                        "\r\n" +
                        "设置路径：设置->应用->示例应用->权限")
                .setNegativeButton("取消", new DismissFinishDialogListener(this))
                .setPositiveButton("去设置", new GoSettingsListener(this))
                .show();
    }

    private void requestStoragePermission() {
        // descriptions is a static map shared through PermissionUtils. It is cleared so that it
        // holds only the storage entry for this request.
        PermissionUtils.descriptions.clear();
        PermissionUtils.descriptions.put(getString(R.string.write_external_storage_permission), getString(R.string.image_write_external_storage_permission_desc));
        PermissionUtils.request(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                (granted, grantedList, deniedList) -> {
                    if (!granted) {
                        showStoragePermissionDialog();
                    } else {
                        // 存储权限获取成功，开始对焦拍照
                        cameraPreview.focusForCapture();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches given to this listener are never consumed.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the camera request (code 1) is handled here; every other code goes to the
        // superclass.
        switch (requestCode) {
            case 1:
                // 相机请求权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupPreview();
                } else {
                    ToastUtils.show("相机授权被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * CameraPreview clears this flag when a focus-and-capture cycle starts and sets it again when
     * the cycle ends.
     */
    public boolean isCapturable() {
        return capturable;
    }

    public void setCapturable(boolean capturable) {
        this.capturable = capturable;
    }

    /**
     * Each path becomes an RNPicInfo whose uri is the path. The list is emitted as one JSON string
     * on the "sendImgsToRN" event through the static React context. With an empty selection
     * nothing is sent, and the activity stays open.
     */
    final void sendImagesToRn() {
        List<RNPicInfo> list = new ArrayList<>();
        for (String s : selectedPaths) {
            RNPicInfo picInfo = new RNPicInfo();
            picInfo.setUri(s);
            list.add(picInfo);
        }

        if (list.size() > 0) {
            MocireApp.mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("sendImgsToRN", JsonUtil.toJson(list));
            finish();
        }
    }
}
