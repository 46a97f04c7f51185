/*
 * Holds a drugstore name and three latitude and longitude pairs, each tagged by a map name in its
 * field, all kept as strings that are never parsed.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class MapInfo implements Serializable{
    /**
     * Coordinates are text, so number formatting and precision are kept exactly as supplied.
     */
    private String amapLatitude;
    private String amapLongitude;
    private String baiduLatitude;
    private String baiduLongitude;
    private String drugstoreName;
    private String tencentLatitude;
    private String tencentLongitude;

    /**
     * Leaves every field null, and the getters return null until a setter runs.
     */
    public MapInfo() {
    }

    public String getAmapLatitude() {
        return amapLatitude;
    }

    public String getAmapLongitude() {
        return amapLongitude;
    }

    public String getBaiduLatitude() {
        return baiduLatitude;
    }

    public String getBaiduLongitude() {
        return baiduLongitude;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public String getTencentLatitude() {
        return tencentLatitude;
    }

    public String getTencentLongitude() {
        return tencentLongitude;
    }

    public void setAmapLatitude(String amapLatitude) {
        this.amapLatitude = amapLatitude;
    }

    public void setAmapLongitude(String amapLongitude) {
        this.amapLongitude = amapLongitude;
    }

    public void setBaiduLatitude(String baiduLatitude) {
        this.baiduLatitude = baiduLatitude;
    }

    public void setBaiduLongitude(String baiduLongitude) {
        this.baiduLongitude = baiduLongitude;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public void setTencentLatitude(String tencentLatitude) {
        this.tencentLatitude = tencentLatitude;
    }

    public void setTencentLongitude(String tencentLongitude) {
        this.tencentLongitude = tencentLongitude;
    }

    /**
     * Arguments come in a different order from the field declarations, with each longitude before
     * its latitude; since all seven are Strings, swapping two still compiles, so call sites must
     * follow this order exactly.
     */
    public MapInfo(String drugstoreName, String tencentLongitude, String tencentLatitude, String amapLongitude,
                   String amapLatitude, String baiduLongitude, String baiduLatitude) {
        this.drugstoreName = drugstoreName;
        this.tencentLongitude = tencentLongitude;
        this.tencentLatitude = tencentLatitude;
        this.amapLongitude = amapLongitude;
        this.amapLatitude = amapLatitude;
        this.baiduLongitude = baiduLongitude;
        this.baiduLatitude = baiduLatitude;
    }
}
