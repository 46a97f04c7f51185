/*
 * Carries a publish announcement as RCRTC:PublishResource. ResourceMessage does the parsing, and
 * getPublishResource returns its list.
 */
package cn.rongcloud.rtc.proxy.message;

import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.imlib.MessageTag;

import java.util.List;

/** A user published these resources. */
@MessageTag(value = "RCRTC:PublishResource", flag = MessageTag.NONE)
public class PublishResourceMessage extends ResourceMessage {
    public PublishResourceMessage(byte[] data) {
        super(data);
    }

    public List<MediaResourceInfo> getPublishResource() {
        return getResources();
    }
}
