/*
 * Serializable holder for a payment order's platform order number, its channel-side order id and
 * its order info. It is built either all at once through the three-argument constructor or empty
 * and then filled through setters. The getters return the fields unchanged, so unset values come
 * back as null.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * @description 微信支付
 */

public class WxPayInfo implements Serializable{

    /* requestOrderId 交易平台订单号 */
    private String requestOrderId;
    /* payOrderChannelId 向支付渠道提交的订单号，微信提交参数prepayid */
    private String payOrderChannelId;
    /* 订单信息 */
    private String orderInfo;


    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPayOrderChannelId() {
        return payOrderChannelId;
    }

    public String getRequestOrderId() {
        return requestOrderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayOrderChannelId(String payOrderChannelId) {
        this.payOrderChannelId = payOrderChannelId;
    }

    public void setRequestOrderId(String requestOrderId) {
        this.requestOrderId = requestOrderId;
    }

    /**
     * The arguments go in the order requestOrderId, payOrderChannelId, orderInfo; since all three
     * are String, swapping two of them still compiles.
     */
    public WxPayInfo(String requestOrderId, String payOrderChannelId, String orderInfo) {
        this.requestOrderId = requestOrderId;
        this.payOrderChannelId = payOrderChannelId;
        this.orderInfo = orderInfo;
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public WxPayInfo() {
    }
}
