/*
 * Builds and sends the signed-in user's patient-list request as an Observable. buildRequestParams
 * fills the body, and fetchPatients posts it to the patientList endpoint and parses the reply with
 * PatientListCallback. The work runs on the io scheduler, results arrive on the main thread, and
 * the stream stops when the bound activity is destroyed.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 就诊人列表
 */
public class SelectMemberModel extends RequestHelper {
    public SelectMemberModel(BaseMvpActivity context) {
        super(context);
    }

    /**
     * 构建请求参数
     *
     * @return
     */
    private Map<String, Object> buildRequestParams() {
        Map<String, Object> params = new HashMap<>();
        // The user id is read from the current user each time the params are built, so every
        // request carries whoever is signed in at that moment.
        params.put("app", "600012_1");
        params.put("userId", BusinessApplication.getCurrentUser().getUserId());
        return params;
    }

    /**
     * 获取就诊人列表
     *
     * @return
     */
    public Observable<BaseModel<List<Patient>>> fetchPatients() {
        // Entry 0 of patientList is the path and entry 1 is the api-version header. The params map
        // goes through buildSecureRequest before it becomes the JSON body. Unlike MineModel, no
        // cache key or cache mode is set.
        return OkGo.<BaseModel<List<Patient>>>post(ApiEndpoints.buildUrl(ApiEndpoints.patientList[0]))
                .headers("api-version", ApiEndpoints.patientList[1])
                .upJson(RequestBuilder.buildSecureRequest(
                        buildRequestParams()))
                .converter(new PatientListCallback(this))
                .adapt(new ObservableBody<BaseModel<List<Patient>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<List<Patient>>>bindUntilDestroy());
    }
}
