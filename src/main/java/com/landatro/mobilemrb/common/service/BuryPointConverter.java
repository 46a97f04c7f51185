/*
 * Serves as the response converter for the database upload request; it only stores the upload
 * service passed in.
 */
package com.landatro.mobilemrb.common.service;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class BuryPointConverter extends BaseJsonCallback<BaseModel<Boolean>> {

    private final UpdateBuryPointService service;


    BuryPointConverter(UpdateBuryPointService service) {
        this.service = service;
    }
}
