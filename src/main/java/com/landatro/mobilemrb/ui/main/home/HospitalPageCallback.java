/*
 * Shows the hospital list from a paged response. After the base observer's handling, the page's
 * list goes to the view; when the response has no page data, nothing is shown.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.home.member.bean.PageInfoOfpatientHospital;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class HospitalPageCallback extends BaseObserver<BaseModel<PageInfoOfpatientHospital>> {

    final HomePresenter holder;
    HospitalPageCallback(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfpatientHospital> model) {
        super.onNext(model);
        PageInfoOfpatientHospital vo = model.getData();
        if (vo != null) {
            holder.getView().showHospitals(vo.getList());
        }

    }

}
