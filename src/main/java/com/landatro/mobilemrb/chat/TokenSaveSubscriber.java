/*
 * Handles the reply that carries the Rong IM token. It hands the token to NotificationHelper,
 * stores it as the "token" preference through ConversationStore, and then calls
 * RongImManager.uploadUserInfo with the user JSON, the token and the autoLogin flag. The first
 * context goes to the base observer, while context2 is used for storage and upload. Errors only
 * reach the base observer.
 */
package com.landatro.mobilemrb.chat;

import android.content.Context;

import com.landatro.mobilemrb.rcloud.model.TokenVo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 保存token订阅
 */
final class TokenSaveSubscriber extends BaseObserver<BaseModel<TokenVo>> {
    final Context context2;
    final String userJson;
    final boolean autoLogin;

    TokenSaveSubscriber(Context context, Context context2, String userJson, boolean autoLogin) {
        super(context);
        this.context2 = context2;
        this.userJson = userJson;
        this.autoLogin = autoLogin;
    }

    @Override
    public void onNext(BaseModel<TokenVo> tokenVoBaseModel) {
        super.onNext(tokenVoBaseModel);
        NotificationHelper.setToken(tokenVoBaseModel.getData().getToken());
        /* 存储融云token */
        ConversationStore.putPreference(context2,
                "token", tokenVoBaseModel.getData().getToken());
        RongImManager.uploadUserInfo(context2, userJson, tokenVoBaseModel.getData().getToken(), autoLogin);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
