/*
 * Consult message registered under the tag Mocire:TipsMsg; all fields come from ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 提示消息（诊室状态、评价等）
 */
@MessageTag("Mocire:TipsMsg")
public class TipsMessage extends ConsultMessage {
    public TipsMessage(byte[] data) {
        super(data);
    }
}
