/*
 * Builds and sends three JSON POST requests through OkGo: login, send verify code and set
 * password. Login and set-password build their parameter maps from device data, the stored push
 * token and the cached location, and RequestBuilder.buildSecureRequest turns each map into the
 * body. Each chain reads its path and api-version header from an ApiEndpoints array and picks a
 * converter for the response. It runs on the io scheduler, delivers on the main thread and is
 * bound by bindUntilDestroy to the owning activity.
 */
package com.landatro.mobilemrb.ui.login;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import android.text.TextUtils;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mobilemrb.dialog.Md5Util;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.RequestHelper;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.DeviceUtils;
import com.zhuxing.baseframe.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is handed to RequestHelper, whose bindUntilDestroy every request here composes in.
 */
public class LoginRepository extends RequestHelper {

    public LoginRepository(BaseMvpActivity activity) {
        super(activity);
    }

    /**
     * 建立用户登录参数表
     * @param mobile    登录用户的手机号
     * @param password  登录用户的密码
     * @param validCode 登录用户的验证码
     * @param loginType 登录方式，请确定是密码还是验证码登录
     * @return a map about params
     */
    private Map<String, Object> buildLoginParams(String mobile, String password, String validCode, String loginType) {
        //deviceCode
        String deviceCode = AppUtils.getDeviceUuid();
        // A missing or empty push token falls back to the device code, so pushDeviceToken is empty
        // only when the device code is too.
        String pushDeviceToken = SPUtils.getInstance().getString("pushDeviceToken");
        if (TextUtils.isEmpty(pushDeviceToken)) {
            pushDeviceToken = deviceCode;
        }
        //地理坐标
        MapLocation location = DataStore.getInstance().load("amapLocation", MapLocation.class);

        //登录参数
        Map<String, Object> params = new HashMap<>();
        // loginType also decides below whether a password is sent; validCode is put as given, even
        // when it is an empty string.
        params.put("loginType", loginType);
        params.put("app", "600012_1");
        params.put("validCode", validCode);
        params.put("version", "1.9.1");
        params.put("pushPlatType", AppUtils.getRomCode());
        params.put("mobile", mobile);
        params.put("sysVersion", DeviceUtils.getSystemVersion());
        // Only loginType "1" adds a password key, hashed by Md5Util.md5; any other value sends no
        // password at all.
        if ("1".equals(loginType)) {
            params.put("password", Md5Util.md5(password));
        }
        // In this map, deviceId and deviceCode both come from getDeviceUuid, whereas
        // buildSetPasswordParams takes deviceCode from DeviceUtils.
        params.put("deviceId", AppUtils.getDeviceUuid());
        params.put("deviceModel", AppUtils.getUserDisplayName());
        params.put("deviceCode", deviceCode);
        params.put("pushDeviceToken", pushDeviceToken);
        params.put("plat", "AD");
        // Location keys are added only when a cached amapLocation loads; otherwise city, province,
        // longitude and latitude are absent from the map.
        if (location != null) {
            params.put("city", location.getCity());
            params.put("province", location.getProvince());
            params.put("longitude", location.getLongitude());
            params.put("latitude", location.getLatitude());
        }
        return params;
    }

    /**
     * Http请求登录接口，并将结果返回用户对象
     *
     * @param phone     登录用户的手机号
     * @param password  登录用户的密码md5加密
     * @param validCode 登录用户的验证码
     * @return RxJava Observable
     */
    public Observable<BaseModel<User>> login(String phone, String password, String validCode, String loginType) {
        // ApiEndpoints.login holds the path at index 0 and the api-version header value at index
        // 1; sendCode and setPassword are read the same way.
        return OkGo.<BaseModel<User>>post(ApiEndpoints.buildUrl(ApiEndpoints.login[0]))
                .headers("api-version", ApiEndpoints.login[1])
                .upJson(RequestBuilder.buildSecureRequest(buildLoginParams(phone, password, validCode, loginType)))
                .converter(new CodeLoginUserCallback(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy());
    }

    /**
     * ------------------------------------------------------------------------------------------
     * 发送验证码
     *
     * @param params 请求参数
     * @return RxJava Observable
     */
    public Observable<BaseModel<SendReMsg>> sendVerifyCode(Map<String, Object> params) {
        // The caller supplies the whole parameter map, nothing from buildLoginParams is added, and
        // SendCodeResultCallback types the result as BaseModel<SendReMsg>.
        return OkGo.<BaseModel<SendReMsg>>post(ApiEndpoints.buildUrl(ApiEndpoints.sendCode[0]))
                .headers("api-version", ApiEndpoints.sendCode[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new SendCodeResultCallback(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy());
    }

    /**
     * ------------------------------------------------------------------------------------------
     * 用户密码修改
     *
     * @param phone    修改密码的手机号
     * @param password 本次修改密密码
     * @return RxJava Observable
     */
    public Observable<BaseModel<User>> setPassword(String phone, String password) {
        // Parameters come from buildSetPasswordParams, and SetPasswordConverter turns the response
        // into BaseModel<User>.
        return OkGo.<BaseModel<User>>post(ApiEndpoints.buildUrl(ApiEndpoints.setPassword[0]))
                .headers("api-version", ApiEndpoints.setPassword[1])
                .upJson(RequestBuilder.buildSecureRequest(buildSetPasswordParams(phone, password)))
                .converter(new SetPasswordConverter(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy());
    }

    /**
     * 建立用户密码请求参数表
     * @param phone    修改密码的手机号
     * @param password 本次修改密密码
     * @return a map about params
     */
    private Map<String, Object> buildSetPasswordParams(String phone, String password) {
        //deviceCode
        String deviceCode = DeviceUtils.getDeviceCode(BaseApplication.getContext());
        // Same push-token fallback as the login map, but here the fallback is the DeviceUtils
        // device code.
        String pushDeviceToken = SPUtils.getInstance().getString("pushDeviceToken");
        if (TextUtils.isEmpty(pushDeviceToken)) {
            pushDeviceToken = deviceCode;
        }
        //地理坐标
        MapLocation location = DataStore.getInstance().load("amapLocation", MapLocation.class);

        Map<String, Object> params = new HashMap<>();
        // Unlike the login map, there is no loginType or validCode, and the password is always
        // sent, hashed by Md5Util.md5.
        params.put("app", "600012_1");
        params.put("version", "1.9.1");
        params.put("pushPlatType", AppUtils.getRomCode());
        params.put("mobile", phone);
        params.put("sysVersion", DeviceUtils.getSystemVersion());
        params.put("password", Md5Util.md5(password));
        params.put("deviceId", AppUtils.getDeviceUuid());
        params.put("deviceModel", AppUtils.getUserDisplayName());
        params.put("deviceCode", deviceCode);
        params.put("pushDeviceToken", pushDeviceToken);
        params.put("plat", "AD");
        // Location fields are optional here too and are added only when a cached location loads.
        if (location != null) {
            params.put("city", location.getCity());
            params.put("province", location.getProvince());
            params.put("longitude", location.getLongitude());
            params.put("latitude", location.getLatitude());
        }

        return params;
    }
}
