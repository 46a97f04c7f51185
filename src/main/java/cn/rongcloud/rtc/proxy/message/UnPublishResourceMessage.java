/*
 * Carries a withdrawal as RCRTC:UnpublishResource. ResourceMessage parses the uris list, and
 * getUnPublishResource returns it.
 */
package cn.rongcloud.rtc.proxy.message;

import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.imlib.MessageTag;

import java.util.List;

/** A user withdrew these resources. */
@MessageTag(value = "RCRTC:UnpublishResource", flag = MessageTag.NONE)
public class UnPublishResourceMessage extends ResourceMessage {
    public UnPublishResourceMessage(byte[] data) {
        super(data);
    }

    public List<MediaResourceInfo> getUnPublishResource() {
        return getResources();
    }
}
