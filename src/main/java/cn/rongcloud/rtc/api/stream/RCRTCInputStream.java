package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCStream;

/** A stream a remote user publishes, which the local user may subscribe. */
public interface RCRTCInputStream extends RCRTCStream {
}
