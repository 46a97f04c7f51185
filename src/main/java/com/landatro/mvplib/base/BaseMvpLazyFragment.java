package com.landatro.mvplib.base;

import android.os.Bundle;

/**
 * The presenter is created and attached once per fragment instance in onCreate, before any view
 * exists.
 */
public abstract class BaseMvpLazyFragment<V, M extends RequestHelper, P extends BasePresenter<V, M>>
        extends BaseLazyFragment  {

    public P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created here so the presenter is ready when lazy loading later calls initView and
        // initData.
        presenter = createPresenter();

        if (presenter != null) {
            presenter.onCreate();
            presenter.attachView((V) this);
        }
    }




    @Override
    public void onDestroy() {
        // Presenter teardown runs before super, which then clears the visibility flag.
        if (presenter != null) {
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


    public abstract P createPresenter();


}
