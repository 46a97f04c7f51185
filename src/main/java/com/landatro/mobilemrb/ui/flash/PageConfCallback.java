/*
 * Typed OkGo converter for the page-config request, parsing the body as a BaseModel wrapping a
 * PageConf list.
 */
package com.landatro.mobilemrb.ui.flash;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class PageConfCallback extends BaseJsonCallback<BaseModel<List<PageConf>>> {
    final FlashModel model;

    PageConfCallback(FlashModel model) {
        this.model = model;
    }
}
