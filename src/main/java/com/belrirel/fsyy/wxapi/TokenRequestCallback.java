package com.belrirel.fsyy.wxapi;

import com.belrirel.fsyy.R;
import com.landatro.mociremrb.config.AppSettings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat's answer to the sign-in code: the access token and openid, with which the user's WeChat
 * profile (sns/userinfo) is asked for; UserInfoCallback signs the user in with it.
 */
class TokenRequestCallback implements Callback {

    final WXEntryActivity activity;
    final String eventCode;

    TokenRequestCallback(WXEntryActivity activity, String eventCode) {
        this.activity = activity;
        this.eventCode = eventCode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.finish();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject tokenJson = new JSONObject(response.body().string());
            String url = AppSettings.get(R.string.wechat_api_host) + "/sns/userinfo?access_token="
                    + tokenJson.getString("access_token") + "&openid=" + tokenJson.getString("openid");
            new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).enqueue(new UserInfoCallback(this));
        } catch (JSONException | IOException e) {
            activity.finish();
        }
    }
}
