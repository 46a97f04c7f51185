/*
 * Builds the two Rx requests behind the main screen. Each is a JSON POST of
 * RequestBuilder.buildSecureRequest(params) to the path in element 0 of an ApiEndpoints array,
 * with element 1 sent as the api-version header. Work runs on the io scheduler, results arrive on
 * the Android main thread, and each chain is composed with the helper's bindUntilDestroy
 * transformer.
 */
package com.landatro.mobilemrb.ui.main;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.HospitalData;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.cache.CacheMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MainModel extends RequestHelper {

    public MainModel(BaseMvpActivity context) {
        super(context);
    }

    public Observable<Response<BaseModel<HospitalData>>> getHospitalInfoPage(
            Map<String, Object> params) {
        // With cache-first-then-request, OkGo emits the reply stored under the fixed key
        // QUERY_HOS_INFO_PAGE, when one exists, and then the network reply. A cacheTime of -1
        // keeps the entry without expiry, and ObservableResponse emits whole Responses so the
        // observer sees both.
        return OkGo.<BaseModel<HospitalData>>post(ApiEndpoints.buildUrl(ApiEndpoints.hospitalInfoPage[0]))
                .headers("api-version", ApiEndpoints.hospitalInfoPage[1])
                .cacheKey("QUERY_HOS_INFO_PAGE")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .cacheTime(-1L)
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new HospitalDataConverter(this))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<HospitalData>>>bindUntilDestroy());
    }

    public Observable<BaseModel<User>> login(Map<String, Object> params) {
        // No cache is set here, and ObservableBody emits only the parsed BaseModel<User>, not the
        // Response wrapper.
        return OkGo.<BaseModel<User>>post(ApiEndpoints.buildUrl(ApiEndpoints.login[0]))
                .headers("api-version", ApiEndpoints.login[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new UserConverter(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<User>>bindUntilDestroy());
    }

}
