package com.landatro.mobilemrb.rn;

import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The example of the JS side of the React pages (the bundle can't run here): it calls the native
 * modules' methods by name and renders the native components with props, as the pages do, and
 * reads the events native code sends them.
 */
public final class JsSide {
    private final ReactInstanceManager instance;
    private int nextTag = 2;

    public JsSide(ReactInstanceManager instance) {
        this.instance = instance;
    }

    private CatalystInstance bridge() {
        return instance.getCurrentReactContext().getCatalystInstance();
    }

    public ReactContext context() {
        return instance.getCurrentReactContext();
    }

    /** NativeModules[module][method](...args); the value comes back only from a synchronous method. */
    public Object call(String module, String method, Object... args) throws Exception {
        return bridge().callNativeModule(module, method, args);
    }

    /** {@code <Component {...props}/>}: the native view made for it. */
    public View render(String component, Map<String, Object> props) {
        UIManagerModule uiManager = context().getNativeModule(UIManagerModule.class);
        int tag = nextTag++;
        uiManager.createView(tag, component, 1, Arguments.makeNativeMap(props));
        return uiManager.resolveView(tag);
    }

    /** The payloads of the events the page heard under this name (DeviceEventEmitter.addListener). */
    public List<Object> events(String name) {
        List<Object> payloads = new ArrayList<>();
        for (CatalystInstance.JSCall call : bridge().getJSCalls()) {
            if (call.method.equals("emit") && call.args[0].equals(name)) {
                payloads.add(call.args[1]);
            }
        }
        return payloads;
    }
}
