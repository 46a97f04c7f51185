/*
 * Parses a room user-state message once into UserState entries, and keeps the raw bytes for
 * encode.
 */
package cn.rongcloud.rtc.proxy.message;

import cn.rongcloud.rtc.proxy.message.messagebeans.UserState;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Users joining, leaving or dropping out of the room: {"users": [{"userId", "state"}]}. */
@MessageTag(value = "RCRTC:state", flag = MessageTag.NONE)
public class RoomUserStateMessage extends MessageContent {
    private final byte[] data;
    private final List<UserState> userStates = new ArrayList<>();

    /**
     * Entries are added one by one, so a bad entry stops parsing there and keeps the entries
     * before it. A missing users key leaves the list empty. An unknown state number becomes LEFT
     * through UserState.valueOf.
     */
    public RoomUserStateMessage(byte[] data) {
        this.data = data;
        try {
            JSONArray users = new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                userStates.add(new UserState(user.getString("userId"), UserState.State.valueOf(user.getInt("state"))));
            }
        } catch (JSONException e) {
            FinLog.e("RoomUserStateMessage", "bad user state message: " + e.getMessage());
        }
    }

    public List<UserState> getUserStates() {
        return userStates;
    }

    @Override
    public byte[] encode() {
        return data;
    }
}
