/*
 * Adapter from okrx2's ObservableBody, typed for a BaseModel wrapping a page of patient news,
 * which keeps the MineFragment it was built with.
 */
package com.landatro.mobilemrb.ui.main.mine;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.net.model.BaseModel;

import com.lzy.okrx2.adapter.ObservableBody;

class MineFragmentCallback extends ObservableBody<BaseModel<PageInfoOfpatientNews>> {

    final MineFragment fragment;

    /*package*/ MineFragmentCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

}
