// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A peer connection without a media transport: offers list the
// local tracks (one media section each, msid "stream track", preserved tracks marked x-tiny),
// answers mirror an offer, a remote description's tracks are reported as added or removed, its
// TCP host candidate is checked with a socket connect to give the ICE state, and the statistics
// count what the local tracks were given.
package cn.rongcloud.rtc.core;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PeerConnection {
    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;
        public boolean enableDtlsSrtp = true;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onConnectionChange(PeerConnectionState newState);

        void onTrack(RtpTransceiver transceiver);

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    /** The sender of one local track; the handles of getCurrentSenders point here. */
    static class Sender {
        final MediaStreamTrack track;
        FrameEncryptor encryptor;
        DisposeObserver disposeObserver;

        Sender(MediaStreamTrack track) {
            this.track = track;
        }
    }

    private final PeerConnectionFactory factory;
    private final RTCConfiguration config;
    private final Observer observer;
    private final List<MediaStream> localStreams = new CopyOnWriteArrayList<>();
    private final Map<String, Sender> senders = new LinkedHashMap<>();
    private final Map<String, RtpReceiver> receivers = new HashMap<>();
    private final Map<String, MediaStream> remoteStreams = new HashMap<>();
    private final long sessionId = System.nanoTime() & 0xffffffffL;
    private SessionDescription remote;
    private int version;
    private volatile boolean closed;
    private volatile IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration config, Observer observer) {
        this.factory = factory;
        this.config = config;
        this.observer = observer;
    }

    public boolean isClose() {
        return closed;
    }

    public synchronized boolean addStream(MediaStream stream) {
        if (closed || localStreams.contains(stream)) {
            return false;
        }
        return localStreams.add(stream);
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
        syncSenders();
    }

    public boolean containStream(MediaStream stream) {
        return localStreams.contains(stream);
    }

    public int getStreamSize() {
        return localStreams.size();
    }

    public MediaStream getStream(String streamId) {
        for (MediaStream stream : localStreams) {
            if (stream.getId().equals(streamId)) {
                return stream;
            }
        }
        return null;
    }

    /** New handles on the senders of the tracks the local streams hold now. */
    public synchronized List<RtpSender> getCurrentSenders() {
        syncSenders();
        List<RtpSender> list = new ArrayList<>();
        for (Sender sender : senders.values()) {
            list.add(new RtpSender(sender));
        }
        return list;
    }

    public synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed) {
            // In this stub the SdpObserver is called synchronously on the caller's thread before
            // createOffer returns, unlike WebRTC, which delivers offer and answer results
            // asynchronously from its signaling thread.
            sdpObserver.onCreateFailure("PeerConnection is closed");
            return;
        }
        StringBuilder sdp = header(constraints);
        boolean audio = false;
        boolean video = false;
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                section(sdp, "audio", "sendrecv", stream.getId(), track.id(), false);
                audio = true;
            }
            for (VideoTrack track : stream.videoTracks) {
                section(sdp, "video", "sendrecv", stream.getId(), track.id(), false);
                video = true;
            }
            for (VideoTrack track : stream.preservedVideoTracks) {
                section(sdp, "video", "sendrecv", stream.getId(), track.id(), true);
            }
        }
        if (!audio && "true".equals(constraints.get("OfferToReceiveAudio"))) {
            section(sdp, "audio", "recvonly", null, null, false);
        }
        if (!video && "true".equals(constraints.get("OfferToReceiveVideo"))) {
            section(sdp, "video", "recvonly", null, null, false);
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    /** An answer that receives every section of the remote offer. */
    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The answer here has one recvonly section per remote media section and ignores the local
        // streams and constraints other than IceRestart, unlike WebRTC, whose answer also carries
        // the local tracks that match the offer.
        if (closed || remote == null || remote.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer to answer");
            return;
        }
        StringBuilder sdp = header(constraints);
        for (String[] track : tracks(remote.description)) {
            section(sdp, track[0], "recvonly", null, null, false);
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        synchronized (this) {
            if (closed) {
                sdpObserver.onSetFailure("PeerConnection is closed");
                return;
            }
            syncSenders();
        }
        sdpObserver.onSetSuccess();
        if (config.tcpCandidatePolicy == TcpCandidatePolicy.ENABLED) {
            observer.onIceCandidate(new IceCandidate("0", 0,
                    "candidate:1 1 tcp 1518280447 127.0.0.1 9 typ host tcptype active"));
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        List<Object[]> added = new ArrayList<>();
        List<MediaStream> emptied = new ArrayList<>();
        synchronized (this) {
            if (closed) {
                sdpObserver.onSetFailure("PeerConnection is closed");
                return;
            }
            // This stub checks only that the text starts with "v=0" and keeps it whole, unlike
            // WebRTC, which parses and validates the full SDP and fails on malformed sections.
            if (!sdp.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("SessionDescription is invalid");
                return;
            }
            remote = sdp;
            Map<String, String[]> now = new LinkedHashMap<>();
            for (String[] track : tracks(sdp.description)) {
                if (track[2] != null && !"recvonly".equals(track[3])) {
                    now.put(track[2], track);
                }
            }
            for (String id : new ArrayList<>(receivers.keySet())) {
                if (!now.containsKey(id)) {
                    RtpReceiver receiver = receivers.remove(id);
                    receiver.dispose();
                    for (MediaStream stream : remoteStreams.values()) {
                        if (stream.removeTrack(receiver.track()) && stream.getAllTrackSize() == 0) {
                            emptied.add(stream);
                        }
                    }
                }
            }
            for (MediaStream stream : emptied) {
                remoteStreams.remove(stream.getId());
            }
            for (String[] track : now.values()) {
                if (receivers.containsKey(track[2])) {
                    continue;
                }
                MediaStreamTrack remoteTrack = "audio".equals(track[0])
                        ? new AudioTrack(track[2], null) : new VideoTrack(track[2], null);
                MediaStream stream = remoteStreams.get(track[1]);
                if (stream == null) {
                    stream = new MediaStream(track[1]);
                    remoteStreams.put(track[1], stream);
                }
                stream.addTrack(remoteTrack);
                RtpReceiver receiver = new RtpReceiver(remoteTrack);
                receivers.put(track[2], receiver);
                added.add(new Object[] {receiver, stream});
            }
        }
        for (MediaStream stream : emptied) {
            observer.onRemoveStream(stream);
        }
        for (Object[] pair : added) {
            observer.onAddTrack((RtpReceiver) pair[0], new MediaStream[] {(MediaStream) pair[1]});
        }
        sdpObserver.onSetSuccess();
        checkIce(sdp.description);
    }

    /**
     * The selector track is ignored in this stub, so every sender and receiver is reported, unlike
     * WebRTC's legacy getStats, which limits the reports to the given track when one is passed.
     */
    public synchronized boolean getStats(StatsObserver statsObserver, MediaStreamTrack selector) {
        if (closed) {
            return false;
        }
        double now = System.currentTimeMillis();
        List<StatsReport> reports = new ArrayList<>();
        for (Sender sender : senders.values()) {
            MediaStreamTrack track = sender.track;
            boolean audio = track instanceof AudioTrack;
            reports.add(new StatsReport("ssrc_" + track.id() + "_send", "ssrc", now, new StatsReport.Value[] {
                    new StatsReport.Value("googTrackId", track.id()),
                    new StatsReport.Value("mediaType", track.kind()),
                    new StatsReport.Value("bytesSent", String.valueOf(
                            audio ? ((AudioTrack) track).bytes : ((VideoTrack) track).bytes)),
                    audio ? new StatsReport.Value("audioInputLevel", String.valueOf(((AudioTrack) track).level))
                            : new StatsReport.Value("framesEncoded", String.valueOf(((VideoTrack) track).frames))}));
        }
        for (RtpReceiver receiver : receivers.values()) {
            MediaStreamTrack track = receiver.track();
            reports.add(new StatsReport("ssrc_" + track.id() + "_recv", "ssrc", now, new StatsReport.Value[] {
                    new StatsReport.Value("googTrackId", track.id()),
                    new StatsReport.Value("mediaType", track.kind()),
                    new StatsReport.Value("bytesReceived", "0"),
                    new StatsReport.Value("audioOutputLevel", "0")}));
        }
        statsObserver.onComplete(reports.toArray(new StatsReport[0]));
        return true;
    }

    public void dispose() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            localStreams.clear();
            syncSenders();
            for (RtpReceiver receiver : receivers.values()) {
                receiver.dispose();
            }
            receivers.clear();
            remoteStreams.clear();
        }
        iceState = IceConnectionState.CLOSED;
    }

    /** Keeps one sender per local track; a sender whose track left is disposed. */
    private void syncSenders() {
        Map<String, MediaStreamTrack> current = new LinkedHashMap<>();
        for (MediaStream stream : localStreams) {
            for (MediaStreamTrack track : stream.audioTracks) {
                current.put(track.id(), track);
            }
            for (MediaStreamTrack track : stream.videoTracks) {
                current.put(track.id(), track);
            }
            for (MediaStreamTrack track : stream.preservedVideoTracks) {
                current.put(track.id(), track);
            }
        }
        for (String id : new ArrayList<>(senders.keySet())) {
            if (!current.containsKey(id)) {
                Sender sender = senders.remove(id);
                if (sender.disposeObserver != null) {
                    sender.disposeObserver.onDispose(sender.track.kind(), id);
                }
            }
        }
        List<AudioTrack> audio = new ArrayList<>();
        for (MediaStreamTrack track : current.values()) {
            if (!senders.containsKey(track.id())) {
                senders.put(track.id(), new Sender(track));
            }
            if (track instanceof AudioTrack) {
                audio.add((AudioTrack) track);
            }
        }
        factory.setSendingTracks(this, audio);
    }

    private StringBuilder header(MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(sessionId).append(' ').append(++version)
                .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        if ("true".equals(constraints.get("IceRestart"))) {
            sdp.append("a=ice-options:restart\r\n");
        }
        return sdp;
    }

    private static void section(StringBuilder sdp, String kind, String direction, String streamId,
                                String trackId, boolean tiny) {
        if ("audio".equals(kind)) {
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111 0\r\na=rtpmap:111 opus/48000/2\r\na=rtpmap:0 PCMU/8000\r\n");
        } else {
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96 98\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:98 H264/90000\r\n");
        }
        sdp.append("a=").append(direction).append("\r\n");
        if (trackId != null) {
            sdp.append("a=msid:").append(streamId).append(' ').append(trackId).append("\r\n");
        }
        if (tiny) {
            sdp.append("a=x-tiny\r\n");
        }
    }

    /** The media sections of an SDP: {kind, stream id, track id, direction}. */
    private static List<String[]> tracks(String sdp) {
        List<String[]> list = new ArrayList<>();
        String[] current = null;
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("m=")) {
                current = new String[] {line.substring(2, line.indexOf(' ')), null, null, "sendrecv"};
                list.add(current);
            } else if (current != null && line.startsWith("a=msid:")) {
                String[] ids = line.substring(7).split(" ");
                current[1] = ids[0];
                current[2] = ids.length > 1 ? ids[1] : ids[0];
            } else if (current != null && (line.equals("a=recvonly") || line.equals("a=sendonly")
                    || line.equals("a=sendrecv"))) {
                current[3] = line.substring(2);
            }
        }
        return list;
    }

    /** Connects to the remote TCP host candidate once, away from the caller, to settle ICE. */
    private void checkIce(String sdp) {
        if (iceState == IceConnectionState.CONNECTED) {
            return;
        }
        String candidate = null;
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("a=candidate:")) {
                candidate = line;
            }
        }
        if (candidate == null) {
            return;
        }
        final String[] parts = candidate.split(" ");
        iceState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        new Thread("ice-check") {
            @Override
            public void run() {
                IceConnectionState state;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(parts[4], Integer.parseInt(parts[5])), 2000);
                    state = IceConnectionState.CONNECTED;
                } catch (Exception e) {
                    state = IceConnectionState.FAILED;
                }
                if (closed) {
                    return;
                }
                iceState = state;
                observer.onIceConnectionChange(state);
                observer.onConnectionChange(state == IceConnectionState.CONNECTED
                        ? PeerConnectionState.CONNECTED : PeerConnectionState.FAILED);
            }
        }.start();
    }
}
