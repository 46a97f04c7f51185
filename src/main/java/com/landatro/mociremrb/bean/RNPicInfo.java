/*
 * Holds one image's size, type, width, height and addresses, all as strings. Every getter maps
 * null to "", so none of them returns null.
 */
package com.landatro.mociremrb.bean;

/**
 * 图片信息
 */
public class RNPicInfo {
    /**
     * Width, height and size are text: a caller must parse them to use them as numbers, and the ""
     * returned for an unset field will not parse.
     */
    private String height;// 图片原始高度
    /**
     * The underscore in the name carries over into getOriginal_uri and setOriginal_uri.
     */
    private String original_uri;// 原始地址 url
    private String size;// 图片大小
    private String type;// 图片的类型
    private String uri;// 图片地址
    private String width;// 图片原始宽度

    public String getHeight() {
        return height == null ? "" : height;
    }

    public String getOriginal_uri() {
        return original_uri == null ? "" : original_uri;
    }

    public String getSize() {
        return size == null ? "" : size;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUri() {
        return uri == null ? "" : uri;
    }

    public String getWidth() {
        return width == null ? "" : width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setOriginal_uri(String original_uri) {
        this.original_uri = original_uri;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
