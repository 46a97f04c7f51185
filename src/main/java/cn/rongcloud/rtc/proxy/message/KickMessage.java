package cn.rongcloud.rtc.proxy.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** The server removed the local user from the room. */
@MessageTag(value = "RCRTC:kick", flag = MessageTag.NONE)
public class KickMessage extends MessageContent {
    private final byte[] data;

    public KickMessage(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data;
    }
}
