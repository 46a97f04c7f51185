/*
 * Declares a joined room: its ids, the local user and the remote users looked up by id, room-event
 * and remote-audio listeners, muting all remote audio, room attributes and sending messages, with
 * results delivered through callbacks.
 */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.Map;

/** A joined room: its users, attributes and messages. */
public interface RCRTCRoom {
    String getRoomId();

    String getSessionId();

    RCRTCLocalUser getLocalUser();

    RCRTCRemoteUser getRemoteUser(String userId);

    List<RCRTCRemoteUser> getRemoteUsers();

    void registerRoomListener(IRCRTCRoomEventsListener listener);

    void unregisterRoomListener();

    void muteAllRemoteAudio(boolean mute);

    void setRemoteAudioDataListener(IRCRTCAudioDataListener listener);

    void getRoomAttributes(List<String> keys, IRCRTCResultDataCallback<Map<String, String>> callback);

    /**
     * Takes value before key, the opposite order to RCRTCLocalUser.setAttributeValue. Both are
     * Strings, so swapped arguments still compile.
     */
    void setRoomAttributeValue(String value, String key, MessageContent message, IRCRTCResultCallback callback);

    void deleteRoomAttributes(List<String> keys, MessageContent message, IRCRTCResultCallback callback);

    void sendMessage(MessageContent message, IRongCallback.ISendMessageCallback callback);
}
