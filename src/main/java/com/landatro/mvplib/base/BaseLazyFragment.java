package com.landatro.mvplib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Lazy loading: initView and initData run once, only when the view exists and the fragment is
 * visible, whichever comes last.
 */
public abstract class BaseLazyFragment extends RxFragment{


    private boolean viewCreated;
    /**
     * 页面是否可见
     */
    private boolean visibleToUser;
    /**
     * 首次加载
     */
    public boolean firstLoad = true;
    /**
     * 页面可见时调用
     */
    protected abstract void onFirstVisible();
    /**
     * 不可见
     */
    protected void onInvisible() {

    }

    /**
     * 可见
     */
    protected void onVisible() {

        // Before the first load this branch is skipped and loadData makes the call; afterwards
        // onFirstVisible runs again on every visible event.
        if (viewCreated && visibleToUser && !firstLoad) {
            // 用户可以看到Fragment的时候，且已经不是初始化
            onFirstVisible();
        }
        loadData();
    }

    public abstract int getLayoutId();

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on first creation; later calls return the existing rootView.
        if (rootView == null&firstLoad) {
            rootView = inflater.inflate(getLayoutId(),container,false);
        }

        viewCreated = true;
        loadData();
        return rootView;// 返回该布局
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        visibleToUser = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resuming only sets the flag; it never triggers loadData, so the first load needs
        // onCreateView or a visibility callback.
        visibleToUser = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    protected void loadData() {
        if (!viewCreated || !visibleToUser) {
            return;
        }
        // firstLoad is cleared before the callbacks, so a re-entrant loadData from them cannot
        // initialise twice. onFirstVisible runs before initView.
        if (firstLoad) {
            firstLoad = false;
            onFirstVisible();
            initView(rootView);
            initData();
        }


    }

    protected abstract void initView(View rootView);

    protected abstract void initData();
}
