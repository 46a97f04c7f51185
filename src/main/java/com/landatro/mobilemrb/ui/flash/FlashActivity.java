/*
 * Splash screen that decides where the app goes after launch. initView asks the presenter for the
 * page config, whose subscriber calls back into showImageAd or showSplash, and initData fetches
 * refresh data separately. An ad callback starts a 3-second countdown on the skip button, while
 * showSplash plays a splash video and may download it for later launches. The end of the
 * countdown, a skip click, video completion or a video error each reach goToNextPage, which routes
 * by stored login flags and then finishes. countdownDisposable and videoView are shared with the
 * helper classes of this package.
 */
package com.landatro.mobilemrb.ui.flash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.landatro.mobilemrb.startup.PrivacyManager;
import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.login.verify.VerifyLoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.StoragePaths;
import com.belrirel.fsyy.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhuxing.baseframe.utils.FileUtils;
import com.zhuxing.baseframe.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.OkGo;

/**
 * 开屏页
 */
public class FlashActivity extends BaseAppMvpActivity<FlashView, FlashModel, FlashPresenter> implements FlashView {

    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    @BindView(R.id.btn_skip)
    TextView mBtnSkip;
    @BindView(R.id.view_stub)
    ViewStub mViewStub;
    /**
     * Not bound by ButterKnife because it sits inside the ViewStub; it stays null until showSplash
     * inflates the stub.
     */
    VideoView videoView;
    @BindView(R.id.imageview)
    ImageView imageview;
    /**
     * Countdown subscription; SkipClickConsumer disposes it so that a pending tick cannot navigate
     * a second time.
     */
    Disposable countdownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    public void initView() {
        // Height over width: 1920x1080 gives about 1.778 and gets the 1080 background, while a
        // 2340x1080 screen (about 2.17) keeps the layout's image.
        if (getScreenRatio() <= 1.78) {
            imageview.setImageResource(R.drawable.bg_flash_1080);
        }
        // 取消全屏，显示状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 加载启动页
        presenter.loadPageConf();
        // 显示跳过按钮
        mBtnSkip.setVisibility(View.VISIBLE);
        // throttleFirst ignores further clicks for 2 seconds after one, so a double tap navigates
        // only once.
        RxView.clicks(mBtnSkip)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new SkipClickConsumer(this));

        // App services start here only if privacy was already accepted.
        if (PrivacyManager.getInstance().isPrivacyAccepted()) {
            PrivacyManager.getInstance().initAppServices(this);
        }
    }

    @Override
    public FlashPresenter createPresenter() {
        return new FlashPresenter(this);
    }

    @Override
    public void initData() {
        BusinessFacade.getInstance().initActivity(this);

        presenter.loadDataRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it cannot be used to leave the splash.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showSplash(String url, boolean playImmediately) {
        // The stub has a parent only until it is inflated, so the video view is created and given
        // its listeners once, however often showSplash runs.
        if (mViewStub.getParent() != null) {
            mViewStub.inflate();
            videoView = findViewById(R.id.video_view);
            setVideoListeners();
        }

        // Without write-storage permission the URL is only streamed and never downloaded.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            FileUtils.createDir(StoragePaths.getAppVideoDir());
            // A previously downloaded file is played instead of streaming when one exists.
            if (playImmediately && FileUtils.isFileExists(StoragePaths.getSplashVideoPath())) {
                playVideo(StoragePaths.getSplashVideoPath());
            } else {
                if (playImmediately) {
                    playVideo(url);
                }
                // 已下载过同一地址的视频时不再重复下载
                String videoUrl = SPUtils.getInstance().getString("flashVideoUrl");
                // VideoDownloadCallback stores the URL after a successful download, so the same
                // URL is not fetched again, while a different or missing one is.
                if (TextUtils.isEmpty(videoUrl) || !videoUrl.equals(url)) {
                    OkGo.<File>get(url).execute(new VideoDownloadCallback(this, StoragePaths.getAppVideoDir()
                            , "splash.mov", url));
                }
            }
        } else if (playImmediately) {
            playVideo(url);
        }
    }

    @Override
    public void showImageAd(String url) {
        onAdReady(url);
    }

    @Override
    public void showVideoAd(String url) {
        onAdReady(url);
    }

    public void onAdReady(String filePath) {
        // Skips the countdown when the activity is no longer alive, for example after it has
        // finished.
        if (AppUtils.isActivityAlive(context)) {
            startSkipCountdown();
        }
    }

    private void playVideo(String filePath) {
        videoView.setVideoPath(filePath);
        videoView.start();
    }

    private void startSkipCountdown() {
        // One countdown at a time: a later start (config failed after a cached one) restarts it.
        AppUtils.disposeQuietly(countdownDisposable);
        // interval(0, 1s) emits 0 at once and then 1, 2 and 3 a second apart; take(4) ends the
        // stream after 3, and the destroy binding stops the ticks on destroy.
        countdownDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownConsumer(this));
    }

    private double getScreenRatio() {
        Display display = getWindowManager().getDefaultDisplay();
        return (double) display.getHeight() / (double) display.getWidth();
    }

    private void setVideoListeners() {
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    final void stopVideo() {
        // Only a playing view is stopped and dropped; a paused or finished one keeps its
        // reference.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    final void goToNextPage() {
        // An empty or missing ticket sends the user to login.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("ticket"))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Password is checked before fingerprint, so when both flags are set, type 0 is used;
            // when neither is set, MainActivity opens.
            if (SPUtils.getInstance().getBoolean("security_password", false)) {
                Intent intent = new Intent(this, VerifyLoginActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (SPUtils.getInstance().getBoolean("security_fingerprint", false)) {
                Intent intent = new Intent(this, VerifyLoginActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("ticketLogin", true);
                startActivity(intent);
            }
        }

        // Every branch ends here, which removes the splash from the back stack.
        finish();
    }
}
