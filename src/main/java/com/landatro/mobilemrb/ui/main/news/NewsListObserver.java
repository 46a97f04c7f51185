package com.landatro.mobilemrb.ui.main.news;

import b.m.b.a.b_2;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Keeps the owning fragment for a response carrying a paged patient news list.
 */
class NewsListObserver extends b_2<BaseModel<PageInfoOfpatientNews>> {
    final NewsFragment fragment;
    NewsListObserver(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
