/*
 * Builds the patient-list request as an OkGo POST to the URL and API version held in
 * ApiEndpoints.patientList, sending the parameters as JSON after
 * RequestBuilder.buildSecureRequest. The response is converted by PatientListSubscriber and
 * returned as an RxJava Observable that runs on the io scheduler, delivers on the Android main
 * thread and is bound through bindUntilDestroy from RequestHelper.
 */
package com.landatro.mobilemrb.ui.main.mine;

import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableResponse;

public class MineModel extends RequestHelper {

    /**
     * The RxFragment goes to RequestHelper, which supplies the bindUntilDestroy used below.
     */
    public MineModel(RxFragment context) {
        super(context);
    }

    /**
     * Caches under a per-user key with CacheMode.REQUEST_FAILED_READ_CACHE, so a cached copy is
     * read only when the network request fails; cacheTime -1 is OkGo's setting for an entry that
     * never expires.
     */
    public Observable<Response<BaseModel<List<Patient>>>> loadPatientList(Map<String, Object> params) {
        // The request builder is used through raw types, so each step is cast back to PostRequest
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.patientList[0]))
                .headers("api-version", ApiEndpoints.patientList[1]))
                .cacheKey(appendUserId("QUERY_PATIENT_LIST")))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE))
                .cacheTime(-1L))
                .upJson(RequestBuilder.buildSecureRequest(params)))
                .converter(new PatientListSubscriber(this)))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy());
    }

    /**
     * Appends the current user's id with no separator, so each user gets a separate cache entry:
     * for user id 42 the key becomes QUERY_PATIENT_LIST42, and with no current user it stays
     * QUERY_PATIENT_LIST.
     */
    private String appendUserId(String cacheKey) {
        if (BusinessApplication.getCurrentUser() != null)
            cacheKey += BusinessApplication.getCurrentUser().getUserId();
        return cacheKey;
    }
}
