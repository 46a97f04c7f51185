// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: holds the JS
// event emitter that native code sends events through.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    /** JS's DeviceEventEmitter: emit(eventName, data) reaches the page's listeners. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
