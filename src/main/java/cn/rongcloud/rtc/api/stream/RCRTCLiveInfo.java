package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;

/** A published live stream: its audience url and its CDN push and mix settings. */
public interface RCRTCLiveInfo {
    String getRoomId();

    String getUserId();

    String getLiveUrl();

    void addPublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> callback);

    void removePublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> callback);

    void setMixConfig(RCRTCMixConfig config, IRCRTCResultCallback callback);
}
