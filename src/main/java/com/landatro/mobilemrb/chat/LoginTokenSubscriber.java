/*
 * Handles a server reply whose data is a JSON string. When the reply is marked right and its JSON
 * holds a non-empty "token", it reads "userId" from the user JSON given at construction. It then
 * connects to Rong IM through RongImManager.connect, using that token, context3 and the autoLogin
 * flag. Any other reply goes only to the base observer.
 */
package com.landatro.mobilemrb.chat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.StringUtils;

/**
 * 登录token订阅
 */
final class LoginTokenSubscriber extends BaseObserver<BaseModel<String>>
{
    /**
     * JSON text of the user; only its "userId" field is read, and only when a connection is made.
     */
    final String userJson;
    final Context context3;
    final boolean autoLogin;

    LoginTokenSubscriber(Context context, String userJson, Context context3, boolean autoLogin) {
        super(context);
        this.userJson = userJson;
        this.context3 = context3;
        this.autoLogin = autoLogin;
    }

    @Override
    public void onNext(BaseModel<String> stringBaseModel) {
        super.onNext(stringBaseModel);
        if (stringBaseModel.isDataRight() && stringBaseModel.getData() != null) {
            JSONObject jsonObject = JSON.parseObject(stringBaseModel.getData());
            // The token is read from the parsed data twice, here and in the connect call; an empty
            // or absent token skips the connection entirely.
            if (!StringUtils.isEmpty((String) jsonObject.get("token"))) {
                /* 融云连接 */
                String userId = JSON.parseObject(userJson).getString("userId");
                RongImManager.connect(context3, (String) jsonObject.get("token"), userId, autoLogin);
            }
        }
    }
}
