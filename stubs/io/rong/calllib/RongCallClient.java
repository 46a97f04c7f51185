// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallClient: the call client; the video
// settings are kept and handed on to the RTC engine's camera stream (cn.rongcloud.rtc), now if the
// engine has made it, else when it makes it.
package io.rong.calllib;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RCRTCVideoStreamConfig videoConfig;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig.Builder builder) {
        videoConfig = builder.build();
        applyVideoConfig(RCRTCEngine.getInstance().getDefaultVideoStream());
    }

    /** The RTC engine hands on its camera stream when it makes it. */
    public void applyVideoConfig(RCRTCCameraOutputStream stream) {
        if (stream != null && videoConfig != null) stream.setVideoConfig(videoConfig);
    }
}
