/*
 * Connects the scan view to its model. Each load method gets a request from the model and
 * subscribes an observer that holds this presenter and the call's arguments, and results reach the
 * view through getView.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;

import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class DcmScanPresenter extends BasePresenter<DcmScanView, DcmScanModel> {
    public DcmScanPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public DcmScanModel createModel(BaseMvpActivity activity) {
        return new DcmScanModel(activity);
    }

    @Override
    public DcmScanModel createModel(RxFragment fragment) {
        // Only activity-based use is supported; a fragment gets no model.
        return null;
    }

    public void loadGroups(Context context, DocIndex docIndex) {
        getModel().fetchGroups(docIndex).subscribe(new DcmGroupListObserver(this, context, docIndex));
    }

    public void loadReport(DocIndex docIndex, String reportKey) {
        // Uses the presenter's own context rather than one passed by the caller, unlike the other
        // two loads.
        getModel().fetchReportDetail(docIndex, reportKey).subscribe(new DcmReportObserver(this, context, docIndex, reportKey));
    }

    public void loadFiles(Context context, DocIndex docIndex, List<DcmGroupInfo> groupList, int groupIndex) {
        // An empty list, or an index outside 0..size-1, returns before any request, so no observer
        // runs and the view gets no callback; for example, index 2 in a two-group list is skipped.
        if (AppUtils.isListEmpty(groupList)) return;
        if (groupIndex < 0 || groupIndex >= groupList.size()) return;

        getModel().fetchFiles(docIndex, groupList.get(groupIndex).getSerialId()).subscribe(new DcmFileListObserver(this, context, groupList, groupIndex));
    }
}
