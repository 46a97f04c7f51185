/*
 * JSON callback for a paged patient-news response that keeps a reference to the news fragment and
 * overrides nothing.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class NewsListCallback extends BaseJsonCallback<BaseModel<PageInfoOfpatientNews>> {
    final NewsFragment fragment;
    NewsListCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
