/*
 * Base of the custom consult messages: the constructor decodes the UTF-8 JSON payload into
 * content, extra and optional user info, and encode() writes the same fields back, so subclasses
 * only add their tag.
 */
package com.landatro.mobilemrb.rcloud.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 自定义消息的公共部分：content 和 extra 都是 JSON 字符串，编码为 {"content":..,"extra":..,"user":..}
 */
public abstract class ConsultMessage extends MessageContent {
    private String content;
    private String extra;

    protected ConsultMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        // When parsing yields null, the message keeps every field null.
        if (json == null) {
            return;
        }
        content = json.getString("content");
        extra = json.getString("extra");
        if (json.containsKey("user")) {
            try {
                // The user is parsed again with org.json because parseJsonToUserInfo takes that
                // type; a malformed user is dropped and the message still loads.
                setUserInfo(parseJsonToUserInfo(new org.json.JSONObject(json.getString("user"))));
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("extra", extra);
        if (getJSONUserInfo() != null) {
            // User info is written as a nested object; the constructor reads it back with
            // getString, which turns that object into its JSON text.
            json.put("user", JSON.parseObject(getJSONUserInfo().toString()));
        }
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
