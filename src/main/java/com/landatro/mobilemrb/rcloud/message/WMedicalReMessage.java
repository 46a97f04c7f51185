/*
 * Consult message registered under the tag Mocire:WMedicalReMsg; all fields come from
 * ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 病历消息
 */
@MessageTag("Mocire:WMedicalReMsg")
public class WMedicalReMessage extends ConsultMessage {
    public WMedicalReMessage(byte[] data) {
        super(data);
    }
}
