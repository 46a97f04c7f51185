/*
 * Serializable holder for one remark on a consultation or consult order: its ids, the remarking
 * person's id, name and avatar, a score, text, an attachment, the order source type and a creation
 * time. Every field is a String, including score and createTime, so the class does no parsing,
 * range checking or date handling; callers must convert them themselves. Objects are made with the
 * no-arg constructor, which leaves every field null, and are filled through the setters.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class ConsultVote implements Serializable {

    private String remarkId; // 评论id
    private String remarkObjId; // 评论目标id
    private String remarkPersonId; // 评论人员ID
    private String remarkPersonName; // 评论人员姓名
    private String remarkPersonUrl; // 评论人员头像
    /**
     * Stored as text; no numeric range is enforced here.
     */
    private String score; // 评论等级
    private String content; // 评论内容
    /**
     * A single string; no list structure is imposed on attachments here.
     */
    private String contentAttach; // 评论内容附件
    private String consultOrderType; // 会诊单/咨询单来源类别
    /**
     * Kept as text, so its format is whatever the source supplied.
     */
    private String createTime; // 评论创建时间

    /**
     * Leaves all ten fields null until the setters are called.
     */
    public ConsultVote() {
    }

    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public String getRemarkObjId() {
        return remarkObjId;
    }

    public void setRemarkObjId(String remarkObjId) {
        this.remarkObjId = remarkObjId;
    }

    public String getRemarkPersonId() {
        return remarkPersonId;
    }

    public void setRemarkPersonId(String remarkPersonId) {
        this.remarkPersonId = remarkPersonId;
    }

    public String getRemarkPersonName() {
        return remarkPersonName;
    }

    public void setRemarkPersonName(String remarkPersonName) {
        this.remarkPersonName = remarkPersonName;
    }

    public String getRemarkPersonUrl() {
        return remarkPersonUrl;
    }

    public void setRemarkPersonUrl(String remarkPersonUrl) {
        this.remarkPersonUrl = remarkPersonUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentAttach() {
        return contentAttach;
    }

    public void setContentAttach(String contentAttach) {
        this.contentAttach = contentAttach;
    }

    public String getConsultOrderType() {
        return consultOrderType;
    }

    public void setConsultOrderType(String consultOrderType) {
        this.consultOrderType = consultOrderType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
