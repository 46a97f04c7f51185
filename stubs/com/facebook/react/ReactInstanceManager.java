// Stand-in for React Native's com.facebook.react.ReactInstanceManager (no JS engine here): makes the
// React context with the packages' native modules and view managers, runs the root views' apps
// through AppRegistry on the JS side, and passes the host activity's lifecycle and results on.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private int nextRootTag = 1;

    /**
     * Builds the React context at once, on the calling thread; React Native builds it in the
     * background, where getCurrentReactContext can still return null.
     */
    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
            viewManagers.addAll(reactPackage.createViewManagers(reactContext));
        }
        modules.add(new UIManagerModule(reactContext, viewManagers));
        reactContext.initializeWithInstance(new CatalystInstance(modules));
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    void attachRootView(ReactRootView rootView) {
        rootView.setRootViewTag(nextRootTag);
        nextRootTag += 10;
        WritableMap appParams = Arguments.createMap();
        appParams.putInt("rootTag", rootView.getRootViewTag());
        Bundle props = rootView.getAppProperties();
        if (props != null) {
            appParams.putMap("initialProps", Arguments.fromBundle(props));
        }
        reactContext.getJSModule(AppRegistry.class).runApplication(rootView.getJSModuleName(), appParams);
    }

    void detachRootView(ReactRootView rootView) {
        reactContext.getJSModule(AppRegistry.class).unmountApplicationComponentAtRootTag(rootView.getRootViewTag());
    }

    public void onHostResume(Activity activity) {
        reactContext.onHostResume(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (activity == reactContext.getCurrentActivity()) {
            reactContext.onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        reactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Only forwards the intent; React Native first reports a view intent's data URI to JS as a new
     * deep link.
     */
    public void onNewIntent(Intent intent) {
        reactContext.onNewIntent(reactContext.getCurrentActivity(), intent);
    }

    void destroy() {
        reactContext.destroy();
    }
}
