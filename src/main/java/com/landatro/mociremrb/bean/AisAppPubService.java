/*
 * Describes one application service: its code, name, enabled and banned icons, sort value, status,
 * target page type, target address, and an Extra object for further data. It is Serializable, so
 * it can be passed or stored as a whole. Most String getters turn null into an empty string.
 * getSort, getStatus and getExtra return the stored value as is, so they can yield null.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 描述: 应用服务
 */
public class AisAppPubService implements Serializable {

    // 禁用状态图标
    private String bannedIcon;

    // 启用状态图标
    private String enableIcon;

    // 扩展信息
    private Extra extra;

    // 服务编码
    private String serviceCode;

    // 服务名称
    private String serviceName;

    // 排序
    private String sort;

    // 状态
    private String status;

    // 服务类型
    private String targetPageType;

    // 服务地址
    private String targetUrl;

    public String getBannedIcon() {
        return bannedIcon == null ? "" : bannedIcon;
    }

    public String getEnableIcon() {
        return enableIcon == null ? "" : enableIcon;
    }

    /**
     * Returns null when no Extra was set, so callers must check before reading its fields.
     */
    public Extra getExtra() {
        return extra;
    }

    public String getServiceCode() {
        return serviceCode == null ? "" : serviceCode;
    }

    public String getServiceName() {
        return serviceName == null ? "" : serviceName;
    }

    /**
     * Unlike the name, code and address getters, this has no null guard, so callers comparing or
     * parsing sort must handle null themselves.
     */
    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetPageType() {
        return targetPageType == null ? "" : targetPageType;
    }

    public String getTargetUrl() {
        return targetUrl == null ? "" : targetUrl;
    }

    public void setBannedIcon(String bannedIcon) {
        this.bannedIcon = bannedIcon;
    }

    public void setEnableIcon(String enableIcon) {
        this.enableIcon = enableIcon;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetPageType(String targetPageType) {
        this.targetPageType = targetPageType;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
