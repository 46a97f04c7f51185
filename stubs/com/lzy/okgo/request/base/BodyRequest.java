// Stand-in for OkGo 3's com.lzy.okgo.request.base.BodyRequest (not served): a request that sends a
// body (JSON text or a prepared OkHttp body).
package com.lzy.okgo.request.base;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    protected RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        requestBody = RequestBody.create(JSON, json);
        return (R) this;
    }

    public R upJson(org.json.JSONObject json) {
        return upJson(json.toString());
    }

    public R upRequestBody(RequestBody body) {
        requestBody = body;
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        return requestBody != null ? requestBody : RequestBody.create(null, new byte[0]);
    }
}
