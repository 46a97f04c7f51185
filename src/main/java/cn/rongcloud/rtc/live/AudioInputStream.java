/*
 * Builds a remote audio stream either from separate fields or from a MediaResourceInfo; the second
 * form also copies the info's resource state after construction.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

/** A remote user's audio stream. */
public class AudioInputStream extends InputStreamImpl {
    public AudioInputStream(String uid, String tag, String streamId, String uri) {
        super(uid, tag, RCRTCMediaType.AUDIO, streamId, uri);
    }

    public AudioInputStream(String uid, MediaResourceInfo info) {
        this(uid, info.getTag(), info.getStreamId(), info.getUri());
        setResourceState(info.getRCRTCResourceState());
    }
}
