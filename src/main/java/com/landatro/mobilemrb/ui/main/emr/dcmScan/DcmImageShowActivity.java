/*
 * Shows the DICOM images of a document. The document index is read from the launching intent, and
 * the presenter loads its groups. The first group's files are then fetched, and the images of all
 * files in that group are joined into one list for the surface view, seek bar and play controls.
 * The group list, current group, group index and image index are shared state read and changed by
 * showGroups, showFiles, onActivityResult and updateTagInfo. initView must run before initData,
 * since initData passes the docIndex read there to the surface view and to the load request.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.dialog.DialogUtils;
import com.landatro.mobilemrb.view.HorizontalListView;
import com.landatro.mobilemrb.view.Panel;
import com.landatro.mociremrb.bean.DcmFileInfo;
import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.landatro.mociremrb.bean.DcmImg;
import com.landatro.mociremrb.bean.DcmTag;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

public class DcmImageShowActivity extends BaseAppMvpActivity<DcmScanView, DcmScanModel, DcmScanPresenter> implements DcmScanView, DcmScanListener {
    @BindView(R.id.status_bar)
    View mStatusBar;
    /**
     * Not bound from the layout; initView creates it before initTitleBar uses it.
     */
    TitleBar titleBar;
    @BindView(R.id.dicom_img_show)
    DicomShowSurfaceView mySurfaceView;
    @BindView(R.id.dicom_indicator)
    TextView mDicomIndicator;
    @BindView(R.id.tip_icon)
    ImageView mTipIcon;
    @BindView(R.id.tip_section)
    LinearLayout mTipSection;
    @BindView(R.id.tag_patient_name)
    TextView mTagPatientName;
    @BindView(R.id.tag_pic_date)
    TextView mTagPicDate;
    @BindView(R.id.tag_pic_time)
    TextView mTagPicTime;
    @BindView(R.id.tag_patient_mrn)
    TextView mTagMrn;
    @BindView(R.id.tag_pic_size)
    TextView mTagPicSize;
    @BindView(R.id.tag_window_width)
    TextView mTagWindowWidth;
    @BindView(R.id.tag_window_loc)
    TextView mTagWindowLoc;
    @BindView(R.id.tag_dicom)
    TextView mTagDicom;
    @BindView(R.id.tags_panel)
    Panel mTagPanel;
    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;
    @BindView(R.id.play_set)
    ImageButton mBtnPlaySet;
    @BindView(R.id.previous)
    ImageButton mBtnPrevious;
    @BindView(R.id.next)
    ImageButton mBtnNext;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.bottom_line)
    LinearLayout mBottomLine;
    @BindView(R.id.img_pos)
    TextView mImgPos;
    @BindView(R.id.play_set_icon)
    ImageView mPlaySetIcon;

    /* 其它属性 */
    private boolean playEnabled = true;

    PopupWindow galleryPopup;
    GestureDetector gestureDetector;
    DcmGroupAdapter galleryAdapter;

    DocIndex docIndex;
    /**
     * Null until showGroups stores the loaded list; onActivityResult and the title and tag
     * counters check for null before using it.
     */
    List<DcmGroupInfo> groupList = null;
    DcmGroupInfo currentGroup;
    /**
     * Index of currentGroup within groupList; shown 1-based in the title and the tag panel.
     */
    int groupIndex = 0;
    int imageCount;
    /**
     * Position within the joined image list of the current group; showFiles resets it to 0 and
     * updateTagInfo maps it back to the file that holds that image.
     */
    int imageIndex = 0;

    private DicomShowSurfaceView.StatusChangeListener surfaceStatusListener = new PlaybackStatusListener(this);

    Handler handler = new PlayHandler(this);

    private void loadImages() {
        if (docIndex == null) return;

        presenter.loadGroups(this, docIndex);
    }

    /**
     * Reuses files already stored on the group by the file observer; only a group with no stored
     * files triggers a request, whose result comes back through showFiles.
     */
    final void showCurrentGroup() {
        if (currentGroup == null) return;

        if (!AppUtils.isListEmpty(currentGroup.getDcmFileInfos())) {
            showFiles(currentGroup.getDcmFileInfos());
        } else {
            presenter.loadFiles(this, docIndex, groupList, groupIndex);
        }
    }

    private void initGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureListener(this));
        }
    }

    private void initTagPanel() {
        mTagPanel.setOnPanelListener(new PanelTipListener(this));
    }

    private void initGalleryPopup() {
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_medicine_imagevideo_more, null);
        HorizontalListView gallery = (HorizontalListView)popupWindow.findViewById(R.id.gallery);
        galleryAdapter = new DcmGroupAdapter(this);
        galleryAdapter.setData(groupList, docIndex, groupIndex);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new GroupItemClickListener(this));

        galleryPopup = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(100.0F), true);
        galleryPopup.setOutsideTouchable(true);
        galleryPopup.setBackgroundDrawable(new BitmapDrawable());
        galleryPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    private void initTitleBar() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        titleBar.setTitle("影像报告");
        titleBar.addRightText("全部影像")
            .setOnClickListener(new DropDownClickListener(this));
    }

    /**
     * Fills the tag panel from the DICOM tags of the file that holds the image at imageIndex, then
     * shows the group position.
     */
    final void updateTagInfo() {
        if (currentGroup == null || AppUtils.isListEmpty(currentGroup.getDcmFileInfos())) return;

        List<DcmFileInfo> fileInfos = currentGroup.getDcmFileInfos();
        // 1-based position of the current image, reduced by each file it lies beyond
        int extraIdx = imageIndex + 1;
        DcmFileInfo fileInfo = null;
        // Example: files with 3 and 4 images and imageIndex 5 give extraIdx 6. The first file
        // holds 3, so 6 becomes 3, which fits within the second file's 4, so the second file is
        // chosen. Files with no image list are passed over without reducing the count.
        for (DcmFileInfo file: fileInfos) {
            if (file.getDcmImgs() != null && extraIdx <= file.getDcmImgs().size()) {
                fileInfo = file;
                break;
            }
            extraIdx -= file.getDcmImgs() != null ? file.getDcmImgs().size() : 0;
        }

        // An imageIndex past the last image leaves fileInfo null, so the text fields keep their
        // previous values.
        if (fileInfo != null) {
            DcmTag tag = fileInfo.getTags();
            mTagPatientName.setText(tag.getPatientsName());
            mTagPicDate.setText(tag.getStudyDate());
            mTagPicTime.setText(tag.getStudyTime());
            mTagMrn.setText("");
            mTagPicSize.setText("");
            mTagWindowWidth.setText(tag.getWindowWidth());
            mTagWindowLoc.setText(tag.getWindowCenter());
        }

        // Before the group list arrives, the counter reads as the group position over 0.
        int total = groupList != null ? groupList.size() : 0;
        mTagDicom.setText((groupIndex + 1) + "/" + total);
    }

    @Override
    public void initView() {
        // readDocIndex must run before initGalleryPopup, which passes docIndex to the gallery
        // adapter; passing null makes it read from the intent extras.
        titleBar = new TitleBar(this);

        initTitleBar();
        readDocIndex(null);
        initTagPanel();
        initGestureDetector();
        initGalleryPopup();
    }

    @Override
    public void initData() {
        // The surface view is given the presenter and document index before the group load is
        // started on the next line.
        mySurfaceView.setPresenter(presenter);
        mySurfaceView.setDcmIndex(docIndex);
        loadImages();
        mySurfaceView.setStatusChangeListener(surfaceStatusListener);
        mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 4096 that carry data are handled. The returned groupIndex
        // is used directly as a list index, so it must lie within groupList.
        if (requestCode == 4096 && data != null) {
            if (groupList != null) {
                groupIndex = data.getExtras().getInt("groupIndex");
                currentGroup = groupList.get(groupIndex);
                showCurrentGroup();
            }
        }
    }

    @OnClick({R.id.play_set, R.id.previous, R.id.next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_set:
                if (mySurfaceView.getCurrentPlayStatus() == DicomShowSurfaceView.STATUS_PAUSED) {
                    mySurfaceView.togglePlayback(true);
                } else {
                    mySurfaceView.togglePlayback(false);
                }
                break;
            case R.id.previous:
                // Previous and next first call togglePlayback(false), the same call play_set makes
                // for a view that is not paused, and then step one image.
                mySurfaceView.togglePlayback(false);
                mySurfaceView.showPrevious();
                break;
            case R.id.next:
                mySurfaceView.togglePlayback(false);
                mySurfaceView.showNext();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The surface view is released before the activity's own teardown in super.onDestroy.
        if (mySurfaceView != null) {
            mySurfaceView.release();
            mySurfaceView = null;
        }
        // These casts require the button backgrounds to be ColorDrawables. Each background is
        // detached from its button and its callback cleared before the button reference is
        // dropped.
        ColorDrawable cd = (ColorDrawable) mBtnPrevious.getBackground();
        mBtnPrevious.setBackgroundResource(0);
        cd.setCallback(null);
        mBtnPrevious = null;

        cd = (ColorDrawable) mBtnNext.getBackground();
        mBtnNext.setBackgroundResource(0);
        cd.setCallback(null);
        mBtnNext = null;

        cd = (ColorDrawable) mBtnPlaySet.getBackground();
        mBtnPlaySet.setBackgroundResource(0);
        cd.setCallback(null);
        mBtnPlaySet = null;

        System.gc();
        super.onDestroy();
    }

    private void setupSurface(List<DcmImg> images) {
        if (images != null) {
            // The seek bar runs from 0 to size-1 so that each step is one image index; for 10
            // images the range is 0 to 9. A null list leaves the surface and seek bar as they
            // were.
            mSeekBar.setMax(images.size() - 1);
            mSeekBar.setProgress(0);
            mySurfaceView.setMonitorStateListener(new PlayButtonStateListener(this));
            mySurfaceView.setDcmImages(images);
            mySurfaceView.setVisibility(View.VISIBLE);
            mySurfaceView.postInvalidate();
        }
    }

    @Override
    public void showFiles(List<DcmFileInfo> files) {
        // The images of every file are joined in file order into one list, so a group of several
        // files plays as one sequence; updateTagInfo walks the files in the same order.
        imageIndex = 0;
        List<DcmImg> images = new ArrayList<>();
        for (DcmFileInfo fileInfo: files) {
            if (fileInfo.getDcmImgs() != null) images.addAll(fileInfo.getDcmImgs());
        }
        imageCount = images.size();
        // The previous/next and seek bar row is shown only when there is more than one image.
        if (imageCount > 1) {
            mBottomLine.setVisibility(View.VISIBLE);
        } else {
            mBottomLine.setVisibility(View.GONE);
        }
        if (groupList != null) {
            titleBar.setTitle("影像报告（" + (groupIndex + 1) + "/" + groupList.size() + "）");
        }

        // 打开的面板关闭
        if (mTagPanel.isOpen()) {
            mTagPanel.setOpen(false, true);
        }

        // Message 1 is queued to the handler rather than run inline, and setupSurface then hands
        // the images to the surface view.
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessage(msg);

        setupSurface(images);
    }

    @Override
    public void showGroups(List<DcmGroupInfo> groupList) {
        this.groupList = groupList;
        // Display starts with the first group. For an empty or null list, currentGroup stays null
        // and loadFiles returns without a request, so nothing more is shown.
        currentGroup = AppUtils.isListEmpty(groupList) ? null : groupList.get(0);
        presenter.loadFiles(this, docIndex, groupList, 0);
    }

    @Override
    public void onRefresh() {
        // A refresh leaves the screen through onBackPressed instead of reloading.
        onBackPressed();
    }

    @Override
    public void showNoData() {
        DialogUtils.showConfirmDialog(this, null, "暂无影像资料",
            "确定", null, new DialogFinishCallback(this), null);
    }

    @Override
    public DcmScanPresenter createPresenter() {
        return new DcmScanPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medicine_imagevideo;
    }

    public void readDocIndex(Bundle savedInstanceState) {
        // With a null bundle, which is what initView always passes, the docIndex extra is read
        // from the launching intent, so that intent must carry extras.
        if (savedInstanceState != null) {
            docIndex = (DocIndex) savedInstanceState.getSerializable("docIndex");
        } else {
            docIndex = (DocIndex) getIntent().getExtras().getSerializable("docIndex");
        }
    }

    public void preloadImages(List<DcmImg> imgList, int startIdx) {
        // Requests report files for at most ten images starting at startIdx, clamped to the list
        // end. For example, startIdx 5 on 12 images loads indexes 5 to 11, and a startIdx past the
        // end loads none.
        if (imgList == null || imgList.size() <= 0) return;
        int endIdx = startIdx + 10;
        DcmImg img;
        if (endIdx > imgList.size()) endIdx = imgList.size();
        if (startIdx > endIdx) return;
        for (int i = startIdx; i < endIdx; i++) {
            img = imgList.get(i);
            presenter.loadReport(docIndex, img.getImgRowkey());
        }
    }
}
