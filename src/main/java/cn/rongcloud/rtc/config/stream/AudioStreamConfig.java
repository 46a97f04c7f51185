/*
 * Holds the audio processing settings as public fields with call defaults, read back through the
 * RCRTCAudioStreamConfig getters. validate clamps the three gain values in place. getConfigJson
 * then writes every setting into one JSON object, each enum by its value except the echo mode,
 * which goes in by its name.
 */
package cn.rongcloud.rtc.config.stream;

import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import org.json.JSONException;
import org.json.JSONObject;

/** The values of an audio stream configuration; the defaults are those of a call. */
public class AudioStreamConfig implements RCRTCAudioStreamConfig {
    public RCRTCParamsType.AudioScenario audioScenario = RCRTCParamsType.AudioScenario.DEFAULT;
    public boolean highPassFilter = true;
    public RCRTCParamsType.AECMode echoCancelMode = RCRTCParamsType.AECMode.AEC_MODE2;
    public boolean echoFilter = false;
    public RCRTCParamsType.NSMode noiseSuppressionMode = RCRTCParamsType.NSMode.NS_MODE0;
    public RCRTCParamsType.NSLevel noiseSuppressionLevel = RCRTCParamsType.NSLevel.NS_MODERATE;
    public boolean agcEnabled = true;
    public int agcTargetDbov = -3;
    public int agcCompression = 9;
    public boolean preAmplifierEnabled = true;
    public float preAmplifierLevel = 1.0f;

    /**
     * The getters return the fields as they stand; nothing here clamps them, so out-of-range
     * values stay until validate is called.
     */
    public RCRTCParamsType.AudioScenario getAudioScenario() {
        return audioScenario;
    }

    public boolean isHighPassFilterEnabled() {
        return highPassFilter;
    }

    public RCRTCParamsType.AECMode getEchoCancelMode() {
        return echoCancelMode;
    }

    public boolean isEchoFilterEnabled() {
        return echoFilter;
    }

    public RCRTCParamsType.NSMode getNoiseSuppressionMode() {
        return noiseSuppressionMode;
    }

    public RCRTCParamsType.NSLevel getNoiseSuppressionLevel() {
        return noiseSuppressionLevel;
    }

    public boolean isAgcEnabled() {
        return agcEnabled;
    }

    public int getAgcTargetDbov() {
        return agcTargetDbov;
    }

    public int getAgcCompression() {
        return agcCompression;
    }

    public boolean isPreAmplifierEnabled() {
        return preAmplifierEnabled;
    }

    public float getPreAmplifierLevel() {
        return preAmplifierLevel;
    }

    /** Brings the gain values into their ranges: target -31..0 dBov, compression 0..90 dB, level 0..10. */
    public void validate() {
        // Each line caps with min and then floors with max: a target of 5 gives 0 and -40 gives
        // -31, compression 120 gives 90, and a level of -2 gives 0.
        agcTargetDbov = Math.max(-31, Math.min(0, agcTargetDbov));
        agcCompression = Math.max(0, Math.min(90, agcCompression));
        // A NaN level passes through both calls unchanged, because Math.min and Math.max return
        // NaN when either argument is NaN.
        preAmplifierLevel = Math.max(0f, Math.min(10f, preAmplifierLevel));
    }

    public String getConfigJson() {
        try {
            // The level is widened to double, so it is written through the double overload of put.
            return new JSONObject()
                    .put("scenario", audioScenario.getValue())
                    .put("highPassFilter", highPassFilter)
                    .put("aec", echoCancelMode.name())
                    .put("echoFilter", echoFilter)
                    .put("ns", noiseSuppressionMode.getValue())
                    .put("nsLevel", noiseSuppressionLevel.getValue())
                    .put("agc", agcEnabled)
                    .put("agcTargetDbov", agcTargetDbov)
                    .put("agcCompression", agcCompression)
                    .put("preAmplifier", preAmplifierEnabled)
                    .put("preAmplifierLevel", (double) preAmplifierLevel)
                    .toString();
        } catch (JSONException e) {
            // org.json's put rejects a NaN or infinite double with JSONException, so such a level
            // ends here and the caller gets an empty object rather than a partial one.
            return "{}";
        }
    }
}
