package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCStream;

/** A stream the local user can publish. */
public interface RCRTCOutputStream extends RCRTCStream {
}
