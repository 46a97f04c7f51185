/*
 * ObservableBody typed for a BaseModel wrapping paged patient news, holding the news fragment; it
 * adds no behaviour of its own.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.lzy.okrx2.adapter.ObservableBody;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.net.model.BaseModel;

class NewsListObserver extends ObservableBody<BaseModel<PageInfoOfpatientNews>> {
    final NewsFragment fragment;
    NewsListObserver(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
