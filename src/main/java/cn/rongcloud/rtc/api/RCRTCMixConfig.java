package cn.rongcloud.rtc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * How the live stream's media server mixes the published streams (layout) and where it pushes the
 * result (CDN urls); sent as JSON to the live config url.
 */
public class RCRTCMixConfig {
    /** Layout modes: each stream placed by the app, the host full and others floating, or a grid. */
    public static final int MODE_CUSTOM = 1;
    public static final int MODE_SUSPENSION = 2;
    public static final int MODE_ADAPTIVE = 3;

    private String hostUserId;
    private int mode = MODE_ADAPTIVE;
    private List<CustomLayout> customLayouts;
    private MediaConfig mediaConfig;

    public RCRTCMixConfig() {
    }

    public RCRTCMixConfig(List<MediaConfig.CDNPushUrl> cdnPushUrls) {
        this.mediaConfig = new MediaConfig();
        this.mediaConfig.cdn = cdnPushUrls;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public void setLayoutMode(int mode) {
        this.mode = mode;
    }

    public void setCustomLayouts(List<CustomLayout> layouts) {
        this.customLayouts = layouts;
    }

    public MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public void setMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    /** Where one user's stream goes in the mixed picture. */
    public static class CustomLayout {
        private final String userId;
        private final int x;
        private final int y;
        private final int width;
        private final int height;

        public CustomLayout(String userId, int x, int y, int width, int height) {
            this.userId = userId;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /** The mixed output: its size and the CDN urls it is pushed to. */
    public static class MediaConfig {
        private int width = 640;
        private int height = 480;
        private List<CDNPushUrl> cdn = new ArrayList<>();

        public void setVideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public static class CDNPushUrl {
            private final String pushUrl;

            public CDNPushUrl(String pushUrl) {
                this.pushUrl = pushUrl;
            }
        }
    }
}
