/*
 * Handles the upload response on the main thread: a true data flag makes it delete the database
 * named by the service's dbName, and errors go only to the base observer.
 */
package com.landatro.mobilemrb.common.service;

import android.content.Context;

import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class BuryPointObserver extends BaseObserver<BaseModel<Boolean>> {

    private final UpdateBuryPointService service;


    BuryPointObserver(UpdateBuryPointService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public void onNext(BaseModel<Boolean> booleanBaseModel) {
        super.onNext(booleanBaseModel);
        // The visits are deleted only once the server has taken them.
        if (booleanBaseModel.getData().booleanValue()) {
            // Removes the app database itself; the copy made under the storage root is left in
            // place.
            UpdateBuryPointService.deleteDb(service.getApplicationContext(), service.dbName);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
