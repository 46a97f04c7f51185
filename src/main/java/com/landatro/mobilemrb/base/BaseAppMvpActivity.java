/*
 * Base MVP activity that registers each instance in ActivityStack on creation, removes it after
 * destruction, logs a visit on every resume and styles the status bar with ImmersionBar. Styling
 * runs inside setContentView, after ButterKnife binding, so it only applies when a subclass sets
 * its layout by resource id. The style chosen depends on the concrete activity type.
 */
package com.landatro.mobilemrb.base;

import android.os.Bundle;

import app.base.lib.common.ui.util.ActivityStack;
import app.base.lib.common.ui.util.StatusBarUtil;

import butterknife.ButterKnife;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.common.db.BuryPointLogger;
import com.landatro.mobilemrb.ui.flash.FlashActivity;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.register.RegisterActivity;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.landatro.mvplib.base.RequestHelper;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.belrirel.fsyy.R;

public abstract class BaseAppMvpActivity<V, M extends RequestHelper, P extends BasePresenter<V, M>> extends BaseMvpActivity<V, M, P> {

    /**
     * Picks the style by subclass: the flash screen hides the bars, login goes transparent and
     * full screen (with dark font only for hospital "bj_yyel"), register uses StatusBarUtil,
     * MainActivity is left untouched, and every other activity gets a dark font with
     * fitsSystemWindows.
     */
    private void initStatusBar() {
        if (this instanceof FlashActivity) {
            // 开屏页隐藏状态栏
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        } else if (this instanceof LoginActivity) {
            if (BusinessUtil.isHospital("bj_yyel")) {
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarAlpha(0.0f).transparentStatusBar().fullScreen(true).init();
            } else {
                ImmersionBar.with(this).statusBarAlpha(0.0f).transparentStatusBar().fullScreen(true).init();
            }
        } else if (this instanceof RegisterActivity) {
            StatusBarUtil.setWhiteStatusBar(this);
        } else if (this instanceof MainActivity) {

        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.translate).fitsSystemWindows(true).init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pushed before super.onCreate so the stack already holds this activity while subclass
        // setup runs.
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuryPointLogger.logActivityVisit(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initStatusBar();
    }

}
