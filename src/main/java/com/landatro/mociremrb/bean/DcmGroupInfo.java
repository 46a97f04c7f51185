/*
 * Describes one group of dcm files: a serial id, the rowkey of its thumbnail, a file count, an
 * order number and the list of file details. The four scalar values come from the constructor, and
 * the file list is set separately. Until then, the file list reads as a new empty list. There is
 * no no-argument constructor.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: dcm group info
 */
public class DcmGroupInfo implements Serializable {

    private int count;
    private List<DcmFileInfo> dcmFileInfos;
    private String orderNo;
    private String serialId;
    private String thumbnailRowkey;

    /**
     * Does not set dcmFileInfos; call setDcmFileInfos afterwards to attach the files, and note
     * that count is stored as given rather than taken from that list.
     */
    public DcmGroupInfo(String serialId, String thumbnailRowkey, int count, String orderNo) {
        this.serialId = serialId;
        this.thumbnailRowkey = thumbnailRowkey;
        this.count = count;
        this.orderNo = orderNo;
    }

    public int getCount() {
        return count;
    }

    public List<DcmFileInfo> getDcmFileInfos() {
        return dcmFileInfos == null ? new ArrayList<>() : dcmFileInfos;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSerialId() {
        return serialId == null ? "" : serialId;
    }

    public String getThumbnailRowkey() {
        return thumbnailRowkey == null ? "" : thumbnailRowkey;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDcmFileInfos(List<DcmFileInfo> dcmFileInfos) {
        this.dcmFileInfos = dcmFileInfos;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setThumbnailRowkey(String thumbnailRowkey) {
        this.thumbnailRowkey = thumbnailRowkey;
    }
}
