/*
 * Bridges a React Native JavaScript layer to native Android features. JavaScript calls the methods
 * marked @ReactMethod: operateNative dispatches on a flag string, the blocking methods return
 * signed parameters, base64 images and decrypted text directly, and faceRecognition and
 * startQrcodeScanner report back through a Promise. Most operateNative branches do not answer
 * JavaScript directly. They post EventBus messages to native subscribers, start activities, or
 * call helpers such as MapNavigator and BusinessFacade. Native code reaches JavaScript through
 * device events: static helpers use the static mReactContext set by the constructor, and
 * sendSearchMap emits POI search results. The field aroundLatLng is shared across nearby searches.
 */
package com.landatro.mobilemrb.rn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mobilemrb.amap.LocationSearchHelper;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.common.business.ShareManager;
import com.landatro.mobilemrb.common.business.map.MapNavigator;
import com.landatro.mobilemrb.dialog.LocationPermissionDialogs;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.emr.dcmScan.DcmImageShowActivity;
import com.landatro.mobilemrb.ui.main.home.camera.CameraActivity;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.bean.DoctorInfo;
import com.landatro.mociremrb.bean.Liocation;
import com.landatro.mociremrb.bean.MapInfo;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.PoiGSearch;
import com.landatro.mociremrb.bean.PoiResultMap;
import com.landatro.mociremrb.bean.RNPicInfo;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.api.sign.SignUtils;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.CommonParams;
import com.landatro.mociremrb.config.AppSettings;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.internal.LinkedTreeMap;
import com.belrirel.fsyy.R;
import com.lzy.okgo.request.PostRequest;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.Base64Utils;
import com.zhuxing.baseframe.utils.CacheManager;
import com.zhuxing.baseframe.utils.FileUtils;
import com.zhuxing.baseframe.utils.ImageUtils;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.zhuxing.baseframe.utils.PermissionUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.TimeUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import org.greenrobot.eventbus.EventBus;

import base.blacklist.ui.dialog.BlacklistDialog;
import app.base.lib.common.ui.util.ActivityStack;
import support.base.event.bus.rx.RxEvent;
import support.base.event.bus.rx.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 原生接口
 */
