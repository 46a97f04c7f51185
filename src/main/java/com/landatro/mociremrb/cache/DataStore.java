/*
 * Stores any object as a JSON string under a key in the SPUtils store named "bj_yyel", and reads
 * it back into a given class. One shared instance is created lazily by double-checked locking on
 * the volatile field, so concurrent first calls still get the same object.
 */
package com.landatro.mociremrb.cache;

import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;
import com.zhuxing.baseframe.utils.LogUtils;

/**
 * 描述: Data kv cache
 */
public class DataStore {

    private volatile static DataStore instance;
    private SPUtils store = SPUtils.getInstance("bj_yyel");

    private DataStore() {

    }

    public static DataStore getInstance() {
        if (instance == null) {
            synchronized (DataStore.class) {
                if (instance == null) {
                    instance = new DataStore();
                }
            }
        }
        return instance;
    }

    public <T> void save(String key, T value) {
        store.put(key, JsonUtil.toJson(value));
    }

    /**
     * Any exception while reading or parsing is logged and turned into null, so callers must
     * handle a null result.
     */
    public <T> T load(String key, Class<T> clazz) {
        try {
            return JsonUtil.fromJson(store.getString(key), clazz);
        } catch (Exception e) {
            LogUtils.error(DataStore.class.getSimpleName(), e.getMessage());
            return null;
        }
    }
}
