package com.landatro.mobilemrb.chat;

import com.landatro.mobilemrb.rcloud.model.TokenVo;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 获取token的订阅回调
 */
final class TokenSubscriber extends BaseJsonCallback<BaseModel<TokenVo>> {
}
