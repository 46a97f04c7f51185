package com.landatro.mobilemrb.ui.main.news;

import com.landatro.mvplib.base.RequestHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Passes the RxFragment to RequestHelper and adds no behaviour of its own.
 */
public class NewsPresenter extends RequestHelper {
    public NewsPresenter(RxFragment context) {
        super(context);
    }

}
