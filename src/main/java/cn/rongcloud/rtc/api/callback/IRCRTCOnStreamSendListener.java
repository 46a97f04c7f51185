package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;

/** The life of a media-file stream: started, played to the end (or stopped), or failed. */
public interface IRCRTCOnStreamSendListener {
    void onStart(RCRTCFileVideoOutputStream stream);

    void onComplete(RCRTCFileVideoOutputStream stream);

    void onFailed();
}
