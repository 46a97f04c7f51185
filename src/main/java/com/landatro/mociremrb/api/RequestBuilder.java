/*
 * Builds signed JSON request bodies in three variants, each starting from a copy of
 * CommonParams.getCommonParams() plus a timestamp. The secure and public variants encrypt the Gson
 * JSON of the business parameters with PermissionUtils.encrypt into "bizContent"; the secure one
 * also adds the stored ticket, and the plain one puts unencrypted JSON there. Each variant
 * computes "sign" with SignUtils.createSign over the fields gathered so far and then adds it.
 */
package com.landatro.mociremrb.api;

import com.landatro.mociremrb.api.sign.SignUtils;
import com.landatro.mociremrb.format.CommonParams;
import com.google.gson.Gson;
import com.zhuxing.baseframe.utils.PermissionUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder {

    /**
     * 加密业务参数，加票据，加签名
     */
    public static JSONObject buildSecureRequest(Map<String, ?> params) {
        Gson gson = new Gson();
        // Copying into a new HashMap means the puts below go to this copy, not to the map
        // getCommonParams returned.
        Map<String, Object> result = new HashMap<String, Object>(CommonParams.getCommonParams());

        String encryptResults = PermissionUtils.encrypt(
                "ENCRYPT_KEY_HERE", gson.toJson(params));
        result.put("bizContent", encryptResults);

        result.put("timestamp", TimeUtils.getTimestamp());
        // An empty string is sent as the ticket when none has been stored.
        String ticket = SPUtils.getInstance().getString("ticket", "");
        result.put("ticket", ticket);
        // Signing comes after every other put, so bizContent, timestamp and ticket are all covered
        // by the signature; a field added after this line would not be.
        String signature = SignUtils.createSign(result);
        result.put("sign", signature);
        return new JSONObject(result);
    }

    /**
     * 加密业务参数，加签名，不带票据
     */
    public static JSONObject buildPublicRequest(Map<String, ?> params) {
        Gson gson = new Gson();
        Map<String, Object> result = new HashMap<String, Object>(CommonParams.getCommonParams());
        String toJson = gson.toJson(params);
        String encryptResults = PermissionUtils.encrypt(
                "ENCRYPT_KEY_HERE", toJson);
        result.put("bizContent", encryptResults);
        result.put("timestamp", TimeUtils.getTimestamp());
        String signature = SignUtils.createSign(result);
        result.put("sign", signature);
        return new JSONObject(result);
    }

    /**没有加密，只有公参的*/
    public static JSONObject buildPlainRequest(Map<String, ?> params) {
        Gson gson = new Gson();
        Map<String, Object> result = new HashMap<String, Object>(CommonParams.getCommonParams());
        String toJson = "";
        // With null params no bizContent key is sent, and the signature covers only the common
        // params and the timestamp.
        if(params!=null){
            toJson = gson.toJson(params);
            result.put("bizContent", toJson);
        }
        result.put("timestamp", TimeUtils.getTimestamp());

        String signature = SignUtils.createSign(result);
        result.put("sign", signature);
        return new JSONObject(result);
    }

}
