// Stand-in for OkGo 3's com.lzy.okgo.callback.StringCallback (not served): delivers the answer as text.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