public class MocireApp extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Static so that the static emitter helpers can reach the bridge without an instance; each new
     * module instance overwrites it, so the most recently constructed module's context is the one
     * used.
     */
    public static ReactApplicationContext mReactContext;
    Promise mPromise;

    /**
     * Returns null until a module has been constructed; couselingPayReSultDeal and commonHeahBack
     * check for that and skip emitting, while sendSearchMap calls it without a check.
     */
    public static ReactContext getReactContext() {
        return mReactContext;
    }


    /**
     * Java runs the field initializers, including the ScanResultListener for
     * activityEventListener, after super() and before the rest of this body, so the listener
     * registered here is already non-null.
     */
    public MocireApp(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        reactContext.addActivityEventListener(activityEventListener);
    }


    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks every
        // JavaScript caller.
        return "MocireApp";
    }


    private void showReLoginDialog(String message) {
        // An empty or null message is normalised to null before it reaches the expired-login
        // dialog helper, so the helper never receives an empty string.
        String msg = TextUtils.isEmpty(message)?null:message;
        AppUtils.showLoginExpiredDialog(getCurrentActivity(),BusinessApplication.getCurrentUser(),null,msg);
    }

    /** 根据图片地址，获取base64编码
     * @param url 图片地址
     * @return bas64
     */
    @ReactMethod
    public static String getBitmapFromUrl(String url){

        // Runs on the caller's thread and blocks for the whole download. The body is read fully
        // into memory, decoded to a Bitmap and re-encoded by bitmapToBase64 as a JPEG at quality
        // 100. A malformed URL, an I/O error or bytes that are not an image leave bmp null, and
        // the method then returns null rather than throwing.
        Bitmap bmp = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl.openConnection();

            inputStream = conn.getInputStream();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

            // getBytes reads until end of stream, so the whole response is buffered before
            // decoding begins.
            byte[] input = getBytes(inputStream);

            // decodeByteArray returns null when the bytes are not a decodable image, which makes
            // the final result null.
            bmp = BitmapFactory.decodeByteArray(input, 0, input.length);

            bufferedInputStream.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed and the connection released in finally, so they are freed on
            // both the success path and the exception paths above.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        //压缩图片
        return bitmapToBase64(bmp);
    }

    /**
     * Copies a stream into a byte array in 1024-byte chunks until read returns -1. For a 2500-byte
     * body the reads yield 1024, 1024 and 452 bytes, and the result holds 2500 bytes. The stream
     * is not closed here; the caller owns it.
     */
    public static byte[] getBytes(InputStream is) throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int len;

        int size = 1024;

        byte[] buf;

        buf = new byte[size];

        while ((len = is.read(buf, 0, size)) != -1){
            bos.write(buf, 0, len);
            bos.flush();
        }

        return bos.toByteArray();
    }



    /**
     * bitmap转base64字符串
     * @param bitmap
     * @return
     */
    private static String bitmapToBase64(Bitmap bitmap) {

        // Returns null for a null bitmap. Otherwise the bitmap is compressed as JPEG at quality
        // 100, so any alpha channel is lost. The output is encoded with Base64.DEFAULT, which
        // inserts line breaks roughly every 76 characters and ends with a newline, so JavaScript
        // receives a wrapped string.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 打开APP
     *
     * @param activity     上下文
     * @param packageName 包名
     */
    public static void launchApp(Context activity, String packageName) {
        // getLaunchIntentForPackage yields an intent only for an installed package that has a
        // launcher activity, so the package must meet both conditions before this is called.
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        activity.startActivity(intent);
    }


    /**
     * Always emits under the name PaySucceed whatever the code value is, so JavaScript must read
     * the result field to learn the outcome. The event carries result and requestOrderId.
     */
    public static void couselingPayReSultDeal(String code, String tid) {

        WritableMap userInfo = Arguments.createMap();
        userInfo.putString("result",code);
        userInfo.putString("requestOrderId",tid);
        if (getReactContext() != null) {
            getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("PaySucceed", userInfo);
        }
    }


    /**
     * Emits a device event whose name is eventKey itself. "Bluetooth" copies date, height, low and
     * heat, and "BluetoothBlood" copies the four blood-sugar fields. Any other key emits an empty
     * map under its own name. A field missing from data comes through as null, because fastjson's
     * getString returns null for absent keys.
     */
    public static void commonHeahBack(String eventKey, String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        WritableMap userInfo = Arguments.createMap();
        switch (eventKey) {
            case "Bluetooth":
                String date = jsonObject.getString("date");
                String height = jsonObject.getString("height");
                String low = jsonObject.getString("low");
                String heat = jsonObject.getString("heat");
                userInfo.putString("date",date);
                userInfo.putString("height",height);
                userInfo.putString("low",low);
                userInfo.putString("heat",heat);
                break;

            case "BluetoothBlood":
                String bloodSugarVal = jsonObject.getString("bloodSugarVal");
                String measuringTime = jsonObject.getString("measuringTime");
                String measuringPoint = jsonObject.getString("measuringPoint");
                String dataResource = jsonObject.getString("dataResource");
                userInfo.putString("bloodSugarVal",bloodSugarVal);
                userInfo.putString("measuringTime",measuringTime);
                userInfo.putString("measuringPoint",measuringPoint);
                userInfo.putString("dataResource",dataResource);
                break;
        }
        if (getReactContext() != null) {
            getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventKey, userInfo);
        }
    }

    /**
     * RN调用原生功能
     * @param flag 功能标识
     * @param json 参数
     */
    @SuppressLint("WrongConstant")
    @ReactMethod
    public void operateNative(String flag, String json) {
        // Flags are matched exactly and case-sensitively; an unknown flag falls through the switch
        // and is ignored without any reply. The flag must be non-null, because a switch on a
        // String calls hashCode on it.
        switch (flag) {
            case "loginOutAction":  //点击注销跳转到登录页
                this.loginOutAction();
                break;
            case "changeMobile":  //修改手机号的RN回调
                this.changeMobileAction(json);
                break;
            case "singleAppLogin":  //用户在其他终端登录
                this.singleAppLoginAction(json);
                break;
            case "changeMemberInfoList":  //变更会员后的回调
                // The EventBus message keys used in this switch must match what native subscribers
                // listen for; a renamed key is silently dropped because no subscriber receives it.
                EventBus.getDefault().post(new MessageEvent("changeMemberInfoList", json));
                break;
            case "addOrDeleteCard":  //添加或删除卡片
                EventBus.getDefault().post(new MessageEvent("addOrDeleteCard", json));
                break;
            case "dcmScan": //原生扫描DCM图片
                this.scanReportDCM(json);
                break;
            case "ShareReport":  //分享报告的接口
                // getCurrentActivity returns null when no React activity is attached, so flags
                // that open UI depend on a JavaScript page being in the foreground.
                ShareManager.getInstance().share(getCurrentActivity(), json);
                break;
            case "feedBack":  //意见反馈
                BusinessUtil.openFeedbackActivity(getCurrentActivity());
                break;
            case "sendShareParms":
                // Stores the pid and patient name from the parsed DoctorInfo as the current
                // patient; empty or unparsable JSON leaves the stored patient unchanged.
                if (!TextUtils.isEmpty(json)) {
                    DoctorInfo doctorInfo = JsonUtil.fromJson(json, DoctorInfo.class);
                    if (doctorInfo != null) {
                        AppUtils.saveCurrentPatient(doctorInfo.getPid(),
                                doctorInfo.getPatientName());
                    }
                }
                break;
            case "ticketError":
                // Shows the expired-login dialog, using the JSON payload as its message text.
                this.showReLoginDialog(json);
                break;
            case "openCamera":
                // Starts CameraActivity from the current activity, so it is pushed onto the React
                // page's task.
                getCurrentActivity().startActivity(new Intent(getCurrentActivity(), CameraActivity.class));
                break;
            case "callMap":
                this.callMap(json);
                break;
            case "callMapWithLocation":
                this.callMapWithLocation(json);
                break;
            case "Evaluate":
                this.handleEvaluate(json);
                break;
            case "reloadMyDynamicList":
                EventBus.getDefault().post(new MessageEvent("reloadMyDynamicList", json));
                break;
            case "hud":
                if (!TextUtils.isEmpty(json)) {
                    ToastUtils.showToast(json);
                }
                break;
            case "counseling":
                BusinessFacade.getInstance().openUrlInActivity(getCurrentActivity(),json);
                break;
            case "consultCallback":
                BusinessFacade.getInstance().logEvent(json);
                break;
            case "weixinPrescription": //处方相关
                // Each payment flag of this kind is gated twice. If the configuration disables the
                // payment, nothing happens and no toast is shown. If the package com.tencent.mm is
                // missing, only a toast appears. The raw JSON is forwarded unchanged under a
                // flow-specific EventBus key.
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        EventBus.getDefault().post(new MessageEvent("wxPayImxpai", json));
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "weixinMedicarePrescription":  //医保账户微信支付
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        // Same gating as the other payment flags; only the EventBus key differs,
                        // which sends the payload to the medical-insurance handler.
                        EventBus.getDefault().post(new MessageEvent("wxYBPayImxpai", json));
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "weixinInspection":  //检验报告
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        // Same gating; the key routes the payload to the inspection-report payment
                        // subscriber.
                        EventBus.getDefault().post(new MessageEvent("wxPayInsupecImxpai", json));
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "weixinH5Prescription":  //微信支付
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        // Same gating; the key routes the payload to the H5 payment subscriber.
                        EventBus.getDefault().post(new MessageEvent("wxPayH5Imxpai", json));
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "weixinNurService": //护理预约微信支付
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        // Same gating; the key routes the payload to the nursing-appointment
                        // payment subscriber.
                        EventBus.getDefault().post(new MessageEvent("wxPayNursexpai", json));
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "WXPay_PreRegistry": //预约挂号微信
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        // Same gating; the key routes the payload to the registration payment
                        // subscriber.
                        EventBus.getDefault().post(new MessageEvent("wxPaySubxpai", json));
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "alipayPrescription":  //阿里支付
                // The flags for this payment path check only the configuration switch; unlike the
                // flags above, no app-installed check is made before posting.
                if (BusinessFacade.getInstance().isAliPayEnabled()) {
                    EventBus.getDefault().post(new MessageEvent("aliPayImxpai", json));
                }
                break;
            case "alipayNurService": //护理预约支付宝支付
                if (BusinessFacade.getInstance().isAliPayEnabled()) {
                    EventBus.getDefault().post(new MessageEvent("aliPayNursexpai", json));
                }
                break;
            case "AliPay_PreRegistry": //预约挂号支付宝
                if (BusinessFacade.getInstance().isAliPayEnabled()) {
                    EventBus.getDefault().post(new MessageEvent("aliPaySubxpai", json));
                }
                break;
            case "rongSubsequent":
                BusinessFacade.getInstance().openPage(getCurrentActivity(),json);
                break;
            case "closeNps":  //满意度关闭更新首页数据
                // Posts a Boolean true payload rather than the JSON string, so subscribers of
                // UPDATE_NPS must expect a Boolean.
                EventBus.getDefault().post(new MessageEvent("UPDATE_NPS", true));
                break;
            case "rongVistSequent":
                // The flag is recognised but does nothing.
                break;
            case "weixinAppointment":  //微信预约支付
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        // Same two-step gating as the other payment flags, with an
                        // appointment-specific EventBus key.
                        EventBus.getDefault().post(new MessageEvent("order_wxPayImxpai", json));
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "alipayAppointment":  //支付宝预约支付
                if (BusinessFacade.getInstance().isAliPayEnabled()) {
                    // Configuration-gated only, like the other flags of this payment path.
                    EventBus.getDefault().post(new MessageEvent("order_aliPayImxpai", json));
                }
                break;
            case "weixinCounseling":
                // Instead of posting an event, this flag opens a mini program directly. It passes
                // requestOrderId and fromType from the payload together with the device IP that
                // NetworkUtils reports.
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        //获取IP
                        String ipAddress = NetworkUtils.getIpAddress(true);
                        // The payload must be a JSON object containing requestOrderId and
                        // fromType; either one comes through as null when it is absent.
                        JSONObject rongObject = JSON.parseObject(json);
                        String requestOrderId = rongObject.getString("requestOrderId");
                        String wxName = rongObject.getString("fromType");
                        BusinessFacade.getInstance().openMiniProgram(getCurrentActivity(), requestOrderId,ipAddress,wxName);
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "alipayCounseling":
                if (BusinessFacade.getInstance().isAliPayEnabled()) {
                    // Configuration-gated only; the raw JSON is handed to BusinessFacade to open a
                    // page.
                    BusinessFacade.getInstance().openActivityPage(getCurrentActivity(),json);
                }
                break;
            case "patient_vote":
                // Passes the raw JSON to BusinessFacade.openScheme, with the current activity as
                // the Context.
                BusinessFacade.getInstance().openScheme((Context) getCurrentActivity(),json);
                break;
            case "callDrugStoreMap":
                // Picks the first installed map package in a fixed order: "baidu", then "gaode",
                // then "tencent". If none is installed, a toast is shown and the return ends
                // operateNative without calling medicineMap.
                MapNavigator mapNavigator = new MapNavigator(getCurrentActivity());
                String mapType = "";
                boolean isApp = MapNavigator.isAppInstalled(getCurrentActivity(), "com.baidu.BaiduMap");
                if (isApp) {
                    mapType = "baidu";
                } else {
                    boolean installAMap = MapNavigator.isAppInstalled(getCurrentActivity(), "com.autonavi.minimap");
                    if (installAMap) {
                        mapType = "gaode";
                    } else {
                        boolean appInstalled = MapNavigator.isAppInstalled(getCurrentActivity(), "com.tencent.map");
                        if (appInstalled) {
                            mapType = "tencent";
                        }else {
                            ToastUtils.showToast("请安装第三方地图方可导航");
                            return;
                        }
                    }
                }
                // A non-empty payload is parsed into MapInfo and routed by the chosen map type. An
                // empty payload only shows the no-destination toast.
                if (!TextUtils.isEmpty(json)){
                    medicineMap(mapType,JsonUtil.fromJson(json, MapInfo.class));
                }else{
                    ToastUtils.showToast("未匹配到目的地");
                }
                break;
            case "getLocationInfo":
                // When location services are off, the service dialog is shown and nothing is
                // posted. Otherwise both checkAppOp results must differ from 1 for the JSON to be
                // posted; if either equals 1, the permission dialog is shown instead.
                if (!PermissionUtils.isLocationEnabled(getCurrentActivity())) {
                    LocationPermissionDialogs.showLocationServiceDialog(getCurrentActivity());
                } else {
                    int isSDCard = PermissionUtils.checkAppOp(getCurrentActivity(), 2, "android:fine_location");
                    int permission = PermissionUtils.checkAppOp(getCurrentActivity(), 1, "android:fine_location");
                    if ((1 != isSDCard) && (1 != permission)) {
                        EventBus.getDefault().post(new MessageEvent("PRESCRI_PTION_EXPRESS", json));
                    } else {
                        LocationPermissionDialogs.showLocationPermissionDialog(getCurrentActivity());
                    }
                }
                break;
            case "getPOISearchList": //地图搜索
                // Parses the request into PoiGSearch and starts an asynchronous search.
                // sendSearchMap emits results under the same event name, getPOISearchList.
                PoiGSearch poi = JSON.parseObject(json, PoiGSearch.class);
                doSearchQuery(poi);
                break;
            case "WXPayMRPrint":
                // The app is registered with the pay helper before payOrderInfo is called, so that
                // order must be kept. The payment starts from BaseApplication.topActivity, not the
                // React current activity.
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        //注册微信
                        WeChatPayHelper.register(BaseApplication.getContext());
                        //微信支付
                        WeChatPayHelper.payOrderInfo(BaseApplication.topActivity, json);
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "ZJPayMRPrint":
                // Identical handling to WXPayMRPrint, including the configuration check, install
                // check and register-then-pay order.
                if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
                    //判断是否安装微信
                    if (MapNavigator.isAppInstalled(mReactContext,"com.tencent.mm")){
                        //注册微信
                        WeChatPayHelper.register(BaseApplication.getContext());
                        //微信支付
                        WeChatPayHelper.payOrderInfo(BaseApplication.topActivity, json);
                    }else{
                        ToastUtils.showToast("未检测到微信");
                    }
                }
                break;
            case "BluetoothLink":  //蓝牙设备连接,入参：1 表示血压，其他表示血糖
                // NEW_TASK is required because the intent is started from the application context
                // rather than from an activity.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the exact payload "1" selects the blood-pressure action; an empty, null or
                // any other value selects the blood-sugar action.
                if(!StringUtils.isEmpty(json) && json.equals("1")){
                    intent.setAction("com.belrirel.fsyy.medicineDevice.action.bloodpress");
                }else{
                    intent.setAction("medicineDevice.action.suger");
                }
                intent.addCategory("android.intent.category.DEFAULT");
                // Some installed activity must handle the chosen action with the DEFAULT category,
                // otherwise startActivity throws.
                BaseApplication.getContext().startActivity(intent);
                break;
            case "FollowUp":  //全量随访
                // The payload must hold a parmas field whose value parses as a JSON object. When
                // parmas is absent, nothing is started.
                JSONObject followJson = JSON.parseObject(json);
                JSONObject parmas =  JSON.parseObject(followJson.getString("parmas"));
                if(parmas != null){
                    String patientId = parmas.getString("patientId");
                    String param = parmas.getString("param");
                    Intent followUpIntent = new Intent(mReactContext, HtmlActivity.class);
                    // HtmlActivity receives the survey URL from the survey_url string resource,
                    // the fixed service code 10092, and the param value from parmas.
                    followUpIntent.putExtra("webUrl", AppSettings.get(R.string.survey_url));
                    followUpIntent.putExtra("serviceCode","10092");
                    followUpIntent.putExtra("param", param);
                    User user = BusinessApplication.getCurrentUser();
                    if(user != null){
                        followUpIntent.putExtra("patientId", user.getUserId()); //当前登录人的id
                    }
                    followUpIntent.putExtra("patientId", patientId);  //当前就诊人id
                    // NEW_TASK is set because mReactContext is not an activity context.
                    followUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mReactContext.startActivity(followUpIntent);
                }
                break;
            case "sendHealthRecord":  //添加健康记录
                LogUtils.log("健康记录=====" + json);
                // The health-record JSON is wrapped in an EventBusMessage with what set to 33 and
                // posted before the React page is closed.
                EventBusMessage messageEvent = new EventBusMessage();
                messageEvent.setWhat(33);
                messageEvent.setJsonData(json);
                EventBus.getDefault().post(messageEvent);
                this.finishReactActivity();
                break;
            case "judgeWhetherThereIsSelf":  //判断是否存在本人
                // The payload's isHaveSelf value is written onto the cached user and saved, then
                // showresetmember is posted. With no cached user the return ends operateNative, so
                // the save and the event are both skipped.
                JSONObject jsonObect = JSON.parseObject(json);
                if(jsonObect != null){
                    String isHaveSelf = jsonObect.getString("isHaveSelf");
                    User currentUser = SessionCache.getInstance().getCurrentUser();
                    if(currentUser == null){
                        return;
                    }
                    currentUser.setHaveSelf(isHaveSelf);
                    //保存新数据
                    SessionCache.getInstance().saveCurrentUser(currentUser);
                    EventBus.getDefault().post(new MessageEvent("showresetmember",true));
                }
                break;
            case "sendMobileMessage":
                // The payload is parsed into SendReMsg and shown in BlacklistDialog on the current
                // activity.
                SendReMsg sendReMsg = JSON.parseObject(json, SendReMsg.class);
                BlacklistDialog.show(getCurrentActivity(),sendReMsg);
                break;
            case "popRootView":
            case "popView":
                // Both flags finish the current React page. Before that, the payload popView_push
                // relaunches the app package when isAPPRunning reports false, so launching happens
                // ahead of finishing.
                if (!StringUtils.isEmpty(json)){
                    switch (json){
                        case "popView_push":
                            if (!isAPPRunning()){
                                launchApp(mReactContext,"com.belrirel.fsyy");
                            }
                            break;
                    }
                }
                this.finishReactActivity();
                break;
        }
    }

    /**
     * Reads the single top task through the ActivityManager of BaseApplication.topActivity, which
     * must be non-null. It returns true only when that task holds more than one activity, so a
     * task with 1 activity gives false. getRunningTasks is limited by the platform to the caller's
     * own tasks on newer Android versions.
     */
    public static boolean isAPPRunning() {
        ActivityManager am = (ActivityManager) BaseApplication.topActivity.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
        String topActivity = runningTaskInfo.topActivity.getPackageName();
        String Class = runningTaskInfo.topActivity.getClassName();
        String baseClass = runningTaskInfo.baseActivity.getClassName();
        int Number = runningTaskInfo.numActivities;
        if (Number > 1) {
            //进程存在
            return true;
        } else {
            return false;
        }
    }

    /**
     * 人脸识别
     */
    @ReactMethod
    public void faceRecognition(String faceinfo, Promise promise) {
        // The promise is handed through to initFaceVerify, which either passes it to
        // FaceLoginListener or rejects it if setup throws.
        initFaceVerify(mReactContext, faceinfo, promise);
    }

    /**
     * 初始化人脸识别
     */
    public static void initFaceVerify(Context context, String faceinfo, Promise promise) {
        // Builds the face-verification input from four payload fields and passes them by position
        // to the InputData constructor, so the argument order is significant. faceId becomes the
        // first argument and agreementNo the second. nonceStr is placed before the user id and
        // openApiSign after it. The cached "amapLocation" supplies coordinates, with fixed
        // fallback values used when nothing is cached.
        try {
            User user = BusinessApplication.getCurrentUser();
            String bizSeqNo = "";
            // Without a logged-in user, bizSeqNo stays an empty string rather than null.
            if (user != null) {
                bizSeqNo = user.getUserId();
            }
            String mAccessToken = "";
            String userImageString = "";
            MapLocation amapLocation = DataStore.getInstance().load("amapLocation", MapLocation.class);
            String currentLat = "40.041247";
            String currentLon = "116.304971";
            if(amapLocation != null){
                currentLat = amapLocation.getLatitude();
                currentLon = amapLocation.getLongitude();
            }
            
            String ip = NetworkUtils.getIpAddress(true);
            String requestOrderId = "";
            String shopId = "";
            // A null or unparsable faceinfo leaves all four SDK values as empty strings; fastjson
            // returns null for a null string, and the guard below handles that.
            JSONObject jsonObject = JSON.parseObject(faceinfo);
            if (jsonObject != null) {
                mAccessToken = jsonObject.getString("faceId");
                shopId = jsonObject.getString("agreementNo");
                userImageString = jsonObject.getString("openApiSign");
                requestOrderId = jsonObject.getString("nonceStr");
            }

            String orderNo = "ip=" + ip + "";
            String selectedApi = "lgt="+currentLon + ";lat=" + currentLat;

            // 开始刷脸，调用刷脸sdk的核心代码
            FaceVerifyStatus.Mode finalMode = FaceVerifyStatus.Mode.REFLECTION;

            //刷脸核心api入口
            Bundle info = new Bundle();
            // The literal "1.0.0" and the empty strings fill fixed positional slots of the SDK
            // constructor.
            WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(mAccessToken, shopId,
                    orderNo, selectedApi,
                    "", "1.0.0",
                    requestOrderId, bizSeqNo,
                    userImageString, finalMode, "");
            // The Bundle keys are the ones the SDK reads. No success or failure page is shown, the
            // colour mode is white, video upload and video checking are off, and closed-eye
            // detection is on.
            info.putSerializable("inputData", inputData);
            info.putBoolean("showSuccessPage", false);
            info.putBoolean("showFailPage", false);
            info.putString("colorMode", "white");

            //关闭视频上传以及视频检测
            info.putBoolean("videoUpload", false);
            info.putBoolean("videoCheck", false);
            //开启眨眼
            info.putBoolean("enableCloseEyes", true);
            // The SDK is initialised with the static mReactContext rather than the context
            // argument; FaceLoginListener receives the promise to settle it.
            WbCloudFaceVerifySdk.getInstance().initSdk(mReactContext, info, new FaceLoginListener(promise));
        }catch (Exception ex){
            // Any exception during setup, including a JSON parse error, rejects the promise with
            // an empty code and the exception message.
            promise.reject("", ex.getMessage());
        }
    }

    /**
     * 处理评价跳转
     *
     * @param param
     */
    private void handleEvaluate(String param) {
        // An empty payload, or one missing RnPage or parmas, returns silently.
        if (TextUtils.isEmpty(param)) return;
        HashMap hashMap = JsonUtil.fromJson(param, HashMap.class);
        if (!hashMap.containsKey("RnPage")) return;
        if (!hashMap.containsKey("parmas")) return;
        // The nested parmas object must arrive as Gson's LinkedTreeMap. The String casts below
        // require those fields to be JSON strings, because a JSON number would come back as Double
        // and fail the cast.
        LinkedTreeMap parmas = (LinkedTreeMap) hashMap.get("parmas");
        String hospitalNo = (String) parmas.get("hospitalNo");
        String mPatientId = (String) parmas.get("patientId");
        String mVisitId = (String) parmas.get("visitId");
        String reportNo = (String) parmas.get("reportNo");
        // RnPage "notEvaluate" marks the record through an API call. Every other RnPage value
        // opens the evaluation web page.
        if ("notEvaluate".equals(hashMap.get("RnPage"))) {
            //更新评价状态
            HashMap params = new HashMap<>();
            params.put("hospitalNo", hospitalNo);
            params.put("patientId", mPatientId);
            params.put("visitId", mVisitId);
            // reportNo is included only when it is non-empty, so calls without a report send no
            // reportNo key.
            if (!TextUtils.isEmpty(reportNo)) {
                params.put("reportNo", parmas.get("reportNo"));
            }
            // The key is spelled statue and the value "3" is sent as a string.
            params.put("statue", "3");
            // The URL comes from updateRecord[0] and the api-version header from updateRecord[1],
            // so that array must hold both entries in that order. The body is the map after
            // RequestBuilder.buildSecureRequest, and BooleanModelCallback converts the response.
            PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.updateRecord[0]))
                    .headers("api-version", ApiEndpoints.updateRecord[1]))
                    .upJson(RequestBuilder.buildSecureRequest(params)))
                    .converter(new BooleanModelCallback(this));
            // The request is adapted to an Observable, runs on the IO scheduler and delivers on
            // the main thread to EvaStatusSubscriber, which is given this module and the current
            // activity.
            Observable observable = (Observable) postRequest.adapt(new ObservableBody());
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EvaStatusSubscriber(this, getCurrentActivity()));
        } else {
            // The web evaluation path needs a cached currentPatient and returns without action
            // when there is none.
            Patient pm = DataStore.getInstance().load("currentPatient", Patient.class);
            if (pm == null) return;
            HashMap evaluateMap = new HashMap<>();
            // The fixed appCode is sent together with the hospital, patient, visit and logged-in
            // user identifiers.
            evaluateMap.put("appCode", "600012_1");
            evaluateMap.put("hospitalNo", hospitalNo);
            evaluateMap.put("patientId", mPatientId);
            evaluateMap.put("pid", pm.getPid());
            evaluateMap.put("realName", pm.getName());
            evaluateMap.put("userId", BusinessApplication.getCurrentUser().getUserId());
            evaluateMap.put("visitId", mVisitId);
            if (!TextUtils.isEmpty(reportNo)) {
                evaluateMap.put("reportNo", reportNo);
            }
            // "visiteRecord" also adds the department name and code taken from visitDept and
            // visitDeptCode. "reportRecord", and any other value, adds nothing more.
            if ("visiteRecord".equals(hashMap.get("RnPage"))) {
                evaluateMap.put("deptName", parmas.get("visitDept"));
                evaluateMap.put("deptCode", parmas.get("visitDeptCode"));
            } else if ("reportRecord".equals(hashMap.get("RnPage"))) {
            }
            String content = JsonUtil.toJson(evaluateMap);
            // 评价页地址
            String url = "";
            // The online and gray environments both use the online URL resource; every other
            // environment uses the test resource. In each case %s is replaced with "default".
            if (BusinessUtil.isOnlineEnvironment() || BusinessUtil.isGrayEnvironment()) {
                url = String.format(AppSettings.get(R.string.txt_emr_eva_url_online), "default");
            } else {
                url = String.format(AppSettings.get(R.string.txt_emr_eva_url_test), "default");
            }
            if (TextUtils.isEmpty(url)) return;

            try {
                // The evaluation page is started from BaseApplication.topActivity rather than the
                // React current activity.
                Activity context = BaseApplication.topActivity;
                // The JSON is URL-encoded as UTF-8, and the ASCII result is base64-encoded with
                // NO_WRAP so that no line breaks end up in the query string.
                String base64 = Base64.encodeToString(URLEncoder.encode(content, "utf-8").getBytes(), Base64.NO_WRAP);
                // A URL already ending in "?" gets "bizContent=..." appended directly; otherwise
                // "?bizContent=..." is added. For example, ".../eva" becomes ".../eva?bizContent="
                // followed by the base64 text.
                url += url.endsWith("?") ? ("bizContent=" + base64) : ("?bizContent=" + base64);
                Intent intent = new Intent(context, HtmlActivity.class);
                intent.putExtra("webUrl", url);
                // The specialTag value reportVote is passed to HtmlActivity together with the
                // built URL.
                intent.putExtra("specialTag", "reportVote");
                context.startActivity(intent);


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拨打地图
     *
     * @param type 地图类型
     */
    private void callMap(String type) {
        // Only the exact strings "baidu", "gaode" and "tencent" launch a map. Any other value does
        // nothing. No destination is passed, so MapNavigator supplies the target itself.
        MapNavigator mapNavigator = new MapNavigator(getCurrentActivity());
        if ("baidu".equals(type)) {//百度地图
            mapNavigator.launchBaiduMapToHospital();
        } else if ("gaode".equals(type)) {//高德地图
            mapNavigator.launchAmapToHospital();
        } else if ("tencent".equals(type)) {// 腾讯地图
            mapNavigator.launchTencentMapToHospital();
        }
    }

    /**
     * 拨打地图
     *
     * @param json 地图参数
     */
    private void callMapWithLocation(String json) {
        // Expects a payload of the form
        // {"selectedMap":"gaode","location":{"gaode":{"lat":..,"lon":..}},"destination":".."}. The
        // entry under the selected map's own key supplies lat and lon, and destination is passed
        // as the address. Empty strings at the outer levels make the call a no-op.
        MapNavigator mapNavigator = new MapNavigator(getCurrentActivity());

        if (!StringUtils.isEmpty(json)) {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject != null) {
                String selectedMap = jsonObject.getString("selectedMap");
                String location = jsonObject.getString("location");
                String address = jsonObject.getString("destination");

                if (!StringUtils.isEmpty(location)) {
                    JSONObject locationObject = JSON.parseObject(location);
                    if (!StringUtils.isEmpty(selectedMap)) {
                        if ("baidu".equals(selectedMap)) {//百度地图
                            if (locationObject != null) {
                                String baiduLocation = locationObject.getString("baidu");
                                JSONObject baiduObject = JSON.parseObject(baiduLocation);
                                String latitude = baiduObject.getString("lat");
                                String longitude = baiduObject.getString("lon");
                                mapNavigator.launchBaiduMapRoute(address, latitude, longitude);
                            }
                        } else if ("gaode".equals(selectedMap)) {
                            //高德地图
                            if (locationObject != null) {
                                //处理高德的经纬度信息
                                String gaodeLocation = locationObject.getString("gaode");
                                JSONObject gaodeObject = JSON.parseObject(gaodeLocation);
                                String latitude = gaodeObject.getString("lat");
                                String longitude = gaodeObject.getString("lon");
                                mapNavigator.launchAmapRoute(address, latitude, longitude);
                            }
                        } else if ("tencent".equals(selectedMap)) {// 腾讯地图
                            if (locationObject != null) {
                                String tencentLocation = locationObject.getString("tencent");
                                JSONObject tencentObject = JSON.parseObject(tencentLocation);
                                String latitude = tencentObject.getString("lat");
                                String longitude = tencentObject.getString("lon");
                                mapNavigator.launchTencentMapRouteByCoord(address, latitude, longitude);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts updateEvaluateStatus with an empty string payload. The method is package-private and
     * final, so other classes in this package can call it.
     */
    final void notifyUpdateEvaStatus() {
        EventBus.getDefault().post(new MessageEvent("updateEvaluateStatus", ""));
    }

    private void sendNRequestrecord() {
    }

    /**
     * Type "1" with non-empty keywords runs a region search by keywords, city and page. Any other
     * case, such as type "1" with empty keywords, runs a nearby search around the request's
     * latitude and longitude. In that case an empty keyword set is replaced by the request's name.
     */
    protected void doSearchQuery(PoiGSearch poiSearch) {

        if (poiSearch.getType().equals("1") && !TextUtils.isEmpty(poiSearch.getKeywords()) ){//通过关键字搜索
            LocationSearchHelper.getInstance().searchRegion(getCurrentActivity(), poiSearch.getKeywords(), poiSearch.getCity(), poiSearch.getPage(), new TencentSearchListener(this));
        }else{
            if(aroundLatLng == null){
                aroundLatLng = new LatLng();
            }
            // The shared aroundLatLng object is overwritten in place on each call, so overlapping
            // nearby searches all hold the same instance.
            aroundLatLng.setLatitude(poiSearch.getLatitude());
            aroundLatLng.setLongitude(poiSearch.getLongitude());
            if (aroundLatLng == null) {
                return;
            }
            if(StringUtils.isEmpty(poiSearch.getKeywords())){
                poiSearch.setKeywords(poiSearch.getName());
            }
            LocationSearchHelper.getInstance().searchNearby(getCurrentActivity(), poiSearch.getKeywords(), aroundLatLng, poiSearch.getPage(),  new LbsSearchListener(this));
        }
    }


    /**
     * rx处理
     */
    private void rxbus() {
        //消息订阅
        RxBus.getInstance().toFlowable(RxEvent.class).subscribe(new PayResultSubscriber(this));
    }

    /**
     * Created lazily by doSearchQuery and then reused across calls.
     */
    private LatLng aroundLatLng = null;

    /**
     * 扫描结果回调
     */
    private final ActivityEventListener activityEventListener = new ScanResultListener(this);


    /**
     * 关闭当前RN页面
     */
    @ReactMethod
    public void finishReactActivity() {
        // This method is also callable from JavaScript. It does nothing when no activity is
        // attached, so callers can invoke it without checking first.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    /**
     * 注销登录
     */
    private void loginOutAction() {
        // Three values are read before anything is cleared so that they survive logout: the
        // staticPage list, the push device token and the PrivacyPolicy flag. The first two are
        // restored right after SPUtils.clear. The page list is saved back only after CacheManager
        // is cleared too, so neither clear removes it.
        List<PageConf> cacheList = SessionCache.getInstance().getList("staticPage", PageConf.class);
        String device_token = SPUtils.getInstance().getString("pushDeviceToken");
        String firstUserPrivate = SPUtils.getInstance().getString("PrivacyPolicy");
        SPUtils.getInstance().clear();
        // 保存首次用户协议登录信息，以及移动设备token
        SPUtils.getInstance().putString("pushDeviceToken", device_token);
        SPUtils.getInstance().putString("PrivacyPolicy", firstUserPrivate);
        CacheManager.getInstance().clear();
        SessionCache.getInstance().saveList("staticPage", cacheList);
        // The in-memory user and patient list are reset to null before any activity is finished or
        // started.
        BusinessApplication.setUser(null);
        BusinessApplication.setPatients(null);
        try {
            // Any exception thrown while finishing the activity stack is ignored, so the login
            // screen still opens.
            ActivityStack.getInstance().finishAllActivities();
        } catch (Exception e) {
        }
        // The intent is started from the application context, which requires NEW_TASK; the current
        // React page is finished afterwards.
        Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
        // 设置新的task里进入（启动一个新task）
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
        // 退出当前RN页面
        finishReactActivity();
    }


    private void singleAppLoginAction(String json) {
        // Unlike showReLoginDialog, the payload is passed through unchanged, so an empty string
        // reaches the dialog as an empty message rather than null.
        AppUtils.showLoginExpiredDialog(getCurrentActivity(),BusinessApplication.getCurrentUser(),null,json);
    }

    /**
     * 修改手机号后的回调
     *
     * @param json
     */
    private void changeMobileAction(String json) {
        // The payload is the new mobile number as a plain string, not JSON. It is written onto the
        // cached user, which must exist, and saved back through SessionCache.
        User cacheUser = BusinessApplication.getCurrentUser();
        cacheUser.setMobile(json);
        SessionCache.getInstance().saveCurrentUser(cacheUser);
    }

    /**
     * 扫描DCM处理
     *
     * @param json
     */
    private void scanReportDCM(String json) {
        // The parsed DocIndex is put into the Bundle under "docIndex" for DcmImageShowActivity.
        // This needs a current activity and a serializable DocIndex.
        DocIndex data = JsonUtil.fromJson(json, DocIndex.class);
        Activity activity = getCurrentActivity();
        Intent intent = new Intent(activity, DcmImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("docIndex", data);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Uses the same three type strings as callMap but passes the full MapInfo, so the destination
     * comes from the payload instead of MapNavigator.
     */
    private void medicineMap(String type, MapInfo mapInfo) {
        MapNavigator mapNavigator = new MapNavigator(getCurrentActivity());
        if ("baidu".equals(type)) {//百度地图
            mapNavigator.launchBaiduMapRouteForInfo(mapInfo);
        } else if ("gaode".equals(type)) {//高德地图
            mapNavigator.launchAmapNavigation(mapInfo);
        } else if ("tencent".equals(type)) {// 腾讯地图
            mapNavigator.launchTencentMapRoute(mapInfo);
        }
    }


    /**
     * 检索数据返回
     */
    public void sendSearchMap(BaseObject object){
        // A null result, or a result whose data list is null, emits nothing.
        if(object == null ) return;
        // The cast requires the search listener to hand over a SearchResultObject.
        SearchResultObject data = (SearchResultObject) object;
        List<SearchResultObject.SearchResultData> poiList = data.data;
        if(poiList == null) return;
        List searchs = new ArrayList();
        for(int k = 0; k < poiList.size(); k++) {
            PoiResultMap info = new PoiResultMap();
            SearchResultObject.SearchResultData poi = poiList.get(k);
            Liocation liocation = new Liocation();
            // Coordinates are converted to strings by concatenation, so a latitude of 39.9 becomes
            // "39.9".
            liocation.setLatitude("" + poi.latLng.latitude);
            liocation.setLongitude("" + poi.latLng.longitude);
            info.setLocation(liocation);
            // The district, province and city come from the result's ad_info, and the POI title
            // becomes the name.
            info.setDistrict(poi.ad_info.district);
            info.setProvince(poi.ad_info.province);
            info.setCity(poi.ad_info.city);
            info.setName(poi.title);
            info.setAddress(poi.address);
            searchs.add(info);
        }
        WritableMap userInfo = Arguments.createMap();
        // The list is sent as one JSON string under "pois" rather than as a native array, so
        // JavaScript must parse it.
        userInfo.putString("pois", JsonUtil.toJson(searchs));
        getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("getPOISearchList", userInfo);
    }


    /**
     * RN调用首页扫描二维码
     *
     * @param promise 返回内容
     */
    @ReactMethod
    public void startQrcodeScanner(Promise promise) {
        // Rejects with the message "Activity don't exist" when no activity is attached, and
        // returns before any permission request.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("", "Activity don't exist");
            return;
        }
        // permissionDescriptions is a shared static map, so it is cleared first; otherwise
        // descriptions left by earlier requests would also be shown.
        PermissionUtils.permissionDescriptions.clear();
        PermissionUtils.permissionDescriptions.put(activity.getString(R.string.photo_permission), activity.getString(R.string.photo_permission_desc));
        PermissionUtils.permissionDescriptions.put(activity.getString(R.string.write_external_storage_permission), activity.getString(R.string.image_write_external_storage_permission_desc));
        // The current activity must be a FragmentActivity, or the cast throws. Camera and
        // external-storage read permissions are requested, and ScanPermissionCallback receives the
        // promise and the activity to continue the scan.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"},
                new ScanPermissionCallback(this, promise, activity));
    }

    /**
     * 根据标识返回签名参数、IP地址或微信AppId
     *
     * @param flag   功能标识
     * @param params 参数
     * @return 返回结果
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap operateNativeForBack(String flag, ReadableMap params) {
        // Works out the text to sign or encrypt. A null map gives "". A map with an Arr_Params key
        // gives that value, which must be a String. Any other map is serialised whole to JSON. For
        // example, {"Arr_Params":"x=1"} gives "x=1".
        String Arr_Params = "";
        if (params == null)
            Arr_Params = "";
        else {
            HashMap<String, Object> hMap = ((ReadableNativeMap) params).toHashMap();
            if (hMap.containsKey("Arr_Params"))
                Arr_Params = (String) ((ReadableNativeMap) params).toHashMap().get("Arr_Params");
            else
                Arr_Params = JsonUtil.toJson(hMap);
        }
        // The method is blocking and synchronous, so the map is returned straight to JavaScript;
        // an unknown flag returns it empty.
        WritableMap map = Arguments.createMap();
        switch (flag) {
            case "signParams":  //签名参数添加
                // The common parameters are copied into a new map, so adding keys here leaves
                // CommonParams' own map untouched.
                HashMap share_params = new HashMap<>(CommonParams.getCommonParams());
                share_params.put("bizContent", Arr_Params);
                share_params.put("timestamp", TimeUtils.getTimestamp());
                // A missing ticket is sent as an empty string.
                share_params.put("ticket", SPUtils.getInstance().getString("ticket", ""));
                // The sign is computed over every entry added before it, so it must stay the last
                // key put; adding a field after this line leaves that field unsigned.
                share_params.put("sign", SignUtils.createSign(share_params));
                hash2Writable(map, share_params);
                break;
            case "ipAddress":
                map.putString("ip", NetworkUtils.getIpAddress(true));
                break;
            case "WXAppId":
                // The app id is read from the wechat_app_id string resource.
                map.putString("appId", AppSettings.get(R.string.wechat_app_id));
                break;
            case "signParams_aes":  //AES加密后的签名参数添加
                // The bizContent is AES-encrypted with aesKey before signing, so the signature
                // covers the ciphertext rather than the plain text. Every other step matches
                // signParams.
                String Decrypt_bizContent = PermissionUtils.encrypt(aesKey(), Arr_Params);
                HashMap Decrypt_params = new HashMap<>(CommonParams.getCommonParams());
                Decrypt_params.put("bizContent", Decrypt_bizContent);
                Decrypt_params.put("timestamp", TimeUtils.getTimestamp());
                Decrypt_params.put("ticket", SPUtils.getInstance().getString("ticket", ""));
                Decrypt_params.put("sign", SignUtils.createSign(Decrypt_params));
                hash2Writable(map, Decrypt_params);
                break;
        }
        return map;
    }

    /**
     * 将图片转为base64
     *
     * @param params 转换标识
     * @param flag   图片信息
     * @return 图片base64
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String operateImgAsBase64Img(String params, String flag) {
        // Only the exact value "transformBase64Img" in the first argument converts anything; every
        // other value returns an empty string. The second argument carries the RNPicInfo JSON.
        String imgBase64Str = "";
        if ("transformBase64Img".equals(params)) {
            RNPicInfo rnPicInfo = JsonUtil.fromJson(flag, RNPicInfo.class);
            String filePath = rnPicInfo.getUri();
            if (rnPicInfo.getUri().startsWith("file://")) {
                filePath = rnPicInfo.getUri().substring(7, rnPicInfo.getUri().length());
            }
            if (TextUtils.isEmpty(filePath)) return imgBase64Str;
            try {
                long fileSize = FileUtils.getSize(filePath);
                int outDirection;
                // Files over 1 MiB, meaning more than 1048576 bytes, are decoded with outDirection
                // 4, and smaller ones with 0. A 2 MB photo therefore takes the 4 path.
                if (fileSize > 1 * 1024 * 1024) {

                    outDirection = 4;
                } else {
                    outDirection = 0;
                }
                // A decode that yields null leaves the result empty, and any exception here is
                // caught and logged, so JavaScript receives "" on failure.
                Bitmap bitmap = ImageUtils.decodeFile(filePath, outDirection);
                if (bitmap != null) {
                    byte[] bytes = ImageUtils.compressToBytes(bitmap, 100);
                    // 将压缩后的图片转换为base64
                    imgBase64Str = Base64Utils.encode(bytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imgBase64Str;
    }

    /**
     * 解析Base64字符串
     *
     * @param base64String 字符串参数
     * @return 返回解析的utf-8字符串
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String decodeDicFromBase64String(String base64String) {
        // Base64.DEFAULT decoding accepts wrapped input with line breaks. Malformed base64 makes
        // decode throw IllegalArgumentException, which is not caught here.
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        String Decodestr = "";
        try {
            // The UTF-8 charset is always available, so the catch below does not run in practice
            // and the decoded text is returned.
            Decodestr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Decodestr;
    }

    /**
     * AES解密
     *
     * @param base64String 字符串参数
     * @return 返回解密后的字符串
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String AESDecrypt(String base64String) {
        // Uses the same key as the signParams_aes encryption, so text encrypted there can be
        // decrypted here.
        return PermissionUtils.decrypt(aesKey(), base64String);
    }

    /** 页面加密参数的AES密钥 */
    private String aesKey() {
        // The key is read from the rn_aes_key string resource on every call, with nothing cached
        // between calls.
        return AppSettings.get(R.string.rn_aes_key);
    }

    /**
     * Copies every entry in as a string and returns the same WritableMap it was given. The key set
     * is copied to a list before iterating, and each value must be a String for putString.
     */
    private WritableMap hash2Writable(WritableMap writableMap, HashMap<String, String> map) {
        ArrayList<String> arrayList = new ArrayList<String>(map.keySet());
        for (String key : arrayList) {
            writableMap.putString(key, map.get(key));
        }
        return writableMap;
    }
}
