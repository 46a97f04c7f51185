/*
 * Handles the paged document-index response. If the result came from the cache, it shows a toast
 * and still goes on. It then passes the page to showDocIndex, or calls setDocIndexEmpty(false)
 * when the list is empty. Stream failures first go through the base observer's onError and then
 * reach showDocIndexError with the throwable's message.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;

import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.belrirel.fsyy.R;
import com.lzy.okgo.model.Response;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class DocIndexSubscriber extends BaseObserver<Response<BaseModel<PageInfoOfDocIndex>>> {

  final EmrPresenter presenter;

  DocIndexSubscriber(EmrPresenter presenter, Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(Response<BaseModel<PageInfoOfDocIndex>> baseModelResponse) {
    // A cached result is still shown below; the toast is the only sign that it did not come from
    // the server.
    if (baseModelResponse.isFromCache()) {
      ToastUtils.show(ResUtils.getString(R.string.txt_load_server_error));
    }

    BaseModel<PageInfoOfDocIndex> baseModel = baseModelResponse.body();
    // A failed status and a null payload are handled the same way as an empty list.
    if (!baseModel.isDataRight() || baseModel.getData() == null) {
      presenter.getView().setDocIndexEmpty(false);
      return;
    }

    if (AppUtils.isListEmpty(baseModel.getData().getList())) {
      presenter.getView().setDocIndexEmpty(false);
    } else {
      presenter.getView().showDocIndex(baseModel.getData());
    }
  }

  @Override
  public void onError(Throwable t) {
    super.onError(t);
    presenter.getView().showDocIndexError(t.getMessage());
  }

}
