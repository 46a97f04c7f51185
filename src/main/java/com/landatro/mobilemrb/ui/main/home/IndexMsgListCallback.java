/*
 * Shows the home message list only when the response carries a non-empty list. A null or empty
 * list makes no view call, so the messages already shown stay in place.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.IndexMsgVo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

/**
 * 首页消息列表回调
 */
class IndexMsgListCallback extends BaseObserver<BaseModel<List<IndexMsgVo>>> {

    final HomePresenter holder;

    IndexMsgListCallback(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }


    @Override
    public void onNext(BaseModel<List<IndexMsgVo>> model) {
        super.onNext(model);
        List<IndexMsgVo> datas = model.getData();
        if (datas != null) {
            if (datas.size() > 0) {
                holder.getView().showIndexMessages(datas);
            }
        }

    }

}
