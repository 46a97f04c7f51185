/*
 * Despite its name, this is a JSON callback typed for a Boolean-wrapping response; it only holds
 * the fragment.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class NewsListSubscriber extends BaseJsonCallback<BaseModel<Boolean>> {
    final NewsFragment fragment;
    NewsListSubscriber(NewsFragment fragment) {
        this.fragment = fragment;
    }

}
