/*
 * Consult message registered under the tag Mocire:ReportMsg; fields come from ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 报告单消息
 */
@MessageTag("Mocire:ReportMsg")
public class ReportMessage extends ConsultMessage {
    public ReportMessage(byte[] data) {
        super(data);
    }
}
