/*
 * Consult message registered under the tag Mocire:SurveyReportMsg; decoding and encoding are
 * inherited.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 检验清单消息
 */
@MessageTag("Mocire:SurveyReportMsg")
public class CheckListMessage extends ConsultMessage {
    public CheckListMessage(byte[] data) {
        super(data);
    }
}
