/*
 * Consult message registered under the tag Mocire:NotifyMsg; all fields come from ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 不显示的通知消息
 */
@MessageTag("Mocire:NotifyMsg")
public class NotifyMessage extends ConsultMessage {
    public NotifyMessage(byte[] data) {
        super(data);
    }
}
