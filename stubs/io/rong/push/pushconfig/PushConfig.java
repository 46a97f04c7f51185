// Stand-in for RongCloud Push's io.rong.push.pushconfig.PushConfig: which vendor push channel the
// app enables.
package io.rong.push.pushconfig;

import io.rong.push.PushType;

public class PushConfig {
    final PushType type;
    public final String miAppId;
    public final String miAppKey;

    PushConfig(PushType type, String miAppId, String miAppKey) {
        this.type = type;
        this.miAppId = miAppId;
        this.miAppKey = miAppKey;
    }

    public PushType getType() {
        return type;
    }

    public static class Builder {
        /**
         * Holds a single channel, so the last enable call wins, while RongCloud's builder enables
         * each vendor separately.
         */
        private PushType type = PushType.RONG;
        private String miAppId;
        private String miAppKey;

        public Builder enableMiPush(String appId, String appKey) {
            type = PushType.XIAOMI;
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            if (enable) type = PushType.HUAWEI;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(type, miAppId, miAppKey);
        }
    }
}
