/*
 * Forwards a successful Tencent location search response to MocireApp.sendSearchMap. On failure it
 * logs only the status code, leaving the message and throwable unused.
 */
package com.landatro.mobilemrb.rn;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.zhuxing.baseframe.utils.LogUtils;

class LbsSearchListener implements HttpResponseListener<BaseObject> {
    final MocireApp app;

    LbsSearchListener(MocireApp mocireApp) {
        this.app = mocireApp;
    }

    @Override
    public void onSuccess(int i, BaseObject baseObject) {
        app.sendSearchMap(baseObject);
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        LogUtils.log("---腾讯搜索--失败-" + i);
    }
}
