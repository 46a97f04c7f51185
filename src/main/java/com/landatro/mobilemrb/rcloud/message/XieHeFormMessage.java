/*
 * Consult message registered under the tag Mocire:QuestionnaireMsg; all fields come from
 * ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 问卷表单消息
 */
@MessageTag("Mocire:QuestionnaireMsg")
public class XieHeFormMessage extends ConsultMessage {
    public XieHeFormMessage(byte[] data) {
        super(data);
    }
}
