package com.landatro.mobilemrb.rn;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Parses the share-picture host answer (getshareurl) of the RN page.
 */
class ReactNativeSubscriber extends BaseJsonCallback<BaseModel<String>> {
    final ReactNativeActivity activity;

    ReactNativeSubscriber(ReactNativeActivity activity) {
        this.activity = activity;
    }
}
