package com.landatro.mociremrb.bean;

import java.io.Serializable;

/** Extra settings of a home service: the messages shown for it. */
public class Extra implements Serializable {
    private Messages messages;

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }
}
