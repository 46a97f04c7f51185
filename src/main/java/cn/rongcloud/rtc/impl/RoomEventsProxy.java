/*
 * Relays every room event to an application listener on the Handler's thread. Each callback wraps
 * its arguments in a Runnable and posts it. The listener is checked twice: post skips events when
 * no listener or Handler is set, and each Runnable rechecks before calling. A listener removed
 * between posting and running is therefore not invoked. setListener swaps or removes the target,
 * and clear detaches both fields.
 */
package cn.rongcloud.rtc.impl;

import android.os.Handler;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import io.rong.imlib.model.Message;

import java.util.List;

public class RoomEventsProxy extends IRCRTCRoomEventsListener {

    /**
     * Starts null; events arriving before a listener is registered are dropped, not buffered.
     */
    private IRCRTCRoomEventsListener listener;
    private Handler handler ;

    public RoomEventsProxy(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void onFirstRemoteVideoFrame(final String userId, final String tinyId) {
        post(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the Handler thread because the listener may have been cleared after
                // this Runnable was queued.
                if (listener != null)
                    listener.onFirstRemoteVideoFrame(userId,tinyId);
            }
        });
    }

    @Override
    public void onKickedByServer( ) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onKickedByServer();
            }
        });
    }

    @Override
    public void onLeaveRoom(final int mediaServerId) {
        post(new Runnable() {
            @Override
            public void run() {
                // The media server id is passed through unchanged; this proxy does no room cleanup
                // itself.
                if (listener != null)
                    listener.onLeaveRoom(mediaServerId);
            }
        });

    }

    @Override
    public void onReceiveMessage( final Message message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onReceiveMessage(message);
            }
        });
    }

    @Override
    public void onRemoteUserMuteAudio( final RCRTCRemoteUser user, final RCRTCInputStream inputStream, final boolean mute) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onRemoteUserMuteAudio(user, inputStream, mute);
            }
        });
    }

    @Override
    public void onRemoteUserMuteVideo( final RCRTCRemoteUser user, final RCRTCInputStream inputStream, final boolean mute) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onRemoteUserMuteVideo(user, inputStream, mute);
            }
        });
    }

    @Override
    public void onRemoteUserPublishResource( final RCRTCRemoteUser remoteUser, final List<RCRTCInputStream> inputStreams) {
        post(new Runnable() {
            @Override
            public void run() {
                // The list reference is handed over as is, so any change made to it before the
                // Runnable runs is what the listener sees.
                if (listener != null)
                    listener.onRemoteUserPublishResource(remoteUser, inputStreams);
            }
        });

    }

    @Override
    public void onRemoteUserUnpublishResource( final RCRTCRemoteUser user, final List<RCRTCInputStream> inputStreams) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onRemoteUserUnpublishResource(user, inputStreams);
            }
        });
    }

    @Override
    public void onUserJoined(final RCRTCRemoteUser user) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onUserJoined(user);
            }
        });
    }

    @Override
    public void onUserLeft(final RCRTCRemoteUser user) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onUserLeft(user);
            }
        });
    }

    @Override
    public void onUserOffline(final  RCRTCRemoteUser user) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onUserOffline(user);
            }
        });
    }

    @Override
    public void onVideoTrackAdd(final String userId, final String tinyId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onVideoTrackAdd(userId,tinyId);
            }
        });
    }

    /**
     * Accepts null, which is how RoomImpl.unregisterRoomListener stops delivery while keeping the
     * proxy alive.
     */
    public void setListener(IRCRTCRoomEventsListener listener) {
        this.listener = listener;
    }

    /**
     * After this, every event is dropped by post's null checks; Runnables already queued still run
     * but find no listener.
     */
    public void clear(){
        handler = null;
        listener = null;
    }
    private void post(Runnable runnable){
        // Reads the field once so the null check and the post use the same Handler even if clear
        // runs in between.
        Handler handler = this.handler;
        if (handler != null && listener != null)
            handler.post(runnable);
    }
}
