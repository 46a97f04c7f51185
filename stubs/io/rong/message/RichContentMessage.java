// Stand-in for RongCloud's io.rong.message.RichContentMessage ("RC:ImgTextMsg"): a titled text
// with an image and a link.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:ImgTextMsg")
public class RichContentMessage extends MessageContent {
    private String title, content, imgUrl, url, extra;

    public RichContentMessage(byte[] data) {
        try {
            // Reads no "user" entry, though encode writes one, so sender info is lost on decode;
            // RongCloud's RichContentMessage restores it from "user".
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = json.optString("title");
            content = json.optString("content");
            imgUrl = json.optString("imageUri");
            url = json.optString("url");
            extra = json.optString("extra", null);
        } catch (JSONException e) {
            content = "";
        }
    }

    public String getContent() {
        return content;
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
            return new JSONObject().put("title", title).put("content", content).put("imageUri", imgUrl).put("url", url)
                    .putOpt("extra", extra).putOpt("user", getJSONUserInfo()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
