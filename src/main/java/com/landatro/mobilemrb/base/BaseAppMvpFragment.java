/*
 * Base lazy-loading MVP fragment that binds ButterKnife views in initView and unbinds them in
 * onDestroy. It logs a visit with BuryPointLogger when the fragment becomes visible, and reports
 * page start and end to PageTracker on resume and pause. It also resolves the current user for
 * subclasses.
 */
package com.landatro.mobilemrb.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landatro.mobilemrb.common.db.BuryPointLogger;
import com.landatro.mobilemrb.dialog.PageTracker;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.User;
import com.landatro.mvplib.base.BaseMvpLazyFragment;
import com.landatro.mvplib.base.BasePresenter;
import com.landatro.mvplib.base.RequestHelper;
import com.zhuxing.baseframe.utils.LogUtils;

public abstract class BaseAppMvpFragment<V, M extends RequestHelper, P extends BasePresenter<V, M>> extends BaseMvpLazyFragment<V, M, P> {

    private Unbinder unbinder;

    @Override
    protected void initView(View view) {
        unbinder  = ButterKnife.bind(this, view);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        BuryPointLogger.logFragmentVisit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // unbinder stays null if initView never ran, and the guard covers that case during
        // teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same simple class name as onPageStart in onResume, so each start and end report
        // share a key.
        PageTracker.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(getClass().getSimpleName());
    }

    /**
     * Prefers the user held by a hosting MainActivity. Any other host type, or a null user there,
     * falls back to BusinessApplication.getCurrentUser().
     */
    public User getCurrentUser(){
        User mUser = null;
        // A host that is not a MainActivity throws ClassCastException here, which is only logged,
        // leaving mUser null for the fallback below.
        try {
            mUser = ((MainActivity) getActivity()).getCurrentUser();

        } catch (ClassCastException e) {
            LogUtils.log(getClass().getSimpleName());
        }
        if (null == mUser) {
            mUser = BusinessApplication.getCurrentUser();
        }
        return mUser;
    }
}
