/*
 * Holds one room's state: its id, type, session id, the token kept as roomKey, a generated uuid,
 * the local user, remote users keyed by user id, a ping manager and an event proxy bound to the
 * given Handler. Attribute and message calls are forwarded to RTCEngine with RCAttributeType.ROOM.
 * Remote users are added and removed under the engine's checkThread. destroy resets every remote
 * user, detaches the audio data listener, stops pinging and clears the proxy.
 */
package cn.rongcloud.rtc.impl;

import android.os.Handler;

import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.audio.RoomPingManager;
import cn.rongcloud.rtc.base.RCAttributeType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.live.MicAudioOutputStream;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.UUID22;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomImpl implements RCRTCRoom {

    private String roomId;
    private LocalUserImpl localUser;
    private RoomEventsProxy roomListener;
    /**
     * Keyed by getUserId; putting a user with an existing id replaces the earlier entry.
     */
    private Map<String, RCRTCRemoteUser> remoteUsers = new HashMap<>();
    private RCRTCRoomType roomType;
    private String sessionId;
    private String uuid;
    private String roomKey;
    private RoomPingManager mediaEngine;

    /**
     * The caller's map is copied with putAll, so later changes to it do not affect this room; a
     * null map leaves the room with no remote users.
     */
    public RoomImpl(String roomId, RCRTCRoomType roomType, LocalUserImpl localUser, Map<String, RCRTCRemoteUser> userMap
            , String sessionId, String token, RoomPingManager mediaEngine,Handler handler) {
        if (userMap != null) {
            this.remoteUsers.putAll(userMap);
        }
        this.roomId = roomId;
        this.localUser = localUser;
        this.sessionId = sessionId;
        this.roomType = roomType;
        // A new uuid is generated per instance, so two RoomImpl objects for the same roomId get
        // different values.
        uuid = UUID22.getUUID22();
        roomKey = token;
        this.mediaEngine = mediaEngine;
        // The proxy starts with no listener, so room events are dropped until registerRoomListener
        // supplies one.
        this.roomListener = new RoomEventsProxy(handler);
    }

    /**
     * A replaced user with the same id is not reset here, unlike in removeRemoteUser.
     */
    public void addRemoteUser(RCRTCRemoteUser user) {
        RTCEngine.getEngine().checkThread();
        remoteUsers.put(user.getUserId(), user);
    }

    public RCRTCRoomType getRoomType() {
        return roomType;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Order matters: remote users are reset, releasing their streams, while the map still holds
     * them. The remote audio data listener is detached from the local default mic stream before
     * localUser is nulled. Only then are the map cleared, pinging stopped and the proxy cleared.
     */
    public void destroy() {
        for (RCRTCRemoteUser remoteUser : remoteUsers.values()) {
            ((RemoteUserImpl)remoteUser).reset();
        }
        ((MicAudioOutputStream)localUser.getDefaultAudioStream()).setRemoteAudioDataListener((IRCRTCAudioDataListener) null);
        remoteUsers.clear();
        localUser = null;
        if (mediaEngine != null)
            mediaEngine.stopPing();
        mediaEngine = null;
        if (roomListener != null)
            roomListener.clear();
        roomListener = null;
    }

    @Override
    public void deleteRoomAttributes(List<String> keys, MessageContent baseMessage, IRCRTCResultCallback callback) {
        RTCEngine.getEngine().deleteAttributes(RCAttributeType.ROOM,keys,baseMessage,callback);
    }

    public RoomPingManager getMediaEngine() {
        return mediaEngine;
    }

    public IRCRTCRoomEventsListener getRoomListener() {
        return roomListener;
    }

    @Override
    public RCRTCLocalUser getLocalUser() {
        return localUser;
    }

    @Override
    public RCRTCRemoteUser getRemoteUser(String userId) {
        return remoteUsers.get(userId);
    }

    @Override
    public List<RCRTCRemoteUser> getRemoteUsers() {
        // Returns a snapshot list; adding or removing users later does not change it.
        List<RCRTCRemoteUser> list = new ArrayList<>(remoteUsers.values().size());
        list.addAll(remoteUsers.values());
        return list;
    }

    @Override
    public void getRoomAttributes(List<String> keys, IRCRTCResultDataCallback<Map<String, String>> callback) {

        RTCEngine.getEngine().getAttributes(RCAttributeType.ROOM,keys,callback);
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        // The mute flag is reported first and then passed unchanged to setAudioEnabled on the
        // local default mic stream.
        ReportUtil.appStatus(ReportUtil.TAG.MUTEALLREMOTEAUDIO, "mute", mute);
        ((MicAudioOutputStream) localUser.getDefaultAudioStream()).setAudioEnabled(mute);
    }

    @Override
    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        // A null listener is ignored; unregisterRoomListener is the way to stop delivery.
        if (listener != null){
            roomListener.setListener(listener);
        }
    }

    @Override
    public void sendMessage(MessageContent message, IRongCallback.ISendMessageCallback callback) {
        RTCEngine.getEngine().sendMessage(message,callback);
    }

    @Override
    public void setRemoteAudioDataListener(IRCRTCAudioDataListener dataListener) {
        ((MicAudioOutputStream)localUser.getDefaultAudioStream()).setRemoteAudioDataListener(dataListener);
    }

    @Override
    public void setRoomAttributeValue(String value, String key, MessageContent baseMessage, IRCRTCResultCallback callback) {
        // The public signature takes value before key, but the engine call receives key first;
        // keep this order when changing either side.
        RTCEngine.getEngine().setAttributeValue(RCAttributeType.ROOM,key,value,baseMessage,callback);
    }


    @Override
    public void unregisterRoomListener() {
        if (roomListener != null)
            roomListener.setListener(null);
    }

    public RCRTCRemoteUser removeRemoteUser(String userId) {
        RTCEngine.getEngine().checkThread();
        // Returns null for an unknown id. A found user has its streams released through reset
        // before being returned.
        RemoteUserImpl remoteUser = (RemoteUserImpl) remoteUsers.remove(userId);
        if (remoteUser != null)
            remoteUser.reset();
        return remoteUser;
    }

    /**
     * The token given to the constructor, returned unchanged.
     */
    public String getRoomKey() {
        return roomKey;
    }
}
