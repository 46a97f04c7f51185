/*
 * Holds one advert entry with its id, size, display order, name, image address and jump address,
 * filled through setters and read through getters. Each String getter returns an empty string in
 * place of null, so callers can use the values without null checks. displayOrder is a primitive
 * and reads 0 when it was never set.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 描述: advert bean
 */
public class Advert implements Serializable {

    // 广告id
    private String advertId;

    // 广告尺寸
    private String adviertiseSize;

    // 排序
    private int displayOrder;

    // 名称
    private String name;

    // 图片url
    private String picUrl;

    // 跳转url
    private String targetUrl;

    /**
     * Returns "" when no id was set, so an unset id and an empty id look the same to callers.
     */
    public String getAdvertId() {
        return advertId == null ? "" : advertId;
    }

    public String getAdviertiseSize() {
        return adviertiseSize == null ? "" : adviertiseSize;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public String getTargetUrl() {
        return targetUrl == null ? "" : targetUrl;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setAdviertiseSize(String adviertiseSize) {
        this.adviertiseSize = adviertiseSize;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
