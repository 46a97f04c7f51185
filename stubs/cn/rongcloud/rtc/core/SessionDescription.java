// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). An SDP offer or answer.
package cn.rongcloud.rtc.core;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionDescription {
    public enum Type {
        OFFER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase();
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("type", type.canonicalForm()).put("sdp", description).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
