package com.landatro.mvplib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseMvpFragment<V, M extends RequestHelper, P extends BasePresenter<V, M>>
        extends RxFragment {

    public P presenter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view and a new presenter are made on every onCreateView call; nothing is reused as
        // in the lazy base.
        rootView = inflater.inflate(getLayoutId(),container,false);

        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = createPresenter();

        if (presenter != null) {
            presenter.onCreate();
            presenter.attachView((V) this);
        }
        return rootView;
    }



    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is torn down in onDestroy, not when only the view is destroyed.
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    public abstract void initView(View rootView);


    public abstract void initData();


    public abstract P createPresenter();




    public abstract int getLayoutId();
    public View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has attached the presenter, so initView and initData can
        // use it.
        initView(view);
        initData();
    }
}
