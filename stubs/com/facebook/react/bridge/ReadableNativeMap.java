// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeMap: a JS object as the bridge
// hands it over, here kept in a Java map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class ReadableNativeMap implements ReadableMap {
    final HashMap<String, Object> values = new HashMap<>();

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof ReadableNativeMap ? ((ReadableNativeMap) value).toHashMap() : value);
        }
        return map;
    }

    @Override
    public String toString() {
        return toHashMap().toString();
    }
}
