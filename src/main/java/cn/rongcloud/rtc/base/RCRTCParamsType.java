package cn.rongcloud.rtc.base;

/** Parameter value sets of the audio and video configuration. */
public class RCRTCParamsType {

    /** Echo cancellation: off, the software canceller, or the second (delay-agnostic) one. */
    public enum AECMode {
        AEC_MODE0, AEC_MODE1, AEC_MODE2
    }

    /** Noise suppression: off, the second suppressor only, the first with a level, or both. */
    public enum NSMode {
        NS_MODE0(0), NS_MODE1(1), NS_MODE2(2), NS_MODE3(3);

        private final int value;

        NSMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NSLevel {
        NS_LOW(0), NS_MODERATE(1), NS_HIGH(2), NS_VERYHIGH(3);

        private final int value;

        NSLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** DEFAULT is speech (a call), MUSIC keeps the full band for music. */
    public enum AudioScenario {
        DEFAULT(0), MUSIC(1);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Capture size, width x height as named. */
    public enum RCRTCVideoResolution {
        RESOLUTION_240_320(240, 320),
        RESOLUTION_480_640(480, 640),
        RESOLUTION_480_720(480, 720),
        RESOLUTION_720_1280(720, 1280);

        private final int width;
        private final int height;

        RCRTCVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public enum RCRTCVideoFps {
        Fps_10(10), Fps_15(15), Fps_24(24), Fps_30(30);

        private final int fps;

        RCRTCVideoFps(int fps) {
            this.fps = fps;
        }

        public int getFps() {
            return fps;
        }
    }
}
