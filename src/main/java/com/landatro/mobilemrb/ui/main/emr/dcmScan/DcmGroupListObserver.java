/*
 * Receives the group list for a document. A valid response is handed to the view to show, and a
 * report request is then started for each group's thumbnail key so those files are fetched ahead
 * of time. An invalid response makes the view show its no-data state.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;

import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class DcmGroupListObserver extends ProgressObserver<Response<BaseModel<List<DcmGroupInfo>>>> {
    final DcmScanPresenter presenter;
    final DocIndex docIndex;

    DcmGroupListObserver(DcmScanPresenter presenter, Context context, DocIndex docIndex) {
        super(context);
        this.presenter = presenter;
        this.docIndex = docIndex;
    }

    @Override
    public void onNext(Response<BaseModel<List<DcmGroupInfo>>> response) {
        super.onNext(response);
        if (AppUtils.isResponseValid(response.body())) {
            List<DcmGroupInfo> groups = response.body().getData();
            presenter.getView().showGroups(groups);

            // 预加载报告
            if (!AppUtils.isListEmpty(groups)) {
                for (DcmGroupInfo group: groups) {
                    presenter.loadReport(docIndex, group.getThumbnailRowkey());
                }
            }
        } else {
            presenter.getView().showNoData();
        }
    }
}
