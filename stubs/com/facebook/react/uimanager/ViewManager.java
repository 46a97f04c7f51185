// Stand-in for React Native's com.facebook.react.uimanager.ViewManager: makes the native view of a JS
// component (by getName) and applies the JS props through its @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Calls the @ReactProp setter of each prop; a prop with no setter is ignored, as on a device. */
    public void updateProperties(T viewToUpdate, ReadableNativeMap props) {
        for (Map.Entry<String, Object> prop : props.toHashMap().entrySet()) {
            for (Method method : getClass().getMethods()) {
                ReactProp reactProp = method.getAnnotation(ReactProp.class);
                if (reactProp != null && reactProp.name().equals(prop.getKey())) {
                    Object value = prop.getValue();
                    if (method.getParameterTypes()[1] == boolean.class) {
                        value = value != null && (Boolean) value;
                    }
                    try {
                        method.invoke(this, viewToUpdate, value);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Error while updating prop " + prop.getKey(), e);
                    }
                }
            }
        }
    }
}
