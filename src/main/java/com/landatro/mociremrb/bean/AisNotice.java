/*
 * Holds one announcement with an id, title, content and sort value. getContent, getNoticeId and
 * getTitle map null to an empty string, while getSort returns null when it is unset.
 */
package com.landatro.mociremrb.bean;

/**
 * 描述: 公告
 */
public class AisNotice {

    // 公告内容
    private String content;

    // 公告id
    private String noticeId;

    // 排序
    private String sort;

    // 公告标题
    private String title;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getNoticeId() {
        return noticeId == null ? "" : noticeId;
    }

    /**
     * No null guard here, unlike the other getters, so an unset sort comes back as null.
     */
    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
