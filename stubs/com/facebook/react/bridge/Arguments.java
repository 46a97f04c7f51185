// Stand-in for React Native's com.facebook.react.bridge.Arguments: makes the maps passed over the bridge.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** A JS object from a Java map (nested maps become nested objects, numbers JS numbers). */
    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap nativeMap = new WritableNativeMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            nativeMap.values.put(entry.getKey(), toJs(entry.getValue()));
        }
        return nativeMap;
    }

    /** A JS object from a Bundle, as ReactRootView passes launch props. */
    public static WritableMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.values.put(key, value instanceof Bundle ? fromBundle((Bundle) value) : toJs(value));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Object toJs(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        }
        if (value instanceof Number && !(value instanceof Double)) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
