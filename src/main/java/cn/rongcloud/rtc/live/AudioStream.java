package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.engine.RTCEngine;

/** A local audio stream; its track comes from the engine's audio source. */
public class AudioStream extends BaseOutputStream {
    protected IRCRTCAudioDataListener audioDataListener;

    public AudioStream(String tag, String streamId) {
        super(tag, RCRTCMediaType.AUDIO, streamId);
    }

    /** Lets the app see (and replace) the captured audio frames. */
    public void setAudioDataListener(IRCRTCAudioDataListener listener) {
        this.audioDataListener = listener;
    }

    @Override
    public void prepare() {
        if (track == null) {
            setTrack(RTCEngine.getInstance().createAudioTrack(streamId + "_" + getTag() + "_audio"));
        }
        RTCEngine.getInstance().registerStream(this);
    }
}
