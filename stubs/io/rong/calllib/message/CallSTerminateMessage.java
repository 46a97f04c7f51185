// Stand-in for RongCloud CallLib's io.rong.calllib.message.CallSTerminateMessage ("RC:VSTMsg"): the
// summary of an ended call shown in the chat; its content is the call's duration text.
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:VSTMsg")
public class CallSTerminateMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason;
    private RongCallCommon.CallMediaType mediaType;
    private String extra = "";
    private String direction;

    public CallSTerminateMessage() {
    }

    public CallSTerminateMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            reason = RongCallCommon.CallDisconnectedReason.valueOf(json.optInt("reason"));
            mediaType = RongCallCommon.CallMediaType.valueOf(json.optString("mediaType", "VIDEO"));
            extra = json.optString("extra");
            direction = json.optString("direction");
        } catch (JSONException e) {
            extra = "";
        }
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) { this.reason = reason; }
    public void setMediaType(RongCallCommon.CallMediaType mediaType) { this.mediaType = mediaType; }
    public void setExtra(String extra) { this.extra = extra; }
    public void setDirection(String direction) { this.direction = direction; }

    /**
     * Only the extra can be read back, here through getContent; CallLib's class has getters for
     * reason, media type, extra and direction.
     */
    public String getContent() {
        return extra;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("reason", reason == null ? 0 : reason.getValue()).put("mediaType", String.valueOf(mediaType))
                    .put("extra", extra).put("direction", direction).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
