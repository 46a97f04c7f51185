/*
 * Serializable holder for a titled count with a type, filled through setters; the count is kept as
 * a String, so callers must parse it before doing arithmetic.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class DetailNumberItem implements Serializable {

    private String count;
    private String titleName;
    private String type;

    public DetailNumberItem() {

    }

    public String getCount() {
        return count;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
