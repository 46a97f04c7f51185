/*
 * Holds one dcm file: its name, the list of its images and its tag values. Unlike most beans here,
 * every getter returns the stored value as is, so the name, the image list and the tags can all be
 * null.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: dcm file info
 */
public class DcmFileInfo implements Serializable {

    private String dcmFileName;
    private List<DcmImg> dcmImgs;
    private DcmTag tags;

    public String getDcmFileName() {
        return dcmFileName;
    }

    public List<DcmImg> getDcmImgs() {
        return dcmImgs;
    }

    public DcmTag getTags() {
        return tags;
    }

    public void setDcmFileName(String dcmFileName) {
        this.dcmFileName = dcmFileName;
    }

    public void setDcmImgs(List<DcmImg> dcmImgs) {
        this.dcmImgs = dcmImgs;
    }

    public void setTags(DcmTag tags) {
        this.tags = tags;
    }
}
