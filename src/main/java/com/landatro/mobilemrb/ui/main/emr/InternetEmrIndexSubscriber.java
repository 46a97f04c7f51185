/*
 * Handles the paged internet-EMR index response. If the result came from the cache, it shows a
 * toast and still goes on. It then passes the page to showInternetEmrIndex, or calls
 * setInternetEmrEmpty(false) when there is nothing to show. Stream failures first go through the
 * base observer's onError and then reach showInternetEmrError with the throwable's message.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;

import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.belrirel.fsyy.R;
import com.lzy.okgo.model.Response;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class InternetEmrIndexSubscriber extends BaseObserver<Response<BaseModel<PageInfoOfInternetEmrIndex>>> {

  final EmrPresenter presenter;

  InternetEmrIndexSubscriber(EmrPresenter presenter, Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(Response<BaseModel<PageInfoOfInternetEmrIndex>> baseModelResponse) {
    // The cached result is still shown afterwards; the toast is the only sign that it did not come
    // from the server.
    if (baseModelResponse.isFromCache()) {
      ToastUtils.show(ResUtils.getString(R.string.txt_load_server_error));
    }

    BaseModel<PageInfoOfInternetEmrIndex> baseModel = baseModelResponse.body();
    // A failed status and a null payload lead to the same empty-state call as an empty list.
    if (!baseModel.isDataRight() || baseModel.getData() == null) {
      presenter.getView().setInternetEmrEmpty(false);
      return;
    }

    if (AppUtils.isListEmpty(baseModel.getData().getList())) {
      presenter.getView().setInternetEmrEmpty(false);
    } else {
      presenter.getView().showInternetEmrIndex(baseModel.getData());
    }
  }

  @Override
  public void onError(Throwable t) {
    super.onError(t);
    presenter.getView().showInternetEmrError(t.getMessage());
  }

}
