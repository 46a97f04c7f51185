// Stand-in for OkGo 3's com.lzy.okgo.adapter.CacheCall (not served): runs a request over OkHttp with
// the request's retry count and cache mode. Cached answers are kept as raw bytes in files under the
// app's cache directory (one per cache key) and converted again when read.
package com.lzy.okgo.adapter;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public class CacheCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;
    private volatile boolean canceled;
    private volatile okhttp3.Call rawCall;
    private boolean executed;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() {
        markExecuted();
        Response<T> response = requestNetwork();
        if (!response.isSuccessful() && request.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE) {
            Response<T> cached = readCache();
            if (cached != null) return cached;
        }
        return response;
    }

    @Override
    public void execute(final Callback<T> callback) {
        markExecuted();
        post(() -> callback.onStart(request));
        // The blocking call runs on a thread from the OkHttp dispatcher's executor, whereas OkGo's
        // cache call enqueues the OkHttp call; in both, the callback steps are posted to the main
        // thread.
        request.getClient().dispatcher().executorService().execute(() -> {
            CacheMode mode = request.getCacheMode();
            if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                Response<T> cached = readCache();
                if (cached != null) post(() -> callback.onCacheSuccess(cached));
            }
            Response<T> response = requestNetwork();
            Response<T> cached = !response.isSuccessful() && mode == CacheMode.REQUEST_FAILED_READ_CACHE ? readCache() : null;
            if (response.isSuccessful()) post(() -> callback.onSuccess(response));
            else if (cached != null) post(() -> callback.onCacheSuccess(cached));
            else post(() -> callback.onError(response));
            post(callback::onFinish);
        });
    }

    private void post(Runnable r) {
        OkGo.getInstance().getDelivery().post(r);
    }

    private synchronized void markExecuted() {
        if (executed) throw new IllegalStateException("Already executed.");
        executed = true;
    }

    /** The network answer, retried on connection failures; stored in the cache when the mode keeps one. */
    private Response<T> requestNetwork() {
        boolean caching = request.getCacheMode() != CacheMode.NO_CACHE;
        IOException failure = null;
        for (int attempt = 0; attempt <= request.getRetryCount() && !canceled; attempt++) {
            okhttp3.Response raw;
            try {
                rawCall = request.getRawCall();
                if (canceled) rawCall.cancel();
                raw = rawCall.execute();
            } catch (IOException e) {
                failure = e;
                continue;
            }
            try {
                if (!raw.isSuccessful()) {
                    raw.close();
                    return Response.error(false, raw, new HttpException(raw));
                }
                if (caching && raw.body() != null) {
                    byte[] bytes = raw.body().bytes();
                    MediaType type = raw.body().contentType();
                    raw = raw.newBuilder().body(ResponseBody.create(type, bytes)).build();
                    writeCache(raw.code(), type, bytes);
                }
                return Response.success(false, request.getConverter().convertResponse(raw), raw);
            } catch (Throwable t) {
                raw.close();
                return Response.error(false, raw, t);
            }
        }
        return Response.error(false, null, failure != null ? failure : new IOException("Canceled"));
    }

    private File cacheFile() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(request.getCacheKey().getBytes(StandardCharsets.UTF_8));
            return new File(new File(context.getCacheDir(), "okgo"), String.format("%032x", new BigInteger(1, md5)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeCache(int code, MediaType type, byte[] bytes) {
        File file = cacheFile();
        if (file == null) return;
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(System.currentTimeMillis());
            out.writeInt(code);
            out.writeUTF(type == null ? "" : type.toString());
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The cached answer, converted, or null when there is none or it is older than the cache time. */
    private Response<T> readCache() {
        File file = cacheFile();
        if (file == null || !file.isFile()) return null;
        okhttp3.Response raw;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long time = in.readLong();
            long cacheTime = request.getCacheTime();
            if (cacheTime >= 0 && System.currentTimeMillis() - time > cacheTime) return null;
            int code = in.readInt();
            String type = in.readUTF();
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            raw = new okhttp3.Response.Builder()
                    .request(new okhttp3.Request.Builder().url(request.getUrl()).build())
                    .protocol(Protocol.HTTP_1_1).code(code).message("cache")
                    .body(ResponseBody.create(type.isEmpty() ? null : MediaType.parse(type), bytes))
                    .build();
        } catch (IOException e) {
            return null;
        }
        try {
            return Response.success(true, request.getConverter().convertResponse(raw), raw);
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Call<T> clone() {
        return new CacheCall<>(request);
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
