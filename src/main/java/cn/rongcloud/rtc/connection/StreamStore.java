package cn.rongcloud.rtc.connection;

import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.PeerConnection;
import cn.rongcloud.rtc.core.PeerConnectionFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The connection factory and the local media streams, one per stream id, that published streams go into. */
public class StreamStore {
    private final PeerConnectionFactory factory;
    private final Map<String, MediaStream> streams = new ConcurrentHashMap<>();

    public StreamStore(PeerConnectionFactory factory) {
        this.factory = factory;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
                                               MediaConstraints constraints, PeerConnection.Observer observer) {
        return factory.createPeerConnection(configuration, constraints, observer);
    }

    /** Makes sure the stream's media stream exists. */
    public void register(RTCStream stream) {
        streams.computeIfAbsent(stream.getStreamId(), factory::createLocalMediaStream);
    }

    public MediaStream getStream(String streamId) {
        return streams.get(streamId);
    }

    /** Drops the media streams that no longer hold a track. */
    public void clearResources() {
        for (Iterator<MediaStream> it = streams.values().iterator(); it.hasNext(); ) {
            if (it.next().getAllTrackSize() == 0) {
                it.remove();
            }
        }
    }
}
