/*
 * Binds ObservableBody to BaseModel<WxPayInfo>, so requestWxPay's call yields an Observable of the
 * parsed body.
 */
package com.landatro.mobilemrb.pay;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okrx2.adapter.ObservableBody;

final class WxPayResultSubscriber
        extends ObservableBody<BaseModel<WxPayInfo>> {
}
