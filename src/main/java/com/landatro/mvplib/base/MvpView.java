package com.landatro.mvplib.base;

/**
 * Marker interface with no methods; BasePresenter implements it.
 */
public interface MvpView<V> {
}
