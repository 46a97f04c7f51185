/*
 * Handles the paged visit-record response. If the result came from the cache, it shows a toast and
 * still goes on. A failed status or an empty list calls setVisitRecordsEmpty, and a null payload
 * calls showNoData. A non-empty page goes to showVisitRecords. Stream failures first go through
 * the base observer's onError and then reach showVisitRecordError with the throwable's message.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;

import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.belrirel.fsyy.R;
import com.lzy.okgo.model.Response;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class VisitRecordSubscriber extends BaseObserver<Response<BaseModel<PageInfoOfVisitRecord>>> {

  final EmrPresenter presenter;

  VisitRecordSubscriber(EmrPresenter presenter, Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(Response<BaseModel<PageInfoOfVisitRecord>> baseModelResponse) {
    if (baseModelResponse.isFromCache()) {
      // Cached records are still shown afterwards; the toast is the only sign that they did not
      // come from the server.
      ToastUtils.show(ResUtils.getString(R.string.txt_load_server_error));
    }

    BaseModel<PageInfoOfVisitRecord> baseModel = baseModelResponse.body();
    // Unlike the document-index handler, a failed status is checked on its own here, so a null
    // payload can reach showNoData.
    if (!baseModel.isDataRight()) {
      presenter.getView().setVisitRecordsEmpty();
      return;
    }

    if (baseModel.getData() != null) {
      // An empty list shows the empty state and does not call showNoData.
      if (AppUtils.isListEmpty(baseModel.getData().getList())) {
        presenter.getView().setVisitRecordsEmpty();
      } else {
        presenter.getView().showVisitRecords(baseModel.getData());
      }
    } else {
      presenter.getView().showNoData();
    }

  }

  @Override
  public void onError(Throwable t) {
    super.onError(t);
    presenter.getView().showVisitRecordError(t.getMessage());
  }

}
