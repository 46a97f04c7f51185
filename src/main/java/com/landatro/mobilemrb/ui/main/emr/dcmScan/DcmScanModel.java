/*
 * Builds this screen's three network requests: the groups of a document, the files of one group,
 * and the detail of one document row. Each request posts a JSON body made by
 * RequestBuilder.buildSecureRequest from a small parameter map, sends the endpoint's second
 * element as the api-version header, and converts the reply with a typed callback. Each returned
 * Observable runs the call on the io scheduler, delivers results on the Android main thread, and
 * passes through bindUntilDestroy.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.DcmFileInfo;
import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.landatro.mociremrb.bean.DcmReportDetail;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * bindUntilDestroy, used by every fetch method, comes from RequestHelper, which receives the
 * calling activity in the constructor.
 */
public class DcmScanModel extends RequestHelper{

  public DcmScanModel(BaseMvpActivity caller) {
    super(caller);
  }

  /**
   * Groups are requested by the document's hospitalNo and imageAccNo alone.
   */
  private Map<String, Object> buildGroupParams(DocIndex docIndex) {
    Map<String, Object> map = new HashMap<>(2);
    map.put("hospitalNo", docIndex.getHospitalNo());
    map.put("imageAccNo", docIndex.getImageAccNo());
    return map;
  }

  /**
   * Uses the same two keys as buildGroupParams plus serialId, which narrows the request to one
   * group. A null serialId is stored in the map as a null value.
   */
  private Map<String, Object> buildFileParams(DocIndex docIndex, String additional) {
    Map<String, Object> map = new HashMap<>(3);
    map.put("hospitalNo", docIndex.getHospitalNo());
    map.put("imageAccNo", docIndex.getImageAccNo());
    map.put("serialId", additional);
    return map;
  }

  /**
   * Unlike the other two maps, this one sends no imageAccNo. It targets one row by docrowkey and
   * adds the document's resourceFlag.
   */
  private Map<String, Object> buildReportParams(DocIndex docIndex, String additional) {
    Map<String, Object> map = new HashMap<>(4);
    map.put("hospitalNo", docIndex.getHospitalNo());
    map.put("docrowkey", additional);
    // fileType is the fixed string "1" for every document.
    map.put("fileType", "1");
    map.put("resourceFlag", docIndex.getResourceFlag());
    return map;
  }

  /**
   * Each endpoint constant is used as a two-element array: index 0 is the path given to buildUrl,
   * and index 1 is the api-version header value.
   */
  public Observable<Response<BaseModel<List<DcmGroupInfo>>>> fetchGroups(DocIndex docIndex) {
    return OkGo
        .<BaseModel<List<DcmGroupInfo>>>post(ApiEndpoints.buildUrl(ApiEndpoints.dcmSerialGroup[0]))
        .headers("api-version", ApiEndpoints.dcmSerialGroup[1])
        .upJson(RequestBuilder.buildSecureRequest(buildGroupParams(docIndex)))
        .converter(new DcmGroupCallback(this))
        .adapt(new ObservableResponse<BaseModel<List<DcmGroupInfo>>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilDestroy());
  }

  /**
   * serialId is passed unchanged to buildFileParams, so the caller decides which group's files are
   * fetched.
   */
  public Observable<Response<BaseModel<List<DcmFileInfo>>>> fetchFiles(DocIndex docIndex, String serialId) {
    return OkGo
        .<BaseModel<List<DcmFileInfo>>>post(ApiEndpoints.buildUrl(ApiEndpoints.dcmInfoBySerialId[0]))
        .headers("api-version", ApiEndpoints.dcmInfoBySerialId[1])
        .upJson(RequestBuilder.buildSecureRequest(buildFileParams(docIndex, serialId)))
        .converter(new DcmFileCallback(this))
        .adapt(new ObservableResponse<BaseModel<List<DcmFileInfo>>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilDestroy());
  }

  /**
   * The response type matches the one DcmReportObserver2 handles; that observer reads
   * getReportValue from the detail and saves it through SessionCache.
   */
  public Observable<Response<BaseModel<DcmReportDetail>>> fetchReportDetail(DocIndex docIndex, String docRowkey) {
    return OkGo
        .<BaseModel<DcmReportDetail>>post(ApiEndpoints.buildUrl(ApiEndpoints.dcmStream[0]))
        .headers("api-version", ApiEndpoints.dcmStream[1])
        .upJson(RequestBuilder.buildSecureRequest(buildReportParams(docIndex, docRowkey)))
        .converter(new DcmReportCallback(this))
        .adapt(new ObservableResponse<BaseModel<DcmReportDetail>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilDestroy());
  }
}
