/*
 * A BaseJsonCallback typed for a BaseModel holding a page of patient news; it keeps the
 * MineFragment it was built with and adds nothing else.
 */
package com.landatro.mobilemrb.ui.main.mine;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class MineFragmentListener extends BaseJsonCallback<BaseModel<PageInfoOfpatientNews>> {

    final MineFragment fragment;

    /*package*/ MineFragmentListener(MineFragment fragment) {
        this.fragment = fragment;
    }

}
