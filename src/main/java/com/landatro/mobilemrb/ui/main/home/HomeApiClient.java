/*
 * Wraps the home screen's server calls as RxJava Observables. Each public method either builds its
 * body with one of the private parameter helpers or takes a ready map from the caller, then posts
 * it through the shared chain with a converter class of its own. Only getAds, getPubServices and
 * getNotices emit the whole OkGo Response; the rest emit just the parsed BaseModel. Bodies are
 * built when a method is called, not when its Observable is subscribed. So the current-user
 * lookups and the PayFlags and SPUtils writes in the helpers happen at once, even if nothing
 * subscribes.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okrx2.adapter.ObservableResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.ui.main.home.member.bean.PageInfoOfpatientHospital;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.Advert;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.AisNotice;
import com.landatro.mociremrb.bean.DynamicRecord;
import com.landatro.mociremrb.bean.IndexMsgVo;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.RequestHelper;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.PayFlags;
import com.zhuxing.baseframe.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the home screen requests. Every method uses the same chain: the path from index 0 of an
 * ApiEndpoints entry, the "api-version" header from index 1, a body wrapped by
 * RequestBuilder.buildSecureRequest, and a per-endpoint converter. Work runs on the io
 * scheduler and results arrive on the main thread.
 */
public class HomeApiClient extends RequestHelper {
    /**
     * The fragment goes to RequestHelper, which supplies the bindUntilDestroy transformer that
     * every method here composes onto its Observable.
     */
    public HomeApiClient(RxFragment fragment) {
        super(fragment);
    }

    /**
     * 获取广告
     */
    public Observable<Response<BaseModel<List<Advert>>>> getAds(CacheMode mode) {
        // The cache key is fixed, so all callers share one stored copy. With cacheTime -1 that
        // copy never expires. The caller's mode decides whether the cache or the network is read.
        // ObservableResponse emits the whole Response, not just the body.
        return OkGo.<BaseModel<List<Advert>>>post(ApiEndpoints.buildUrl(ApiEndpoints.ads[0]))
                .headers("api-version", ApiEndpoints.ads[1])
                .cacheKey("GET_ADS").cacheMode(mode).cacheTime(-1)
                .upJson(RequestBuilder.buildSecureRequest(buildAppUserParams()))
                .converter(new AdvertObserver(this))
                .adapt(new ObservableResponse<BaseModel<List<Advert>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<List<Advert>>>>bindUntilDestroy());
    }

    /**
     * 获取公共服务列表
     */
    public Observable<Response<BaseModel<List<AisAppPubService>>>>
                getPubServices(CacheMode mode) {
        // Unlike getAds and getNotices, the cache key carries the current user's id, so each user
        // gets a separate stored list; a user id of 42 gives the key GET_PUB_SERVICES_42.
        // BusinessApplication.getCurrentUser() is reached twice here, once for the key and once
        // inside buildAdParams, so a current user must be set before this runs.
        return OkGo.<BaseModel<List<AisAppPubService>>>post(ApiEndpoints.buildUrl(ApiEndpoints.homeServices[0]))
                .headers("api-version", ApiEndpoints.homeServices[1])
                .cacheKey("GET_PUB_SERVICES_" + BusinessApplication.getCurrentUser().getUserId())
                .cacheMode(mode).cacheTime(-1)
               .upJson(RequestBuilder.buildSecureRequest(buildAdParams()))
                .converter(new AppPubServiceObserver(this))
                .adapt(new ObservableResponse<BaseModel<List<AisAppPubService>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<List<AisAppPubService>>>>bindUntilDestroy());
    }

    /**
     * 获取通知
     */
    public Observable<Response<BaseModel<List<AisNotice>>>> getNotices(CacheMode mode) {
        // The fixed key GET_NOTES holds one stored list whichever user is current, although the
        // body from buildAdParams carries the current user's id as pUserId. The body matches
        // getPubServices; only the endpoint entry, cache key and converter differ.
        return OkGo.<BaseModel<List<AisNotice>>>post(ApiEndpoints.buildUrl(ApiEndpoints.notes[0]))
                .headers("api-version", ApiEndpoints.notes[1])
                .cacheKey("GET_NOTES").cacheMode(mode).cacheTime(-1)
                .upJson(RequestBuilder.buildSecureRequest(buildAdParams()))
                .converter(new NoticeObserver(this))
                .adapt(new ObservableResponse<BaseModel<List<AisNotice>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<BaseModel<List<AisNotice>>>>bindUntilDestroy());
    }

