/*
 * Consult message registered under the tag Mocire:HealthRecordMsg; all fields come from
 * ConsultMessage.
 */
package com.landatro.mobilemrb.rcloud.message;

import io.rong.imlib.MessageTag;

/**
 * 健康记录消息
 */
@MessageTag("Mocire:HealthRecordMsg")
public class HealthRecordMessage extends ConsultMessage {
    public HealthRecordMessage(byte[] data) {
        super(data);
    }
}
