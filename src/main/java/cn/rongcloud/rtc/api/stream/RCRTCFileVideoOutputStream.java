package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCOnStreamSendListener;

/** A stream that sends a media file's video and mixes its audio into the microphone. */
public interface RCRTCFileVideoOutputStream extends RCRTCOutputStream {
    void setOnSendListener(IRCRTCOnStreamSendListener listener);
}
