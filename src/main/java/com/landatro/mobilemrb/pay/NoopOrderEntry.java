/*
 * Response handler for status updates whose reply needs no client action; handleError does
 * nothing.
 */
package com.landatro.mobilemrb.pay;

import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

final class NoopOrderEntry extends ApiResponseHandler {

    NoopOrderEntry(String encoding) {
        super(encoding);
    }

    @Override
    public void handleError(BaseEntry baseEntry) {

    }

}
