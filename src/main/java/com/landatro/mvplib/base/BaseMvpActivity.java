package com.landatro.mvplib.base;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseMvpActivity<V, M extends RequestHelper, P extends BasePresenter<V, M>>
        extends RxAppCompatActivity {

    public P presenter;

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so context is already set for anything that runs from
        // there.
        context = this;
        super.onCreate(savedInstanceState);
        // The layout exists and the view is attached before initView and initData, so both can use
        // the presenter.
        setContentView(getLayoutId());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate();
            // The cast is unchecked; this activity must implement V, or a mismatch only appears
            // where the presenter uses getView.
            presenter.attachView((V) this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // In every lifecycle method the presenter hook runs before super; onDestroy also detaches
        // the view.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    public abstract void initView();

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initData();

}
