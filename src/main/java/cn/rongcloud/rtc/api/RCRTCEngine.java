package cn.rongcloud.rtc.api;

import android.content.Context;

import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;

/** The entry of the RTC SDK: one engine per process. */
public abstract class RCRTCEngine {

    public static RCRTCEngine getInstance() {
        return RTCEngine.getInstance();
    }

    /** Sets the engine up for the IM user connected now; config may be null for the defaults. */
    public abstract void init(Context context, AudioOutputConfig config);

    public abstract void unInit();

    public abstract void joinRoom(String roomId, RCRTCRoomType roomType, IRCRTCResultDataCallback<RCRTCRoom> callback);

    public abstract void leaveRoom(IRCRTCResultCallback callback);

    public abstract RCRTCRoom getRoom();

    public abstract void registerEventListener(IRCRTCEngineEventListener listener);

    public abstract void registerStatusReportListener(IRCRTCStatusReportListener listener);

    /** Watches a live stream as audience (no room joined). */
    public abstract void subscribeLiveStream(String liveUrl, RCRTCAVStreamType type, RCRTCLiveCallback callback);

    /** A stream that plays a media file: its video is sent, its audio mixed into (or replacing) the microphone. */
    public abstract RCRTCFileVideoOutputStream createFileVideoOutputStream(String path, boolean replace,
                                                                            boolean playback, String tag);

    public abstract RCRTCMicOutputStream getDefaultAudioStream();

    public abstract RCRTCCameraOutputStream getDefaultVideoStream();
}
