/*
 * A single shared instance whose clear empties the disk cache kept by CacheUtils.
 */
package com.zhuxing.baseframe.utils;

/**
 * Clears the app's caches (on logout).
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        CacheUtils.getInstance().clear();
    }
}
