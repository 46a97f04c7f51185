/*
 * Pairs one ShareParams with the code of the platform it is shared to. getSharePlat maps null to
 * "", but getAddShareReportParms returns the wrapped object as stored, which can be null.
 */
package com.landatro.mociremrb.bean;

public class ShareReportParams {
    private ShareParams addShareReportParms;
    private String sharePlat;// 分享平台编码

    public ShareParams getAddShareReportParms() {
        return addShareReportParms;
    }

    public String getSharePlat() {
        return sharePlat == null ? "" : sharePlat;
    }

    public void setAddShareReportParms(ShareParams addShareReportParms) {
        this.addShareReportParms = addShareReportParms;
    }

    public void setSharePlat(String sharePlat) {
        this.sharePlat = sharePlat;
    }
}
