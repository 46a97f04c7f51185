/*
 * Builds the two splash-screen network requests as RxJava Observables using OkGo. Each posts JSON
 * to a URL whose path and api-version header come from an ApiEndpoints entry, runs on the io
 * scheduler, delivers on the main thread and is bound to the activity's destroy event. A request
 * runs only when FlashPresenter subscribes to it.
 */
package com.landatro.mobilemrb.ui.flash;

import com.landatro.mobilemrb.common.business.DataRefreshManager;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.DataRefresh;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableResponse;

public class FlashModel extends RequestHelper {

    public FlashModel(BaseMvpActivity activity) {
        super(activity);
    }

    /**
     * Cached under STATIC_PAGE with cacheTime -1, which OkGo treats as never expiring. The cache
     * mode comes from DataRefreshManager, and PageConfSubscriber tells cached responses from
     * network ones with isFromCache.
     */
    public Observable<Response<BaseModel<List<PageConf>>>> fetchPageConf(Map<String, Object> params) {
        // Index 0 of the entry gives the path and index 1 the api-version header.
        return OkGo.<BaseModel<List<PageConf>>>post(
                ApiEndpoints.buildUrl(ApiEndpoints.staticPageList[0]))
                .headers("api-version", ApiEndpoints.staticPageList[1])
                .cacheKey("STATIC_PAGE")
                .cacheMode(DataRefreshManager.get("static_resource"))
                .cacheTime(-1L)
                .upJson(RequestBuilder.buildPublicRequest(params))
                .converter(new PageConfCallback(this))
                .adapt(new ObservableResponse<BaseModel<List<PageConf>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy());
    }

    /**
     * No cache key or mode is set here, and the body comes from buildPlainRequest with null
     * parameters.
     */
    public Observable<Response<BaseModel<List<DataRefresh>>>> fetchDataRefresh() {
        return OkGo.<BaseModel<List<DataRefresh>>>post(
                ApiEndpoints.buildUrl(ApiEndpoints.refreshData[0]))
                .headers("api-version", ApiEndpoints.refreshData[1])
                .converter(new DataRefreshCallback(this))
                .upJson(RequestBuilder.buildPlainRequest(null))
                .adapt(new ObservableResponse<BaseModel<List<DataRefresh>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy());
    }
}
