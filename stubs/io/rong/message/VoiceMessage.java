// Stand-in for RongCloud's io.rong.message.VoiceMessage ("RC:VcMsg"): a voice clip by its URI and
// duration in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String extra;

    private VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String u = json.optString("uri");
            uri = u.isEmpty() ? null : Uri.parse(u);
            duration = json.optInt("duration");
            extra = json.optString("extra", null);
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException e) {
            uri = null;
        }
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    public Uri getUri() {
        return uri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        try {
            // Sends the clip as a "uri" string, while RongCloud's VoiceMessage encodes the audio
            // itself as Base64 under "content", alongside the duration.
            return new JSONObject().putOpt("uri", uri == null ? null : uri.toString()).put("duration", duration)
                    .putOpt("extra", extra).putOpt("user", getJSONUserInfo()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
