/*
 * Holds one question's title and URL as text, with getters and setters that only read or replace
 * them; MyConsult keeps a list of these.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class Question implements Serializable {

    private String questionTitle;

    private String questionUrl;

    public String getQuestionTitle() {
        return this.questionTitle;
    }

    public String getQuestionUrl() {
        return this.questionUrl;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }
}
