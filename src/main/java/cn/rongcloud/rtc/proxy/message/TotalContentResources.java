/*
 * Carries a user's full resource list as RCRTC:TotalContentResources. ResourceMessage does the
 * parsing, and getMediaResourceInfo returns its list.
 */
package cn.rongcloud.rtc.proxy.message;

import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.imlib.MessageTag;

import java.util.List;

/** All resources a user publishes now. */
@MessageTag(value = "RCRTC:TotalContentResources", flag = MessageTag.NONE)
public class TotalContentResources extends ResourceMessage {
    public TotalContentResources(byte[] data) {
        super(data);
    }

    public List<MediaResourceInfo> getMediaResourceInfo() {
        return getResources();
    }
}
