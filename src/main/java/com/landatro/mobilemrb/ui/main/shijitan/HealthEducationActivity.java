/*
 * Shows a health-education screen with two tappable entries, each opening VideoViewActivity on a
 * different mp4 video. initView sets the status bar color and title bar, then registers this
 * activity as the click listener of both entry layouts. onClick picks the video address for the
 * current environment and passes it in the "url" extra.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.belrirel.fsyy.R;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

/**
 *健康宣教
 */
public class HealthEducationActivity extends BaseAppActivity implements View.OnClickListener {
    private TitleBar headerBar;
    private Context context;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.line_play_01)
    RelativeLayout line_play_01;
    @BindView(R.id.line_play_02)
    RelativeLayout line_play_02;
    @BindView(R.id.image_01)
    ImageView image_01;
    @BindView(R.id.image_02)
    ImageView image_02;

    /**
     * Both entries share the one onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        line_play_01.setOnClickListener(this);
        line_play_02.setOnClickListener(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        headerBar = new TitleBar(this);
        headerBar.setTitle("健康宣教");
        headerBar.setOnBackListener(new HealthEducationBackListener(this));
        bindClickListeners();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_education;
    }

    @Override
    public void onClick(View v) {
        // Views with other ids fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.line_play_01:
                String uriStr01 = "";
                // The gray environment is checked first, then online, and anything else uses the
                // test host. Gray and online resolve to the same production address.
                if (BusinessUtil.isGrayEnvironment()){
                    uriStr01 = "http://api.media-host.example/patienthtml/400003235_1/1.0.0/images/aed1.mp4";
                } else {
                    if (BusinessUtil.isOnlineEnvironment()){
                        uriStr01 = "http://api.media-host.example/patienthtml/400003235_1/1.0.0/images/aed1.mp4";
                    } else {
                        uriStr01 = "http://apitest.media-host.example/patienthtml/400003235_1/1.0.0/images/aed1.mp4";
                    }
                }
                // The address goes under the "url" key, which VideoViewActivity reads to choose
                // what to play.
                Intent intent01 = new Intent(this,VideoViewActivity.class);
                intent01.putExtra("url",uriStr01);
                startActivity(intent01);
                break;
            case R.id.line_play_02:
                String uriStr02 = "";
                // Same environment choice as the first entry, pointing at the second video file.
                if (BusinessUtil.isGrayEnvironment()){
                    uriStr02 = "http://api.media-host.example/patienthtml/400003235_1/1.0.0/images/aed2.mp4";
                } else {
                    if (BusinessUtil.isOnlineEnvironment()){
                        uriStr02 = "http://api.media-host.example/patienthtml/400003235_1/1.0.0/images/aed2.mp4";
                    } else {
                        uriStr02 = "http://apitest.media-host.example/patienthtml/400003235_1/1.0.0/images/aed2.mp4";
                    }
                }
                Intent intent02 = new Intent(this,VideoViewActivity.class);
                intent02.putExtra("url",uriStr02);
                startActivity(intent02);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the context field, then calls initData, which is empty in this class.
        context = this;
        // 初始化数据
        initData();
    }
}
