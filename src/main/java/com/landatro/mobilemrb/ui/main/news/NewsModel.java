/*
 * Request helper bound to the given RxFragment, with no request methods of its own.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.landatro.mvplib.base.RequestHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class NewsModel extends RequestHelper {
    public NewsModel(RxFragment context) {
        super(context);
    }

}
