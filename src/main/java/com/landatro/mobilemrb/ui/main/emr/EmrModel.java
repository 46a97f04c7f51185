/*
 * Builds the Rx requests for the EMR screens: visit-type statistics, hospitals, patients, report
 * types, and paged document, internet EMR and visit record indexes. Each one POSTs
 * RequestBuilder.buildSecureRequest(params) as JSON to the path in element 0 of an ApiEndpoints
 * array, with element 1 as the api-version header. Each parses through its own converter, runs on
 * the io scheduler and delivers on the main thread. Cached calls try the network first and fall
 * back to a never-expiring entry on failure. Entries are keyed by the current user's id, by
 * patient pid for first pages, or by a fixed name.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.bean.StatisticVisitType;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.cache.CacheMode;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class EmrModel extends RequestHelper {

    /**
     * Either a fragment or an activity can host the requests, and both are handed to
     * RequestHelper.
     */
    public EmrModel(RxFragment context) {
        super(context);
    }

    public EmrModel(BaseMvpActivity context) {
        super(context);
    }

    /**
     * 查询就诊类型统计
     */
    public Observable<Response<BaseModel<List<StatisticVisitType>>>> queryStatisticVisitTypes(
            Map<String, Object> params) {
        // The key gets the signed-in user's id appended, so each user has a separate fallback
        // entry. The network is tried first and the stored reply is used only when it fails. A
        // cacheTime of -1 is OkGo's never-expire value, so fallback data can be of any age.
        return OkGo.<BaseModel<List<StatisticVisitType>>>post(ApiEndpoints.buildUrl(ApiEndpoints.statisticVisitType[0]))
                .headers("api-version", ApiEndpoints.statisticVisitType[1])
                .cacheKey(buildCacheKey("STATISTIC_VISIT_TYPE"))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new StatisticVisitTypeCallback(this))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<List<StatisticVisitType>>>>bindUntilDestroy());
    }

    /**
     * 查询医院信息列表
     */
    public Observable<Response<BaseModel<List<HospitalInfoVo>>>> queryHospitalInfo(
            Map<String, Object> params) {
        // Same network-first scheme as the statistics query, keyed QUERY_HOSPITAL_BY_PID plus the
        // user id.
        return OkGo.<BaseModel<List<HospitalInfoVo>>>post(ApiEndpoints.buildUrl(ApiEndpoints.hospitalByPid[0]))
                .headers("api-version", ApiEndpoints.hospitalByPid[1])
                .cacheKey(buildCacheKey("QUERY_HOSPITAL_BY_PID"))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new HospitalInfoListCallback(this))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<List<HospitalInfoVo>>>>bindUntilDestroy());
    }

    /**
     * 查询患者列表
     */
    public Observable<Response<BaseModel<List<Patient>>>> queryPatientList(Map<String, Object> params) {
        // Same scheme, keyed QUERY_PATIENT_LIST plus the user id.
        return OkGo.<BaseModel<List<Patient>>>post(ApiEndpoints.buildUrl(ApiEndpoints.patientList[0]))
                .headers("api-version", ApiEndpoints.patientList[1])
                .cacheKey(buildCacheKey("QUERY_PATIENT_LIST"))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new PatientListCallback(this))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<List<Patient>>>>bindUntilDestroy());
    }

    /**
     * 报告类型
     */
    public Observable<Response<BaseModel<List<ReportType>>>> queryReportTypes(
            Map<String, Object> params) {
        // Unlike the calls above, the key carries no user id, so one cached list serves every
        // account on the device.
        return OkGo.<BaseModel<List<ReportType>>>post(ApiEndpoints.buildUrl(ApiEndpoints.reportTypeView[0]))
                .headers("api-version", ApiEndpoints.reportTypeView[1])
                .cacheKey("QUERY_REPORT_TYPE_VIEW")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new ReportTypeListCallback(this))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<List<ReportType>>>>bindUntilDestroy());
    }

    /**
     * 查询文书索引分页，第一页读写缓存
     */
    public Observable<Response<BaseModel<PageInfoOfDocIndex>>> queryDocIndexPage(
            Map<String, Object> params) {
        // Only page 1 is cached, keyed by the patient pid. Later pages set no cache key, mode or
        // time of their own and parse with DocIndexPageSecondCallback.
        if (isFirstPage(params)) {
            return OkGo.<BaseModel<PageInfoOfDocIndex>>post(ApiEndpoints.buildUrl(ApiEndpoints.docIndexPage[0]))
                    .headers("api-version", ApiEndpoints.docIndexPage[1])
                    .cacheKey(buildCacheKey("QUERY_DOC_INDEX_PAGE", params))
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheTime(-1L)
                    .upJson(RequestBuilder.buildSecureRequest(params))
                    .converter(new DocIndexPageCallback(this))
                    .adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<BaseModel<PageInfoOfDocIndex>>>bindUntilDestroy());
        } else {
            return OkGo.<BaseModel<PageInfoOfDocIndex>>post(ApiEndpoints.buildUrl(ApiEndpoints.docIndexPage[0]))
                    .headers("api-version", ApiEndpoints.docIndexPage[1])
                    .upJson(RequestBuilder.buildSecureRequest(params))
                    .converter(new DocIndexPageSecondCallback(this))
                    .adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<BaseModel<PageInfoOfDocIndex>>>bindUntilDestroy());
        }
    }

    /**
     * 互联网门诊病历
     */
    public Observable<Response<BaseModel<PageInfoOfInternetEmrIndex>>> queryInternetEmrIndexPage(
            Map<String, Object> params) {
        // Same split as the document index: page 1 is cached per pid and parsed by
        // EmrIndexConverter, while later pages go uncached through InternetEmrIndexCallback.
        if (isFirstPage(params)) {
            return OkGo.<BaseModel<PageInfoOfInternetEmrIndex>>post(ApiEndpoints.buildUrl(ApiEndpoints.medicalRecordPage[0]))
                    .headers("api-version", ApiEndpoints.medicalRecordPage[1])
                    .cacheKey(buildCacheKey("QUERY_MEDICAL_RECORD_PAGE", params))
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheTime(-1L)
                    .upJson(RequestBuilder.buildSecureRequest(params))
                    .converter(new EmrIndexConverter(this))
                    .adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<BaseModel<PageInfoOfInternetEmrIndex>>>bindUntilDestroy());
        } else {
            return OkGo.<BaseModel<PageInfoOfInternetEmrIndex>>post(ApiEndpoints.buildUrl(ApiEndpoints.medicalRecordPage[0]))
                    .headers("api-version", ApiEndpoints.medicalRecordPage[1])
                    .upJson(RequestBuilder.buildSecureRequest(params))
                    .converter(new InternetEmrIndexCallback(this))
                    .adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<BaseModel<PageInfoOfInternetEmrIndex>>>bindUntilDestroy());
        }
    }

    /**
     * 查询就诊列表
     */
    public Observable<Response<BaseModel<PageInfoOfVisitRecord>>> queryVisitRecordPage(Map<String, Object> params) {
        // Both branches share one api-version value.
        String apiVersion = ApiEndpoints.visitRecordPage[1];
        if (isFirstPage(params)) {
            return OkGo.<BaseModel<PageInfoOfVisitRecord>>post(ApiEndpoints.buildUrl(ApiEndpoints.visitRecordPage[0]))
                    .headers("api-version", apiVersion)
                    .cacheKey(buildCacheKey("QUERY_VISIT_RECORD_PAGE", params))
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheTime(-1L)
                    .upJson(RequestBuilder.buildSecureRequest(params))
                    .converter(new VisitRecordPageCallback(this))
                    .adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<BaseModel<PageInfoOfVisitRecord>>>bindUntilDestroy());
        } else {
            // Later pages ask for NO_CACHE explicitly, so they neither read nor write a cache
            // entry.
            return OkGo.<BaseModel<PageInfoOfVisitRecord>>post(ApiEndpoints.buildUrl(ApiEndpoints.visitRecordPage[0]))
                    .headers("api-version", apiVersion)
                    .cacheMode(CacheMode.NO_CACHE)
                    .upJson(RequestBuilder.buildSecureRequest(params))
                    .converter(new VisitRecordPageSecondCallback(this))
                    .adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<BaseModel<PageInfoOfVisitRecord>>>bindUntilDestroy());
        }
    }

    /**
     * A missing pageNum counts as page 1, and a present one is read as an Integer. {"pageNum":1}
     * or no key gives true; {"pageNum":3} gives false. params must be non-null.
     */
    private boolean isFirstPage(Map<String, Object> paramMap) {
        boolean isFirstPage = true;
        int pageNum = 1;
        if (paramMap.containsKey("pageNum")) {
            try {
                pageNum = (int) paramMap.get("pageNum");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Any value other than 1, including 0 or a negative number, counts as a later page.
        if (pageNum != 1) {
            isFirstPage = false;
        }
        return isFirstPage;
    }

    /**
     * Appends the current user id with no separator: prefix QUERY_PATIENT_LIST and id u7 give
     * QUERY_PATIENT_LISTu7. With no current user, the bare prefix is used.
     */
    private String buildCacheKey(String prefix) {
        String cacheKey = prefix;
        if (BusinessApplication.getCurrentUser() != null) {
            cacheKey += BusinessApplication.getCurrentUser().getUserId();
        }
        return cacheKey;
    }
    
    private String buildCacheKey(String prefix, Map<String, Object> params) {
        String cacheKey = prefix;
        // Only pid enters the key, so first-page requests for one pid that differ in filters or
        // page size share one entry. Without pid the bare prefix is used, and a pid mapped to null
        // appends the text null.
        if (params.containsKey("pid")) {
            String pid = (String) params.get("pid");
            cacheKey += pid;
        }
        return cacheKey;
    }

}
