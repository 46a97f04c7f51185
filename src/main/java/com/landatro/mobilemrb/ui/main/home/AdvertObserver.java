/*
 * JSON callback typed for a BaseModel wrapping a list of Advert, keeping the HomeApiClient passed
 * to its constructor.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.Advert;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class AdvertObserver extends BaseJsonCallback<BaseModel<List<Advert>>> {

    final HomeApiClient owner;

    AdvertObserver(HomeApiClient owner) {
        this.owner = owner;
    }
}
