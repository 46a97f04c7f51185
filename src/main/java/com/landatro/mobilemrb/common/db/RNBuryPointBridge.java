/*
 * Lets React Native JavaScript record page visits. buryPointWithInfo reads current_page and
 * features from the passed map and forwards them to BuryPointLogger.logPageVisit, which uses the
 * saved ReactApplicationContext to open the database. The lifecycle callbacks do nothing.
 */
package com.landatro.mobilemrb.common.db;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class RNBuryPointBridge extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * Static, so each newly constructed module replaces the value for all callers, and
     * getReactContext returns the most recent one.
     */
    public static ReactApplicationContext mReactContext = null;
    public RNBuryPointBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }
    public static ReactContext getReactContext() {
        return mReactContext;
    }
    @Override
    public String getName() {
        // JavaScript code looks this module up under this exact name, so changing it breaks the
        // calls from JavaScript.
        return "RNBuryPointBridge";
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

    @ReactMethod
    public void buryPointWithInfo(ReadableMap readableMap){
        String currentPage = readableMap.getString("current_page");
        String features = readableMap.getString("features");
        BuryPointLogger.logPageVisit(mReactContext, currentPage, features);
    }

}
