/*
 * Callbacks by which a connection hands its owner ICE progress and candidates, arriving tracks
 * with their media streams, removed streams and error text.
 */
package cn.rongcloud.rtc.connection;

import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.RtpReceiver;

/** What a connection reports to its owner. */
public interface ConnectionListener {
    void onIceConnected();

    void onIceFailed();

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

    void onRemoveStream(MediaStream stream);

    void onError(String message);
}
