/*
 * Receives the file list for one image group. When the response body passes the list check, the
 * files are stored on the group at the remembered index of the shared group list and then handed
 * to the presenter's view for display. A later switch to that group can then show them without a
 * new request.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;

import com.landatro.mociremrb.bean.DcmFileInfo;
import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class DcmFileListObserver extends ProgressObserver<Response<BaseModel<List<DcmFileInfo>>>> {
    final DcmScanPresenter presenter;
    final List groupList;
    final int groupIndex;

    DcmFileListObserver(DcmScanPresenter presenter, Context context, List groupList, int groupIndex) {
        super(context);
        this.presenter = presenter;
        this.groupList = groupList;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onNext(Response<BaseModel<List<DcmFileInfo>>> response) {
        super.onNext(response);
        if (AppUtils.isListResponseValid(response.body())) {
            List<DcmFileInfo> files = response.body().getData();
            ((DcmGroupInfo) groupList.get(groupIndex)).setDcmFileInfos(files);
            presenter.getView().showFiles(files);
        }
    }
}
