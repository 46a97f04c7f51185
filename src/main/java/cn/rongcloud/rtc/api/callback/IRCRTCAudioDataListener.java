package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCAudioFrame;

/** Sees each PCM frame; a returned array of the same length replaces the frame's data. */
public interface IRCRTCAudioDataListener {
    byte[] onAudioFrame(RCRTCAudioFrame audioFrame);
}
