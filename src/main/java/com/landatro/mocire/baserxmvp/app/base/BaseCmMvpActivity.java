/*
 * Gives the MVP base activity the same ActivityStack registration and ImmersionBar cleanup as
 * BaseCmActivity. The push happens before the base onCreate and the removal after the base
 * onDestroy, so the stack entry covers the whole base lifecycle.
 */
package com.landatro.mocire.baserxmvp.app.base;

import android.os.Bundle;

import app.base.lib.common.ui.util.ActivityStack;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.landatro.mvplib.base.RequestHelper;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseCmMvpActivity<V, M extends RequestHelper, P extends BasePresenter<V, M>>
        extends BaseMvpActivity<V, M, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
