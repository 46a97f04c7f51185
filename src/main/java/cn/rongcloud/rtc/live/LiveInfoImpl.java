/*
 * Live-broadcast details for a room, parcelable so they can be passed between Android components,
 * and the entry point for changing CDN push URLs and the mix layout. Both operations serialize an
 * RCRTCMixConfig with Gson and post it through sendMixConfig to the config URL, which reports to
 * ReportUtil and relays the engine's result. The publish URL list is shared between callers and
 * the asynchronous request callbacks. Add and remove change it before the request is sent and undo
 * the change if the request fails, so callbacks receive the list as it stands after the outcome.
 */
package cn.rongcloud.rtc.live;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.utils.ReportUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveInfoImpl implements Parcelable, RCRTCLiveInfo {
    /**
     * Recreates instances through the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<LiveInfoImpl> CREATOR = new Parcelable.Creator<LiveInfoImpl>() {
        @Override
        public LiveInfoImpl createFromParcel(Parcel source) {
            return new LiveInfoImpl(source);
        }

        @Override
        public LiveInfoImpl[] newArray(int size) {
            return new LiveInfoImpl[size];
        }
    };
    private final String roomId;
    private final String liveUrl;
    /**
     * CDN push URLs in the order added; updatePublishStreamUrl caps it at five entries and sends
     * the whole list each time it changes.
     */
    private CopyOnWriteArrayList<String> publishUrls;
    private final String userId;
    private final String configUrl;

    public LiveInfoImpl(String roomId, String liveUrl, String userId, String configUrl) {
        this.roomId = roomId;
        this.liveUrl = liveUrl;
        this.userId = userId;
        this.configUrl = configUrl;
        this.publishUrls = new CopyOnWriteArrayList<>();
    }

    /**
     * Reads roomId, liveUrl, userId, configUrl and then the URL list; this order must match
     * writeToParcel exactly, or values land in the wrong fields.
     */
    protected LiveInfoImpl(Parcel in) {
        this.roomId = in.readString();
        this.liveUrl = in.readString();
        this.userId = in.readString();
        this.configUrl = in.readString();
        this.publishUrls = new CopyOnWriteArrayList<>();
        in.readStringList(this.publishUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.liveUrl);
        dest.writeString(this.userId);
        dest.writeString(this.configUrl);
        dest.writeStringList(this.publishUrls);
    }

    @Override
    public void addPublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> resultCallback) {
        updatePublishStreamUrl(url, true, resultCallback);
    }

    @Override
    public String getLiveUrl() {
        return liveUrl;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void removePublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> resultCallback) {
        updatePublishStreamUrl(url, false, resultCallback);
    }

    /**
     * A null config, or one without a host user id or media config, is reported as a parameter
     * error and passed to onFailed without any request. Otherwise the whole config is serialized
     * and posted, and success is signalled without the response data.
     */
    @Override
    public void setMixConfig(RCRTCMixConfig mixConfig, IRCRTCResultCallback resultCallback) {
        if (mixConfig == null) {
            ReportUtil.appError(ReportUtil.TAG.SETMIXCONFIG, 2, "code|desc",
                    new Object[]{RTCErrorCode.RongRTCCodeParameterError.getValue(),
                    "mixConfig or rtcRoom or rtcRoom.getSessionId() is Null"});
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        if (TextUtils.isEmpty(mixConfig.getHostUserId()) || mixConfig.getMediaConfig() == null) {
            ReportUtil.appError(ReportUtil.TAG.SETMIXCONFIG, 2, "code|desc",
                    new Object[]{RTCErrorCode.RongRTCCodeParameterError.getValue(), "MixConfig Parameter Error"});
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        String config = new Gson().toJson(mixConfig);
        ReportUtil.appTask(ReportUtil.TAG.SETMIXCONFIG, "roomId|configUrl|config", roomId, configUrl, config);
        sendMixConfig(ReportUtil.TAG.SETMIXCONFIG, config, new IRCRTCResultDataCallback<Object>() {
            @Override
            public void onFailed(RTCErrorCode code) {
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    protected String getConfigUrl() {
        String config = configUrl;
        if (!TextUtils.isEmpty(config) && !configUrl.startsWith("http")) {
            config = "http://" + configUrl;
        }
        return config;
    }

    /**
     * Returns a snapshot array, so later list changes do not affect arrays already handed to
     * callbacks.
     */
    public String[] getPublishStreamUrls() {
        String[] array = new String[publishUrls.size()];
        return publishUrls.toArray(array);
    }

    /**
     * Shared path for adding and removing a push URL. The list is updated first, then the complete
     * remaining list is sent as the CDN part of a new mix config, so each request carries the full
     * set rather than a change.
     */
    private void updatePublishStreamUrl(final String url, boolean isAdd, IRCRTCResultDataCallback<String[]> resultCallback) {
        ReportUtil.TAG tag = isAdd ? ReportUtil.TAG.ADDPUBLISHSTREAMURL : ReportUtil.TAG.REMOVEPUBLISHSTREAMURL;
        // An empty URL fails with a parameter error and the unchanged list.
        if (TextUtils.isEmpty(url)) {
            ReportUtil.appError(tag, 2, "code|desc",
                    new Object[]{RTCErrorCode.RongRTCCodeParameterError.getValue(), "PubStreamUrl is Null"});
            if (resultCallback != null) {
                resultCallback.onFailed(getPublishStreamUrls(), RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        ReportUtil.appTask(tag, "url", url);
        final IRCRTCResultDataCallback<String[]> tempCallback = resultCallback;
        if (isAdd) { // 首先，判断是否达到上线
            // With five URLs already present, the add is refused with CDNCountReachToLimit and the
            // list stays at five. Add does not check for duplicates, so the same URL can take
            // several slots.
            if (publishUrls.size() >= 5) {
                ReportUtil.appError(tag, RTCErrorCode.RongRTCCodeCDNCountReachToLimit);
                if (tempCallback != null) {
                    tempCallback.onFailed(getPublishStreamUrls(), RTCErrorCode.RongRTCCodeCDNCountReachToLimit);
                }
                return;
            }
            publishUrls.add(url);
        } else {
            // Removing a URL that is not present counts as success and sends no request.
            if (!publishUrls.contains(url)) {
                ReportUtil.appRes(tag, "code|desc", 0, "removePublishStreamUrl Success");
                if (tempCallback != null) {
                    tempCallback.onSuccess(getPublishStreamUrls());
                }
                return;
            }
            // Only the first matching entry is removed.
            publishUrls.remove(url);
        }
        // 构造 Config
        ArrayList<RCRTCMixConfig.MediaConfig.CDNPushUrl> cdnPushUrls = new ArrayList<>(publishUrls.size());
        // Example: adding a to an empty list and then b sends push URLs [a, b]; removing a
        // afterwards sends [b].
        for (String s : publishUrls) {
            cdnPushUrls.add(new RCRTCMixConfig.MediaConfig.CDNPushUrl(s));
        }
        RCRTCMixConfig mixConfig = new RCRTCMixConfig(cdnPushUrls);
        final String cdnConfig = new Gson().toJson(mixConfig);
        ReportUtil.appStatus(tag, "cdnConfig", cdnConfig);
        final ReportUtil.TAG reportTag = tag;
        sendMixConfig(tag, cdnConfig, new IRCRTCResultDataCallback<Object>() {

            /**
             * 当结果成功时执行此方法
             *
             * @param s 成功结果
             */
            @Override
            public void onSuccess(Object s) {
                ReportUtil.appRes(reportTag, "code|desc", 0, reportTag.getTag() + " Success");
                if (tempCallback != null) {
                    tempCallback.onSuccess(getPublishStreamUrls());
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                // Rolls back the optimistic change. A failed add removes the first matching entry.
                // A failed removal re-adds the URL at the end, so its position in the list can
                // change.
                if (isAdd) {
                    publishUrls.remove(url);
                } else {
                    publishUrls.add(url);
                }
                ReportUtil.appError(reportTag, errorCode);
                if (tempCallback != null) {
                    tempCallback.onFailed(getPublishStreamUrls(), errorCode);
                }
            }
        });
    }

    /**
     * Posts the JSON config to the normalized config URL via RTCEngine.postRequest, logs the
     * outcome under tag, and forwards the raw response string or the error code to resultCallback.
     */
    private void sendMixConfig(final ReportUtil.TAG tag, String config, final IRCRTCResultDataCallback<Object> resultCallback) {
        RTCEngine.getInstance().postRequest(5020, getConfigUrl(), config, new IRCRTCResultDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                notifySuccess(s);
            }

            // Reports success with the room id before forwarding the response.
            public void notifySuccess(String s) {
                ReportUtil.appRes(tag, roomId);
                if (resultCallback != null) {
                    resultCallback.onSuccess((Object) s);
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                ReportUtil.appError(tag, "code|desc",
                        new Object[]{code.getValue(), code.getReason()});
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
            }
        });
    }
}
