package cn.rongcloud.rtc.proxy.message;

import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.imlib.MessageTag;

import java.util.List;

/** A user changed the state (muted or not) of these resources. */
@MessageTag(value = "RCRTC:ModifyResource", flag = MessageTag.NONE)
public class ModifyResourceMessage extends ResourceMessage {
    public ModifyResourceMessage(byte[] data) {
        super(data);
    }

    public List<MediaResourceInfo> getModifyResource() {
        return getResources();
    }
}
