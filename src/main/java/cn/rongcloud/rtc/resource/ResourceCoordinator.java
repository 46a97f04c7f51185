/*
 * Tracks the published streams in one shared instance and sets remote input streams to
 * unsubscribed. The set is concurrent, so updates and lookups may come from different threads.
 * Membership follows RTCStream's equals and hashCode.
 */
package cn.rongcloud.rtc.resource;

import cn.rongcloud.rtc.base.RCRTCSubscribeState;
import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.live.InputStreamImpl;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps which local streams are published and marks remote streams unsubscribed. */
public class ResourceCoordinator {
    public static final ResourceCoordinator instance = new ResourceCoordinator();
    private final Set<RTCStream> published = ConcurrentHashMap.newKeySet();

    /**
     * Adds or removes each stream according to the flag. Adding a stream twice, or removing an
     * absent one, changes nothing.
     */
    public void updatePublishState(boolean isPublished, List<? extends RTCStream> streams) {
        for (RTCStream stream : streams) {
            if (isPublished) {
                published.add(stream);
            } else {
                published.remove(stream);
            }
        }
    }

    public boolean isPublished(RTCStream stream) {
        return published.contains(stream);
    }

    /**
     * Only InputStreamImpl instances change; other streams in the list are skipped.
     */
    public void onStreamsUnsubscribed(List<? extends RTCStream> streams) {
        for (RTCStream stream : streams) {
            if (stream instanceof InputStreamImpl) {
                ((InputStreamImpl) stream).setSubscribeState(RCRTCSubscribeState.UNSUBSCRIBED);
            }
        }
    }

    /** Forgets every published stream (the room is left). */
    public void clear() {
        published.clear();
    }
}
