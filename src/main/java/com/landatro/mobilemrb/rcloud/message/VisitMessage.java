/*
 * Consult message registered under the tag Mocire:VisitMsg; fields come from ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 就诊记录消息
 */
@MessageTag("Mocire:VisitMsg")
public class VisitMessage extends ConsultMessage {
    public VisitMessage(byte[] data) {
        super(data);
    }
}
