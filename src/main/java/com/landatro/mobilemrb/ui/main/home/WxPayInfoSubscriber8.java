/*
 * JSON callback for a WxPayInfo response; it keeps the given HomeApiClient and adds nothing, so
 * BaseJsonCallback decides all handling.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class WxPayInfoSubscriber8 extends BaseJsonCallback<BaseModel<WxPayInfo>>
{
    final HomeApiClient presenter;

    WxPayInfoSubscriber8(HomeApiClient presenter)
    {
        this.presenter = presenter;
    }
}
