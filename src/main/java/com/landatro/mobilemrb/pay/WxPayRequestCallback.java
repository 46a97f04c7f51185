/*
 * Gives BaseJsonCallback the concrete type BaseModel<WxPayInfo>, used as the converter in
 * requestWxPay.
 */
package com.landatro.mobilemrb.pay;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.net.model.BaseModel;

final class WxPayRequestCallback
        extends BaseJsonCallback<BaseModel<WxPayInfo>> {
}
