/*
 * Records, for one data key, the last refresh time and whether that data needs refreshing. The
 * nested Type annotation holds four key-name constants. The String getters map null to "", and
 * needRefresh reads false until set.
 */
package com.landatro.mociremrb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述: data refresh
 */
public class DataRefresh {

    // 数据key
    private String dataKeyName;

    // 数据刷新时间
    private String dataRefreshTime;

    // 是否需要刷新
    private boolean needRefresh;

    public String getDataKeyName() {
        return dataKeyName == null ? "" : dataKeyName;
    }

    public String getDataRefreshTime() {
        return dataRefreshTime == null ? "" : dataRefreshTime;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setDataKeyName(String dataKeyName) {
        this.dataKeyName = dataKeyName;
    }

    public void setDataRefreshTime(String dataRefreshTime) {
        this.dataRefreshTime = dataRefreshTime;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * SOURCE retention means Type is dropped at compile time; it serves only for its constants and
     * for source-level checks, and is not visible through reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        String ADVERTISE = "advertise";

        String MAIN_SERVICE = "main_service";

        String NOTICE = "notice";

        String STATIC_RESOURCE = "static_resource";
    }
}
