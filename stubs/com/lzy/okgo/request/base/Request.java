// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request (not served): the settings of one HTTP
// request (URL, headers, cache, converter) and the ways to run it.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;

import java.util.Map;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime = -1;
    protected int retryCount;
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        headers.put(okGo.getCommonHeaders());
        retryCount = okGo.getRetryCount();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheKey(String key) {
        cacheKey = key;
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    /** Milliseconds a cached answer stays valid; -1 keeps it for ever. */
    public R cacheTime(long time) {
        cacheTime = time < -1 ? -1 : time;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The cache key given, else the URL. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : url;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Converter<T> getConverter() {
        if (converter == null) throw new IllegalStateException("converter == null, call converter() or execute(Callback) first");
        return converter;
    }

    public OkHttpClient getClient() {
        return OkGo.getInstance().getOkHttpClient();
    }

    /** A fresh OkHttp call for this request. */
    public okhttp3.Call getRawCall() {
        okhttp3.Request.Builder builder = generateRequest(new okhttp3.Request.Builder().url(url));
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        return getClient().newCall(builder.build());
    }

    /** Sets the method (and body) of the request. */
    protected abstract okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder);

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new CacheCall<>(this));
    }

    /** Runs the request in the background; the callback converts the answer and hears each step on the main thread. */
    public void execute(Callback<T> callback) {
        converter = callback;
        new CacheCall<>(this).execute(callback);
    }
}
