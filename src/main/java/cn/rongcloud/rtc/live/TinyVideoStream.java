/*
 * Low-resolution companion of the default camera stream. At construction it derives its size from
 * that stream's dimensions, and it uses 120 as both its minimum and maximum bitrate.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.utils.RongRTCUtils;

/**
 * 小流数据流，会自动跟随大流属性自动调节
 */
public class TinyVideoStream extends VideoOutputStream {
    private int width;
    private int height;
    public static final CharSequence TINY_SUFFIX = "_tiny";

    public TinyVideoStream(String uid) {
        super("RongCloudRTC" + TINY_SUFFIX, uid);
        updateTinyResolution();
        streamType = RCRTCStreamType.TINY;
    }

    /**
     * If either side of the main stream is under 132, both sides are copied unchanged. Otherwise
     * width becomes 132 and height is the longer side scaled by 132 over the shorter side, then
     * rounded down to a multiple of 4 by the shifts, e.g. 234 becomes 232.
     */
    private void updateTinyResolution() {
        VideoOutputStream mainStream = (CameraOutputStreamImpl) RTCEngine.getInstance().getDefaultVideoStream();
        // 假如当前分辨率非常的小就直接使用大流的分辨率
        if (mainStream.getWidth() < 132 || mainStream.getHeight() < 132) {
            this.width = mainStream.getWidth();
            this.height = mainStream.getHeight();
            return;
        }
        double times = RongRTCUtils.div(132.0,
                Math.min(mainStream.getWidth(), mainStream.getHeight()));
        this.width = 132; // 小边就是太小的分辨率
        this.height = ((int) Math.floor(times * Math.max(mainStream.getWidth(), mainStream.getHeight()))) >> 2 << 2;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getMinBitrate() {
        return 120;
    }

    @Override
    public int getMaxBitrate() {
        return 120;
    }
}
