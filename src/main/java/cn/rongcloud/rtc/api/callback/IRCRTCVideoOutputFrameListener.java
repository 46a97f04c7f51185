package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCVideoFrame;

/** Sees each captured camera frame; a returned frame replaces it. */
public interface IRCRTCVideoOutputFrameListener {
    RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame frame);
}
