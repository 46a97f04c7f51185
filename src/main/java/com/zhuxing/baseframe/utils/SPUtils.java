package com.zhuxing.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhuxing.baseframe.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's key-value settings. getInstance() is the one shared store every part of the app reads
 * and writes; getInstance(name) opens a store of its own.
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static final Map<String, SPUtils> STORES = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized SPUtils getInstance(String name) {
        SPUtils store = STORES.get(name);
        if (store == null) {
            store = new SPUtils(name);
            STORES.put(name, store);
        }
        return store;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** Returns "" when the key is not set. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public String get(String key) {
        return getString(key);
    }

    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /** Returns -1 when the key is not set. */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /** Returns -1 when the key is not set. */
    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
