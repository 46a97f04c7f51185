// Stand-in for React Native's com.facebook.react.bridge.WritableMap: a JS object native code builds.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putMap(String key, ReadableMap value);
}
