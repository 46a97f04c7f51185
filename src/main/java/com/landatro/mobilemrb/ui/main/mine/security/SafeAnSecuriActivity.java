/*
 * Security menu screen with two clickable rows. The fingerprint row passes the key "Mine_Privite"
 * to BusinessUtil.turn2RN, and the rl_jiesuo row starts SecuritySettingActivity. Its view fields
 * are filled from activity_safe_securi by SafeAnSecuriActivity_ViewBinding.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.belrirel.fsyy.R;

public class SafeAnSecuriActivity extends BaseAppActivity implements View.OnClickListener {

    @BindView(R.id.rl_fingerprint)
    RelativeLayout mRlFingerprint;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.rl_jiesuo)
    RelativeLayout rl_jiesuo;

    /**
     * This field is not bound from the layout; initView creates it from the activity.
     */
    TitleBar titleBar;
    @BindView(R.id.sb_password)
    ImageView mSbPassword;
    @BindView(R.id.fl_password)
    FrameLayout mFlPassword;
    @BindView(R.id.sb_fingerprint)
    ImageView mSbFingerprint;
    @BindView(R.id.fl_fingerprint)
    FrameLayout mFlFingerprint;


    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        titleBar = new TitleBar(this);
        titleBar.setTitle(getString(R.string.txt_security_setting_activity_title));




        // Only these two rows are routed to onClick.
        mRlFingerprint.setOnClickListener(this);
        rl_jiesuo.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }




    @Override
    public void onClick(View v) {
        // Dispatch is by view id; ids other than the two rows do nothing.
        switch (v.getId()) {

            case R.id.rl_fingerprint:
                BusinessUtil.turn2RN(SafeAnSecuriActivity.this, "Mine_Privite");
                break;
            case R.id.rl_jiesuo:
                Intent intent = new Intent(this, SecuritySettingActivity.class);
                startActivity(intent);
                break;
        }

    }


    /**
     * This layout must contain every id that SafeAnSecuriActivity_ViewBinding looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_securi;
    }
}