    /**
     * 获取患者列表
     */
    public Observable<BaseModel<List<Patient>>> getPatients() {
        // ObservableBody emits only the parsed body. The user id is read from
        // BusinessApplication when this is called, so a user must already be set.
        return OkGo.<BaseModel<List<Patient>>>post(ApiEndpoints.buildUrl(ApiEndpoints.patientList[0]))
                .headers("api-version", ApiEndpoints.patientList[1])
                .upJson(RequestBuilder.buildSecureRequest(buildUserIdParams()))
                .converter(new PatientListObserver(this))
                .adapt(new ObservableBody<BaseModel<List<Patient>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<List<Patient>>>bindUntilDestroy());
    }

    /**
     * 获取最近就诊记录
     */
    public Observable<BaseModel<List<VisitRecordL>>>
        getLatestRecords(String userId) {
        // The cache mode is fixed here: the network is tried first, and the copy stored under
        // "GET_LATEST_RECORD_" plus the user id is returned only when the request fails.
        return OkGo.<BaseModel<List<VisitRecordL>>>post(ApiEndpoints.buildUrl(ApiEndpoints.latestRecord[0]))
                .headers("api-version", ApiEndpoints.latestRecord[1])
               .cacheKey("GET_LATEST_RECORD_" + userId)
               .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).cacheTime(-1)
                .upJson(RequestBuilder.buildSecureRequest(buildUserParams(userId)))
                .converter(new VisitRecordObserver(this))
                .adapt(new ObservableBody<BaseModel<List<VisitRecordL>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<List<VisitRecordL>>>bindUntilDestroy());
    }

    /**
     * Posts an order id to the appointAlipay entry. The parameter map is built while the argument
     * list is evaluated, so PayFlags is switched on as soon as this method returns its Observable,
     * before any subscription.
     */
    public Observable<BaseModel<WxPayInfo>>
        requestAppointAlipay(String orderId) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.appointAlipay[0]))
                .headers("api-version", ApiEndpoints.appointAlipay[1])
                .upJson(RequestBuilder.buildSecureRequest(buildAlipayParams(orderId)))
                .converter(new WxPayInfoObserver(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * The caller's map goes to buildSecureRequest unchanged and nothing is added here, so it must
     * already hold every field the endpoint expects. The map-taking WeChat and pay-status methods
     * below have this same shape and differ only in the ApiEndpoints entry they read and the
     * converter class they attach.
     */
    public Observable<BaseModel<WxPayInfo>> requestApplWechatPay(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.applWechatPay[0]))
                .headers("api-version", ApiEndpoints.applWechatPay[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber1(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Same shape as requestApplWechatPay, posting to the appointWechatPay entry and parsing with
     * WxPayInfoSubscriber2.
     */
    public Observable<BaseModel<WxPayInfo>>
        requestAppointWechatPay(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.appointWechatPay[0]))
                .headers("api-version", ApiEndpoints.appointWechatPay[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber2(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Posts the caller's map to appointUpdatePayStatus; the reply is read into the same
     * BaseModel<WxPayInfo> type as the pay requests.
     */
    public Observable<BaseModel<WxPayInfo>>
        updateAppointPayStatus(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.appointUpdatePayStatus[0]))
                .headers("api-version", ApiEndpoints.appointUpdatePayStatus[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber3(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Posts the caller's map to the tranlogWechatPay entry and parses the reply with
     * WxPayInfoSubscriber4.
     */
    public Observable<BaseModel<WxPayInfo>>
        requestTranlogWechatPay(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.tranlogWechatPay[0]))
                .headers("api-version", ApiEndpoints.tranlogWechatPay[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber4(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Posts to tranlogUpdatePayStatus with WxPayInfoSubscriber5; as with the other map-taking
     * methods, the map is sent exactly as given.
     */
    public Observable<BaseModel<WxPayInfo>>
        updateTranlogPayStatus(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.tranlogUpdatePayStatus[0]))
                .headers("api-version", ApiEndpoints.tranlogUpdatePayStatus[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber5(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Reads the updatePaymentStatus entry for both path and api-version header and parses with
     * WxPayInfoSubscriber6.
     */
    public Observable<BaseModel<WxPayInfo>>
        updatePaymentStatus(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.updatePaymentStatus[0]))
                .headers("api-version", ApiEndpoints.updatePaymentStatus[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber6(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Posts to nursingUpdatePayStatus with WxPayInfoSubscriber7; this one takes a ready map, while
     * requestNursingAlipay below builds its own body.
     */
    public Observable<BaseModel<WxPayInfo>>
        updateNursingPayStatus(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.nursingUpdatePayStatus[0]))
                .headers("api-version", ApiEndpoints.nursingUpdatePayStatus[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber7(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Takes a JSON string instead of a map; buildNurseCostParams parses it and records costType in
     * SPUtils before the request exists. For the text {"costType":"2","orderId":"A1"} the body
     * holds alipayAppid, costType "2", orderId "A1" and payOrigin "1", and nurseCostType is saved
     * as "2".
     */
    public Observable<BaseModel<WxPayInfo>>
        requestNursingAlipay(String json) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.nursingAlipay[0]))
                .headers("api-version", ApiEndpoints.nursingAlipay[1])
                .upJson(RequestBuilder.buildSecureRequest(buildNurseCostParams(json)))
                .converter(new WxPayInfoSubscriber8(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Unlike requestNursingAlipay, this takes a ready map, so buildNurseCostParams is not run and
     * the nurseCostType value in SPUtils is left as it was.
     */
    public Observable<BaseModel<WxPayInfo>>
        requestNursingWechatPay(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.nursingWechatPay[0]))
                .headers("api-version", ApiEndpoints.nursingWechatPay[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber9(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Posts the caller's map to the consultWechatPay entry with WxPayInfoSubscriber10;
     * requestConsultWechatPayAlt below sends a map to a different entry.
     */
    public Observable<BaseModel<WxPayInfo>>
        requestConsultWechatPay(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.consultWechatPay[0]))
                .headers("api-version", ApiEndpoints.consultWechatPay[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSubscriber10(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * Differs from requestConsultWechatPay only in the consultWechatPayAlt entry and the
     * WxPayInfoSecondObserver converter; the api-version header comes from that entry too, so the
     * two calls can differ in version as well as path.
     */
    public Observable<BaseModel<WxPayInfo>>
    requestConsultWechatPayAlt(HashMap<String, Object> params) {
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.consultWechatPayAlt[0]))
                .headers("api-version", ApiEndpoints.consultWechatPayAlt[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayInfoSecondObserver(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    public Observable<BaseModel<WxPayInfo>>
    requestConsultAlipay(String orderId) {
        // This uses the same body as requestAppointAlipay, including the PayFlags side effect, but
        // targets consultAlipay.
        return OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(ApiEndpoints.consultAlipay[0]))
                .headers("api-version", ApiEndpoints.consultAlipay[1])
                .upJson(RequestBuilder.buildSecureRequest(buildAlipayParams(orderId)))
                .converter(new WxPayInfoThirdObserver(this))
                .adapt(new ObservableBody<BaseModel<WxPayInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<WxPayInfo>>bindUntilDestroy());
    }

    /**
     * The user id comes from the argument rather than from the current user, and
     * buildHospitalUserParams adds the hospital number from AppUtils at call time, so the body
     * follows whatever hospital AppUtils holds when this is called.
     */
    public Observable<BaseModel<List<DynamicRecord>>> getDynamicRecords(String uid) {
        return OkGo.<BaseModel<List<DynamicRecord>>>post(ApiEndpoints.buildUrl(ApiEndpoints.dynamicList[0]))
                .headers("api-version", ApiEndpoints.dynamicList[1])
                .upJson(RequestBuilder.buildSecureRequest(buildHospitalUserParams(uid)))
                .converter(new DynamicRecordObserver(this))
                .adapt(new ObservableBody<BaseModel<List<DynamicRecord>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<List<DynamicRecord>>>bindUntilDestroy());
    }

    /**
     * Builds its body inline rather than through a helper; it uses the key appCode, as
     * buildHospitalUserParams does, where buildUserIdParams uses app.
     */
    public Observable<BaseModel<List<IndexMsgVo>>> getIndexMessages() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "600012_1");
        // Read at call time; a current user must exist, or getUserId is called on null.
        param.put("userId", BusinessApplication.getCurrentUser().getUserId());
        return OkGo.<BaseModel<List<IndexMsgVo>>>post(ApiEndpoints.buildUrl(ApiEndpoints.indexMsg[0]))
                .headers("api-version", ApiEndpoints.indexMsg[1])
                .upJson(RequestBuilder.buildSecureRequest(param))
                .converter(new IndexMsgObserver(this))
                .adapt(new ObservableBody<BaseModel<List<IndexMsgVo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<List<IndexMsgVo>>>bindUntilDestroy());
    }

    /**
     * 医院服务列表
     */
    public Observable<BaseModel<PageInfoOfpatientHospital>>
        getHospitalServices(String serviceCode) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "600012_1");
        // Always asks for page 1 with 20 entries; there is no paging argument, so entries past the
        // first 20 are never requested through this method.
        param.put("pageNum", 1);
        param.put("pageSize", 20);
        param.put("serviceCode", serviceCode);
        return OkGo
                .<BaseModel<PageInfoOfpatientHospital>>post(ApiEndpoints.buildUrl(ApiEndpoints.hospitalByServiceCode[0]))
                .headers("api-version", ApiEndpoints.hospitalByServiceCode[1])
                .upJson(RequestBuilder.buildSecureRequest(param))
                .converter(new HospitalPageObserver(this))
                .adapt(new ObservableBody<BaseModel<PageInfoOfpatientHospital>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<PageInfoOfpatientHospital>>bindUntilDestroy());

    }

    /**
     * This is shared by requestAppointAlipay and requestConsultAlipay. PayFlags is enabled as a side
     * effect even if the request later fails. payOrigin is always "1".
     */
    private HashMap<String, Object> buildAlipayParams(String orderId) {
        PayFlags.setEnabled(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("alipayAppid", "YOUR_ALIPAY_APP_ID");
        params.put("orderId", orderId);
        params.put("payOrigin", "1");
        return params;
    }

    private HashMap<String, Object> buildNurseCostParams(String json) {
        // json must be JSON object text; getString gives null for a missing costType or orderId,
        // and that null is what goes into the body and into SPUtils.
        JSONObject jsonObject = JSON.parseObject(json);
        String nurseCostType = jsonObject.getString("costType");
        // The cost type is saved before the request is even built, so the stored value reflects
        // the latest attempt whether or not the payment later succeeds.
        SPUtils.getInstance().put("nurseCostType", nurseCostType);
        String orderId = jsonObject.getString("orderId");

        HashMap<String, Object> params = new HashMap<>();
        params.put("alipayAppid", "YOUR_ALIPAY_APP_ID");
        params.put("costType", nurseCostType);
        params.put("orderId", orderId);
        params.put("payOrigin", "1");
        return params;
    }

    /**
     * Used by getLatestRecords; the user id comes from the caller, and the app code goes under the
     * key app.
     */
    private Map<String, Object> buildUserParams(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("userId", userId);
        return map;
    }

    /**
     * Used only by getDynamicRecords.
     */
    private Map<String, Object> buildHospitalUserParams(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "600012_1");
        map.put("userId", userId);
        map.put("hospitalNo", AppUtils.getHospitalNo());
        return map;
    }

    /**
     * Used by getAds; it holds no user id, so the body is the same for every user, which matches
     * the fixed GET_ADS cache key. appUserType is stored as an int, unlike the string values
     * around it.
     */
    private Map<String, Object> buildAppUserParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("appVersion", "1.9.1");
        map.put("plat", "AD");
        map.put("locationCode", "Homepage");
        map.put("appUserType", 1);
        return map;
    }

    /**
     * Used by getPubServices and getNotices, not by getAds. Beside the fields shared with
     * buildAppUserParams it adds targetApp and the current user's id as pUserId, and leaves out
     * appUserType.
     */
    private Map<String, Object> buildAdParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("appVersion", "1.9.1");
        map.put("locationCode", "Homepage");
        map.put("plat", "AD");
        map.put("targetApp", "600012_2");
        map.put("pUserId", BusinessApplication.getCurrentUser().getUserId());
        return map;
    }

    /**
     * Used by getPatients; the user id is read from BusinessApplication each time, unlike
     * buildUserParams, which takes it as an argument.
     */
    private Map<String, Object> buildUserIdParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("userId", BusinessApplication.getCurrentUser().getUserId());
        return map;
    }
}
