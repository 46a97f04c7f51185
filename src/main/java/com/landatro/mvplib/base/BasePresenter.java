package com.landatro.mvplib.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V, M extends RequestHelper> implements MvpView<V> {
    private M model;
    public Context context;

    /**
     * Called from the constructors, so overrides run before subclass fields are initialised and
     * must not depend on them.
     */
    public abstract M createModel(BaseMvpActivity activity);
    public abstract M createModel(RxFragment fragment);
    /**
     * Weak so the presenter does not keep the view alive. getView needs attachView first and fails
     * once detachView has nulled viewRef.
     */
    private WeakReference<V> viewRef;// 中介

    public BasePresenter(BaseMvpActivity activity) {
        model = this.createModel(activity);
        context = activity;
    }

    public void attachView(V view) {// 关联view
        viewRef = new WeakReference<V>(view);
    }

    public M getModel() {// 获取model
        return model;
    }

    public V getView() {// 获取view
        return viewRef.get();
    }

    public void onCreate() {// 供子类重写
    }

    public void onDestroy() {// 退出页面时，解绑
        detachView();
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onStop() {

    }

    public void detachView() {  // 解绑，检查不为空就置空
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public BasePresenter(RxFragment fragment) {
        model = this.createModel(fragment);
        // context is null if the fragment is not yet attached to an activity.
        context = fragment.getActivity();
    }
}
