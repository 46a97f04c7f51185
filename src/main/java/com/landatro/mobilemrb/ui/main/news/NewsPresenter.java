/*
 * Presenter for the news screen whose model is created only for fragment hosts; NewsView declares
 * nothing for it to call.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class NewsPresenter extends BasePresenter<NewsView, NewsModel> {

    public NewsPresenter(RxFragment rxFragment) {
        super(rxFragment);
    }

    @Override // com.landatro.mvplib.base.BasePresenter
    public NewsModel createModel(RxFragment rxFragment) {
        return new NewsModel(rxFragment);
    }

    @Override // com.landatro.mvplib.base.BasePresenter
    public NewsModel createModel(BaseMvpActivity baseMvpActivity) {
        return null;
    }
}
