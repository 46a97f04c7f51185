/*
 * Registers the app's native modules and web view managers with React Native. When native modules
 * are created, it also sets React Native's OkHttp client factory. Network requests from the JS
 * side then go through the client returned by the app's own OkHttpClientProvider.
 */
package com.landatro.mobilemrb.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.landatro.mobilemrb.common.db.RNBuryPointBridge;
import com.landatro.mobilemrb.rn.okhttp.OkHttpClientProvider;

import java.util.Arrays;
import java.util.List;

/**
 * 注册RN页面用到的原生模块和组件，页面网络请求使用应用的客户端
 */
public class MocirePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Runs each time this package's modules are created. The factory is a lambda, so getClient
        // is called whenever React Native builds a client, not here.
        com.facebook.react.modules.network.OkHttpClientProvider.setOkHttpClientFactory(() -> OkHttpClientProvider.getClient(reactContext));
        return Arrays.<NativeModule>asList(new MocireApp(reactContext), new JHHSPayModule(reactContext),
                new RNBuryPointBridge(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new ReactWebview(), new PhysicalExamWebview(),
                new ReactSingleImageWebview(), new ReactNoUploadImageWebview());
    }
}
