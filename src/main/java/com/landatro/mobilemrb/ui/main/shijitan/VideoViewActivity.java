/*
 * Plays the video whose address arrives in the "url" intent extra, with a standard MediaController
 * providing play, pause and seeking. initView sets up the status bar and title bar, then calls
 * initPlayer, which attaches the controller, sets the path and starts playback.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.belrirel.fsyy.R;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

/**
 *健康宣教视频播放
 */
public class VideoViewActivity extends BaseAppActivity {
    private TitleBar headerBar;
    private Context context;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.videoView)
    VideoView videoView;

    /**
     * A null or empty "url" extra leaves the VideoView with no path, and playback starts only when
     * a path was given.
     */
    private void initPlayer() {
        // 定义控制器
        MediaController controller = new MediaController(this);
        // 设置关联视频文件
        videoView.setMediaController(controller);
        // 获取路径
        String path = getIntent().getStringExtra("url");
        // 判断路径
        if(path!=null && !"".equals(path)) {
            // 播放设置
            videoView.setVideoPath(path);
            // start can follow setVideoPath at once: VideoView records the request and begins
            // playing once the media has been prepared.
            videoView.start();
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        headerBar = new TitleBar(this);
        headerBar.setTitle("健康宣教");
        headerBar.setOnBackListener(new VideoViewBackListener(this));
        // initPlayer uses the bound videoView, so it must run after the views are bound.
        initPlayer();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // 初始化数据
        initData();
    }
}
