/*
 * JSON callback typed for a BaseModel wrapping a list of IndexMsgVo entries, keeping the
 * HomeApiClient given at construction in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.IndexMsgVo;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class IndexMsgObserver extends BaseJsonCallback<BaseModel<List<IndexMsgVo>>> {

    final HomeApiClient owner;

    IndexMsgObserver(HomeApiClient owner) {
        this.owner = owner;
    }
}
