/*
 * Handles the detail response for one report key. When the body is valid, its report value is
 * passed, together with the document's patient id and the same key, to the session cache's
 * downloadFile. Unlike the group and file observers, it extends BaseObserver rather than
 * ProgressObserver, and it never calls the view.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;

import com.landatro.mociremrb.bean.DcmReportDetail;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

class DcmReportObserver extends BaseObserver<Response<BaseModel<DcmReportDetail>>> {
    final DcmScanPresenter presenter;
    final DocIndex docIndex;
    final String reportKey;

    DcmReportObserver(DcmScanPresenter presenter, Context context, DocIndex docIndex, String reportKey) {
        super(context);
        this.presenter = presenter;
        this.docIndex = docIndex;
        this.reportKey = reportKey;
    }

    @Override
    public void onNext(Response<BaseModel<DcmReportDetail>> response) {
        super.onNext(response);
        if (AppUtils.isResponseValid(response.body())) {
            DcmReportDetail detail = response.body().getData();

            SessionCache.getInstance()
                .downloadFile(docIndex.getPatientId(), detail.getReportValue(), reportKey);
        }
    }
}
