/*
 * Declares another member of the room: its id, the input streams it publishes, a lookup of one
 * stream by tag and media type, and switching between tiny and normal streams, with the result
 * reported through a callback.
 */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;

/** Another user in the room and the streams it publishes. */
public interface RCRTCRemoteUser {
    String getUserId();

    List<RCRTCInputStream> getStreams();

    RCRTCInputStream getStream(String tag, RCRTCMediaType mediaType);

    boolean containsStream(RCRTCInputStream stream);

    void switchToTinyStream(IRCRTCResultCallback callback);

    void switchToNormalStream(IRCRTCResultCallback callback);
}
