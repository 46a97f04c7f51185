/*
 * Holds one String, sendOrInsert, and nine boolean flags as a mutable Serializable bean with a
 * getter and setter for each. No constructor is declared, so a new instance has sendOrInsert null
 * and every flag false until a setter changes it. The flags are independent fields: setting one
 * never clears or sets another, so several may be true at once.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class MessageSendFlag implements Serializable {
    /**
     * The only field that can be null, and the class does not restrict which strings it holds.
     */
    private String sendOrInsert;
    private boolean cancelOrderTips;
    private boolean formInfo;
    private boolean justSuggest;
    private boolean outTimeCancel;
    private boolean refundTips;
    private boolean thankVote;
    private boolean vote;
    private boolean waitReply;
    /**
     * waringTips keeps that spelling in its field and in isWaringTips and setWaringTips, so bean
     * property lookups must use waringTips.
     */
    private boolean waringTips;

    public String getSendOrInsert() {
        return sendOrInsert;
    }

    public boolean isCancelOrderTips() {
        return cancelOrderTips;
    }

    public boolean isFormInfo() {
        return formInfo;
    }

    public boolean isJustSuggest() {
        return justSuggest;
    }

    public boolean isOutTimeCancel() {
        return outTimeCancel;
    }

    public boolean isRefundTips() {
        return refundTips;
    }

    public boolean isThankVote() {
        return thankVote;
    }

    public boolean isVote() {
        return vote;
    }

    public boolean isWaitReply() {
        return waitReply;
    }

    public boolean isWaringTips() {
        return waringTips;
    }

    public void setCancelOrderTips(boolean cancelOrderTips) {
        this.cancelOrderTips = cancelOrderTips;
    }

    public void setFormInfo(boolean formInfo) {
        this.formInfo = formInfo;
    }

    public void setJustSuggest(boolean justSuggest) {
        this.justSuggest = justSuggest;
    }

    public void setOutTimeCancel(boolean outTimeCancel) {
        this.outTimeCancel = outTimeCancel;
    }

    public void setRefundTips(boolean refundTips) {
        this.refundTips = refundTips;
    }

    public void setSendOrInsert(String sendOrInsert) {
        this.sendOrInsert = sendOrInsert;
    }

    public void setThankVote(boolean thankVote) {
        this.thankVote = thankVote;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }

    public void setWaitReply(boolean waitReply) {
        this.waitReply = waitReply;
    }

    public void setWaringTips(boolean waringTips) {
        this.waringTips = waringTips;
    }
}
