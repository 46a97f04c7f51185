package com.landatro.mobilemrb.common.business;

import com.landatro.mociremrb.bean.DataRefresh;
import com.lzy.okgo.cache.CacheMode;
import com.zhuxing.baseframe.utils.SPUtils;

import java.util.List;

/**
 * The backend says at start which cached data (advertise, main_service, notice, static_resource)
 * changed. Data that changed is fetched from the network first; data that did not is shown from
 * the cache and then refreshed.
 */
public class DataRefreshManager {
    private static final String PREFIX = "dataRefresh_";

    public static void saveRefreshData(List<DataRefresh> list) {
        for (DataRefresh refresh : list) {
            String key = PREFIX + refresh.getDataKeyName();
            String lastTime = SPUtils.getInstance().getString(key + "_time");
            boolean changed = refresh.isNeedRefresh() || !refresh.getDataRefreshTime().equals(lastTime);
            SPUtils.getInstance().put(key + "_time", refresh.getDataRefreshTime());
            SPUtils.getInstance().put(key, changed);
        }
    }

    public static CacheMode get(String dataKeyName) {
        return SPUtils.getInstance().getBoolean(PREFIX + dataKeyName, true)
                ? CacheMode.REQUEST_FAILED_READ_CACHE : CacheMode.FIRST_CACHE_THEN_REQUEST;
    }
}
