// Stand-in for React Native's com.facebook.react.ReactRootView: the view a React app is started in,
// keeping the app's name and launch props (the JS side draws nothing here).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle appProperties;
    private int rootViewTag;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        reactInstanceManager = manager;
        jsModuleName = moduleName;
        appProperties = initialProperties;
        manager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
            reactInstanceManager = null;
        }
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }

    public int getRootViewTag() {
        return rootViewTag;
    }

    void setRootViewTag(int tag) {
        rootViewTag = tag;
    }
}
