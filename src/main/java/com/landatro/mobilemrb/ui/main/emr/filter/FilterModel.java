/*
 * Model for the filter screen that passes the fragment to RequestHelper and adds no requests of
 * its own.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import com.landatro.mvplib.base.RequestHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class FilterModel extends RequestHelper {

    public FilterModel(RxFragment rxFragment) {
        super(rxFragment);
    }

}
