/*
 * JSON callback typed for a BaseModel holding one PageInfoOfpatientHospital page object rather
 * than a list, keeping its HomeApiClient in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mobilemrb.ui.main.home.member.bean.PageInfoOfpatientHospital;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class HospitalPageObserver extends BaseJsonCallback<BaseModel<PageInfoOfpatientHospital>> {

    final HomeApiClient owner;

    HospitalPageObserver(HomeApiClient owner) {
        this.owner = owner;
    }
}
