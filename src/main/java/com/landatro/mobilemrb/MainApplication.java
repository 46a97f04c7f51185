package com.landatro.mobilemrb;

import androidx.core.content.ContextCompat;

import com.belrirel.fsyy.R;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.igexin.sdk.PushManager;
import com.landatro.mobilemrb.flavor.FlavorApplication;
import com.landatro.mobilemrb.getui.service.GeTuiIntentService;
import com.landatro.mobilemrb.rn.MocirePackage;
import com.landatro.mociremrb.BusinessApplication;

import java.util.Collections;
import java.util.List;

/**
 * The app's Application. Before the HTTP client and the IM are set up (BusinessApplication and
 * FlavorApplication onCreate), it sets the backend base URL, the environment and the theme colour
 * from the settings (res/values/settings.xml; the base URL can be overridden by the system
 * property fsyy.api.base_url). It hosts the React Native pages with the app's package.
 */
public class MainApplication extends FlavorApplication implements ReactApplication {
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new MocirePackage());
        }
    };

    @Override
    public void onCreate() {
        BusinessApplication.setToken(System.getProperty("fsyy.api.base_url", getString(R.string.api_base_url)));
        BusinessApplication.setUserId(getString(R.string.app_environment));
        BusinessApplication.setCount(ContextCompat.getColor(this, R.color.colorPrimary));
        super.onCreate();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /** Starts what may run only once the user agreed to the privacy policy: the push registration. */
    public void initAfterPrivacyAgreed() {
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
    }
}
