// Stand-in for RongCloud's io.rong.message.ImageMessage ("RC:ImgMsg"): an image by its thumbnail,
// local and remote URIs. There is no media server here: the remote URI is the sender's file.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri thumUri, localUri, remoteUri;
    private boolean full;
    private String extra;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            remoteUri = parse(json.optString("imageUri"));
            thumUri = parse(json.optString("thumbUri"));
            full = json.optBoolean("full");
            extra = json.optString("extra", null);
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException e) {
            remoteUri = null;
        }
    }

    private static Uri parse(String s) {
        return s == null || s.isEmpty() ? null : Uri.parse(s);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.remoteUri = localUri;
        m.full = isFull;
        return m;
    }

    public Uri getRemoteUri() {
        return remoteUri;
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
            // The thumbnail travels as a URI string under thumbUri in this stub. The SDK sends it
            // inline as base64 image data.
            return new JSONObject().putOpt("imageUri", remoteUri == null ? null : remoteUri.toString())
                    .putOpt("thumbUri", thumUri == null ? null : thumUri.toString()).put("full", full)
                    .putOpt("extra", extra).putOpt("user", getJSONUserInfo()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
