/*
 * JSON callback typed for a BaseModel wrapping a list of AisNotice entries, keeping the
 * HomeApiClient given at construction in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.AisNotice;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class NoticeObserver extends BaseJsonCallback<BaseModel<List<AisNotice>>> {

    final HomeApiClient owner;

    NoticeObserver(HomeApiClient owner) {
        this.owner = owner;
    }
}
