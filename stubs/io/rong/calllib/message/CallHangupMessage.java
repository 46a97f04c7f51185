// Stand-in for RongCloud CallLib's io.rong.calllib.message.CallHangupMessage ("RC:VCHangup"):
// the hang-up of a call, {"callId":..,"reason":code}.
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:VCHangup", flag = MessageTag.NONE)
public class CallHangupMessage extends MessageContent {
    private String callId;
    private int reason;

    public CallHangupMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            callId = json.optString("callId");
            reason = json.optInt("reason");
        } catch (JSONException e) {
            callId = "";
        }
    }

    public String getCallId() {
        return callId;
    }

    public RongCallCommon.CallDisconnectedReason getHangupReason() {
        return RongCallCommon.CallDisconnectedReason.valueOf(reason);
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("callId", callId).put("reason", reason).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
