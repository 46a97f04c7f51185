/*
 * Pairs one image rowkey with an order number; both getters return the stored values as is, so
 * either can be null.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 描述: dcm img
 */
public class DcmImg implements Serializable {

    private String imgRowkey;
    private String orderNo;

    public String getImgRowkey() {
        return imgRowkey;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setImgRowkey(String imgRowkey) {
        this.imgRowkey = imgRowkey;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
