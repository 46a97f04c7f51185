/*
 * Builder that writes audio processing choices into one AudioStreamConfig and hands that same
 * object back as the RCRTCAudioStreamConfig. Each setter changes the held object and returns the
 * builder for chaining. The build methods return it without copying, so setter calls made after a
 * build also change the result already built.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.config.stream.AudioStreamConfig;

/** The audio processing of the microphone stream: filters, echo, noise, gain. */
public interface RCRTCAudioStreamConfig {

    class Builder {
        private final AudioStreamConfig config = new AudioStreamConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder enableHighPassFilter(boolean enable) {
            config.highPassFilter = enable;
            return this;
        }

        public Builder setEchoCancel(RCRTCParamsType.AECMode mode, boolean echoFilter) {
            config.echoCancelMode = mode;
            config.echoFilter = echoFilter;
            return this;
        }

        public Builder setNoiseSuppression(RCRTCParamsType.NSMode mode, RCRTCParamsType.NSLevel level) {
            config.noiseSuppressionMode = mode;
            config.noiseSuppressionLevel = level;
            return this;
        }

        public Builder enableAGC(boolean enable, int targetDbov, int compression) {
            config.agcEnabled = enable;
            config.agcTargetDbov = targetDbov;
            config.agcCompression = compression;
            return this;
        }

        public Builder enablePreAmplifier(boolean enable, float level) {
            config.preAmplifierEnabled = enable;
            config.preAmplifierLevel = level;
            return this;
        }

        public RCRTCAudioStreamConfig build() {
            return config;
        }

        /** Speech: echo cancelled, noise suppressed, gain controlled. */
        public RCRTCAudioStreamConfig buildDefaultMode() {
            // Applies no preset of its own; the result has AudioStreamConfig's own defaults plus
            // whatever the setters stored.
            return config;
        }

        /** Music: the full band kept, no suppression or gain control. */
        public RCRTCAudioStreamConfig buildMusicMode() {
            // Overwrites scenario, high-pass filter, echo mode, noise mode and AGC, so values set
            // earlier for these are lost; echo filter, noise level, AGC target and compression,
            // and the pre-amplifier stay as set.
            config.audioScenario = RCRTCParamsType.AudioScenario.MUSIC;
            config.highPassFilter = false;
            config.echoCancelMode = RCRTCParamsType.AECMode.AEC_MODE0;
            config.noiseSuppressionMode = RCRTCParamsType.NSMode.NS_MODE0;
            config.agcEnabled = false;
            return config;
        }
    }
}
