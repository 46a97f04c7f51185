/*
 * Receives the advert list reply, takes the body out of the OkGo response, and passes its data
 * list to the home view's advert display. That happens only when AppUtils.isListResponseValid
 * accepts the body; otherwise the view is not touched.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.Advert;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

import java.util.List;

class AdvertListSubscriber extends BaseObserver<Response<BaseModel<List<Advert>>>>
{
    final HomePresenter presenter;

    AdvertListSubscriber(HomePresenter homePresenter, Context context)
    {
        super(context);
        this.presenter = homePresenter;
    }

    @Override
    public void onNext(Response<BaseModel<List<Advert>>> response)
    {
        // The base observer's onNext runs before the body is checked.
        super.onNext(response);
        BaseModel<List<Advert>> baseModel = response.body();
        if (AppUtils.isListResponseValid(baseModel))
        {
            this.presenter.getView().showAdverts(baseModel.getData());
        }
    }
}
