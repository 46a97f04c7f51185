package com.landatro.mocire.hybird.bean;

import java.util.List;

/** What a web page asks of the photo picker: how many pictures and from where ("album", "camera"). */
public class SelectPicInputData {
    private String count;
    private List<String> sourceType;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<String> getSourceType() {
        return sourceType;
    }

    public void setSourceType(List<String> sourceType) {
        this.sourceType = sourceType;
    }
}
