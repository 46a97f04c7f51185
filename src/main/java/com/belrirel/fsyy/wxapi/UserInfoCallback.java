/*
 * Parses the WeChat user-info HTTP response on an OkHttp worker thread and stores openid and
 * unionid on the shared WXEntryActivity. It then either posts a pay-insurance event carrying the
 * openid or starts the app login with the full profile JSON. A network failure, an unreadable body
 * or any missing key finishes the activity, so the flow ends without logging in.
 */
package com.belrirel.fsyy.wxapi;

import com.landatro.mociremrb.bean.eventbus.MessageEvent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements Callback {

    /**
     * Earlier token-step callback; supplies the shared activity and the OAuth state string held in
     * eventCode.
     */
    final TokenRequestCallback request;

    UserInfoCallback(TokenRequestCallback request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.request.activity.finish();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once, so the whole string is parsed into a single
            // JSONObject here.
            JSONObject resultJson = new JSONObject(response.body().string());
            this.request.activity.openId = resultJson.getString("openid");//普通用户的标识，对当前开发者帐号唯一
            // These results are discarded, but each getString throws JSONException when its key is
            // absent, which jumps to the catch block and finishes the activity.
            resultJson.getString("nickname");//普通用户昵称
            resultJson.getString("sex");//普通用户性别，1为男性，2为女性
            resultJson.getString("city");//普通用户个人资料填写的城市
            resultJson.getString("province");//普通用户个人资料填写的省份
            resultJson.getString("country");//国家，如中国为CN
            resultJson.getString("headimgurl");//用户头像
            this.request.activity.unionId = resultJson.getString("unionid");//用户统一标识。针对一个微信开放平台帐号下的应用，同一用户的unionid是唯一的。

            // The state value chooses the branch: this value only needs the openid for payment, so
            // no app login happens.
            if ("wxlogin_payinsurance".equals(this.request.eventCode)) {
                EventBus.getDefault().post(new MessageEvent("wx_pay_payinsurance", request.activity.openId));
                this.request.activity.finish();
            } else {
                // The complete profile JSON becomes weixinInfo, passed on in case the server asks
                // for phone binding.
                request.activity.submitLogin(resultJson.toString());
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            this.request.activity.finish();
        }

    }
}
