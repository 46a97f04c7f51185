/*
 * Typed OkGo converter for the data-refresh request; FlashModel passes it so the body is parsed as
 * a BaseModel wrapping a DataRefresh list.
 */
package com.landatro.mobilemrb.ui.flash;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.DataRefresh;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class DataRefreshCallback extends BaseJsonCallback<BaseModel<List<DataRefresh>>> {
    final FlashModel model;

    DataRefreshCallback(FlashModel model) {
        this.model = model;
    }
}
