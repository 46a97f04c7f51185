/*
 * Holds the consultation list activity in a JSON callback typed to a model wrapping a page of
 * hospitals; it overrides no callback methods.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.model.PageInfoOfpatientHospital;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class MyConsultPageObserver extends BaseJsonCallback<BaseModel<PageInfoOfpatientHospital>> {
    final MyConsultActivity activity;

    MyConsultPageObserver(MyConsultActivity activity) {
        this.activity = activity;
    }
}
