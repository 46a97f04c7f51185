/*
 * Handles the report-type list response, and shows no cache toast. A failed status calls
 * showReportTypeError, a null list calls showNoData, an empty list calls setDocIndexEmpty(true),
 * and any other list goes to showReportTypes. Stream failures go through the base observer and
 * then to showReportTypeError with the throwable's message.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;

import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class ReportTypeSubscriber extends BaseObserver<Response<BaseModel<List<ReportType>>>> {

  final EmrPresenter presenter;

  ReportTypeSubscriber(EmrPresenter presenter, Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(Response<BaseModel<List<ReportType>>> baseModelResponse) {

    BaseModel<List<ReportType>> baseModel = baseModelResponse.body();
    if (!baseModel.isDataRight()) {
      // A server-side failure is reported with an empty string, while onError passes the
      // throwable's message.
      presenter.getView().showReportTypeError("");
      return;
    }

    // A null payload and an empty list lead to different view calls: showNoData for the first, and
    // the document-index empty state for the second.
    if (baseModel.getData() != null) {

      if (AppUtils.isListEmpty(baseModel.getData())) {
        presenter.getView().setDocIndexEmpty(true);
      } else {
        ((EmrView)presenter.getView()).showReportTypes(baseModel.getData());
      }
    } else {
      presenter.getView().showNoData();
    }

  }

  @Override
  public void onError(Throwable t) {
    super.onError(t);
    presenter.getView().showReportTypeError(t.getMessage());
  }

}
