// Stand-in for React Native's com.facebook.react.ReactNativeHost: holds the one React instance of the
// app, made on first use from the app's packages.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }

    public void clear() {
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    protected abstract List<ReactPackage> getPackages();
}
