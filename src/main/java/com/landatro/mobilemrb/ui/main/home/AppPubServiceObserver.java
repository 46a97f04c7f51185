/*
 * JSON callback typed for a BaseModel wrapping a list of AisAppPubService entries, keeping the
 * HomeApiClient given at construction in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class AppPubServiceObserver extends BaseJsonCallback<BaseModel<List<AisAppPubService>>> {

    final HomeApiClient owner;

    AppPubServiceObserver(HomeApiClient owner) {
        this.owner = owner;
    }
}
