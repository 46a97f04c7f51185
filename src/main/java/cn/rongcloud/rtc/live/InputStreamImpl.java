/*
 * Holds a remote stream's tag, media type, id, owning user and uri, and starts UNSUBSCRIBED. The
 * engine sets the subscribe state after a successful negotiation, and the stream id can be
 * replaced later.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCSubscribeState;

/** A remote user's stream as cached by the room, with whether it is subscribed. */
public class InputStreamImpl extends BaseStream implements RCRTCInputStream {
    /**
     * Volatile, so a read on any thread sees the latest state written.
     */
    private volatile RCRTCSubscribeState subscribeState = RCRTCSubscribeState.UNSUBSCRIBED;

    public InputStreamImpl(String uid, String tag, RCRTCMediaType type, String streamId, String uri) {
        super(tag, type, streamId);
        setUserId(uid);
        setUri(uri);
    }

    public RCRTCSubscribeState getSubscribeState() {
        return subscribeState;
    }

    public void setSubscribeState(RCRTCSubscribeState state) {
        this.subscribeState = state;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
