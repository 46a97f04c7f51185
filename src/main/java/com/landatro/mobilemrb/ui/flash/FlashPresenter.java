/*
 * Connects FlashActivity to FlashModel: each load method gets an Observable from the model and
 * subscribes the matching subscriber, which writes results to caches and calls back into the view.
 * Only the activity form of createModel builds a model.
 */
package com.landatro.mobilemrb.ui.flash;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;
import java.util.Map;

public class FlashPresenter extends BasePresenter<FlashView, FlashModel> {

    public FlashPresenter(BaseMvpActivity context) {
        super(context);
    }

    @Override
    public FlashModel createModel(BaseMvpActivity context) {
        return new FlashModel(context);
    }

    @Override
    public FlashModel createModel(RxFragment fragment) {
        return null;
    }

    /**
     * Fixed request parameters for the page-config call, sent exactly as written here.
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "600012_1");
        params.put("pageVersion", "1.1.0");
        params.put("plat", "AD");
        return params;
    }

    public void loadPageConf() {
        getModel().fetchPageConf(buildParams())
                .subscribe(new PageConfSubscriber(this, context));
    }

    public void loadDataRefresh() {
        getModel().fetchDataRefresh()
                .subscribe(new DataRefreshSubscriber(this, context));
    }

}
