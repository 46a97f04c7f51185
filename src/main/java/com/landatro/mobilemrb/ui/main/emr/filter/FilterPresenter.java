/*
 * Presenter that creates a FilterModel from the fragment it is given, while the activity-based
 * createModel returns null, so only fragment hosts get a model.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class FilterPresenter extends BasePresenter<FilterView,FilterModel> {
    public FilterPresenter(RxFragment rxFragment) {
        super(rxFragment);
    }
    @Override
    public FilterModel createModel(RxFragment rxFragment) {
        return new FilterModel(rxFragment);
    }
    @Override
    public FilterModel createModel(BaseMvpActivity baseMvpActivity) {
        return null;
    }
}
