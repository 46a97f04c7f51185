/*
 * Carries app update information: whether the update is forced, a title, the change message, the
 * package download address, the version name and the version code. String getters return ""
 * instead of null, and forceUpdate is an int that reads 0 when never set.
 */
package com.landatro.mociremrb.bean;

/**
 * 描述: app version
 */
public class AppVersion {

    // 强制升级
    private int forceUpdate;

    /**
     * Read through getTitle, which maps null to "".
     */
    private String title;

    // 升级内容
    private String updateMsg;

    // 升级包下载路径
    private String url;

    // 版本名称
    private String version;

    // 版本编号
    private String versionCode;

    /**
     * A plain int; this class does not define which values mean forced, so callers decide how to
     * read anything beyond the default 0.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUpdateMsg() {
        return updateMsg == null ? "" : updateMsg;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getVersionCode() {
        return versionCode == null ? "" : versionCode;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

}
