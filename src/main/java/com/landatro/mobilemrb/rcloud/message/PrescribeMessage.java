/*
 * Consult message registered under the tag Mocire:PrescribeMsg; all fields come from
 * ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 处方消息
 */
@MessageTag("Mocire:PrescribeMsg")
public class PrescribeMessage extends ConsultMessage {
    public PrescribeMessage(byte[] data) {
        super(data);
    }
}
