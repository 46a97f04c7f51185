// Stand-in for RongCloud Push's io.rong.push.pushconfig.PushConfig: which vendor push channel the
// app enables.
package io.rong.push.pushconfig;

import io.rong.push.PushType;

public class PushConfig {
    final PushType type;

    PushConfig(PushType type) {
        this.type = type;
    }

    public PushType getType() {
        return type;
    }

    public static class Builder {
        private PushType type = PushType.RONG;

        public Builder enableMiPush(String appId, String appKey) {
            type = PushType.XIAOMI;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            if (enable) type = PushType.HUAWEI;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(type);
        }
    }
}
