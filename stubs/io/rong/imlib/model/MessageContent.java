// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent: the body of a message,
// encoded as JSON bytes between the client and the IM server; the sender's user info rides along.
package io.rong.imlib.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent {
    private UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The attached user as JSON, or null when none is attached. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null) return null;
        try {
            JSONObject user = new JSONObject().put("id", userInfo.getUserId()).put("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) user.put("portrait", userInfo.getPortraitUri().toString());
            return user;
        } catch (JSONException e) {
            return null;
        }
    }

    public UserInfo parseJsonToUserInfo(JSONObject user) {
        String portrait = user.optString("portrait", "");
        return new UserInfo(user.optString("id"), user.optString("name"), portrait.isEmpty() ? null : Uri.parse(portrait));
    }
}
