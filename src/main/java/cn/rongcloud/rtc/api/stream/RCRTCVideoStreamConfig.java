/*
 * Immutable video settings made by its Builder. build copies the builder's resolution, frame rate
 * and bitrate range into a new instance, so a builder can be changed and built again without
 * touching earlier results.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

/** Capture size, frame rate and bitrate range (kbps) of a video stream. */
public class RCRTCVideoStreamConfig {
    private final RCRTCParamsType.RCRTCVideoResolution videoResolution;
    private final RCRTCParamsType.RCRTCVideoFps videoFps;
    private final int minRate;
    private final int maxRate;

    /**
     * Reads the builder's private fields directly, which the nesting allows.
     */
    private RCRTCVideoStreamConfig(Builder builder) {
        this.videoResolution = builder.resolution;
        this.videoFps = builder.fps;
        this.minRate = builder.minRate;
        this.maxRate = builder.maxRate;
    }

    public RCRTCParamsType.RCRTCVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
        return videoFps;
    }

    public int getMinRate() {
        return minRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public static class Builder {
        /**
         * Defaults: 480 wide by 640 high at 15 fps.
         */
        private RCRTCParamsType.RCRTCVideoResolution resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640;
        private RCRTCParamsType.RCRTCVideoFps fps = RCRTCParamsType.RCRTCVideoFps.Fps_15;
        /**
         * Default bitrate range is 200 to 900 kbps; the setters store whatever ints they are
         * given.
         */
        private int minRate = 200;
        private int maxRate = 900;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps fps) {
            this.fps = fps;
            return this;
        }

        public Builder setMinRate(int minRate) {
            this.minRate = minRate;
            return this;
        }

        public Builder setMaxRate(int maxRate) {
            this.maxRate = maxRate;
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return new RCRTCVideoStreamConfig(this);
        }
    }
}
