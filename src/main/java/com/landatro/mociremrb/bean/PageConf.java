/*
 * Holds one keyword and value pair of text; both getters return "" instead of null, so an unset
 * pair reads as two empty strings.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class PageConf implements Serializable {
    private String keyWord;
    private String value;

    public String getKeyWord() {
        if (keyWord == null) {
            return "";
        }
        return keyWord;
    }

    public String getValue() {
        if (value == null) {
            return "";
        }
        return value;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
