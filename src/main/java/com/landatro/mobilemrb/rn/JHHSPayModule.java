/*
 * React Native module, registered as JHHSPayModule, that gives JavaScript the device IP address,
 * the configured WeChat app id and a WeChat payment launcher. The payment call stores its promise
 * in a public static field and never settles it itself, leaving that to code outside this class
 * once the payment result arrives. The application context captured in the constructor is also
 * static, so the context of the most recently created module is the one used.
 */
package com.landatro.mobilemrb.rn;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.map.MapNavigator;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.landatro.mociremrb.config.AppSettings;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import java.util.HashMap;

/**
 * React原生模块
 */
@SuppressWarnings("unused")
public class JHHSPayModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactApplicationContext;
    public static Promise wxPayResultPromise;

    public JHHSPayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @ReactMethod
    public void getIPAddress (Promise promise) {
        promise.resolve(NetworkUtils.getIPAddress(true));
    }

    @ReactMethod
    public void getWeChatAppKey (Promise promise) {
        promise.resolve(AppSettings.get(R.string.wechat_app_id));
    }

    @ReactMethod
    public void payWithWeChat(ReadableMap reactMap, Promise promise) {
        // The promise is stored before any check. If WeChat pay is disabled or WeChat is missing,
        // it stays pending until the next call overwrites it.
        wxPayResultPromise = promise;
        // The cast assumes the bridge delivered a ReadableNativeMap. The map is then re-serialised
        // to a JSON string, which is the form the pay helper takes.
        HashMap<String, Object> hashMap = ((ReadableNativeMap) reactMap).toHashMap();
        String mJson = JsonUtil.toJson(hashMap);
        if (BusinessFacade.getInstance().isWeChatPayEnabled()) {
            // Looks for the WeChat package by its id before registering with the helper and
            // sending the order; if it is absent, only a toast is shown.
            boolean installedWeChat = MapNavigator.isAppInstalled(reactApplicationContext, "com.tencent.mm");
            if (installedWeChat) {
                WeChatPayHelper.register(reactApplicationContext);
                WeChatPayHelper.payOrderInfo(reactApplicationContext, mJson);
            } else {
                ToastUtils.show("未检测到微信");
            }
        }
    }

    @Override
    public String getName() {
        return "JHHSPayModule";
    }
}
