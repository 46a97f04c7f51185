package com.landatro.mobilemrb.ui.main.mine;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.net.model.BaseModel;

import lib.http.rx.adapter.TypeHolder;

/**
 * Fixes BaseModel<PageInfoOfpatientNews> as the type argument. It only keeps the fragment and adds
 * no behaviour.
 */
class MineFragmentCallback extends TypeHolder<BaseModel<PageInfoOfpatientNews>> {

    final MineFragment fragment;

    /*package*/ MineFragmentCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

}
