// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallClient: the call client; the video
// settings are handed on to the RTC engine's camera stream (cn.rongcloud.rtc).
package io.rong.calllib;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig.Builder builder) {
        RCRTCCameraOutputStream stream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (stream != null) stream.setVideoConfig(builder.build());
    }
}
