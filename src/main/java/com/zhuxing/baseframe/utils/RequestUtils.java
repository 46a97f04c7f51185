package com.zhuxing.baseframe.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.https.HttpsUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One JSON request outside the app's HTTP client (the version check): posts the body and hands
 * the "data" of a successful answer (errCode "0") to the callback on the main thread, or null when
 * the request or the answer failed.
 */
public final class RequestUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final RequestUtils INSTANCE = new RequestUtils();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ResultCallback callback;

    public interface ResultCallback {
        void onResult(String result);
    }

    private RequestUtils() {
    }

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void request(Activity activity, HttpsUtils.SSLParams sslParams, String url, String apiVersion, JSONObject body) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        Request request = new Request.Builder().url(url)
                .header("api-version", apiVersion)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        builder.build().newCall(request).enqueue(new AnswerCallback(this));
    }

    void deliver(final String result) {
        main.post(() -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    static class AnswerCallback implements Callback {
        final RequestUtils owner;

        AnswerCallback(RequestUtils owner) {
            this.owner = owner;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            owner.deliver(null);
        }

        @Override
        public void onResponse(Call call, Response response) {
            String result = null;
            try {
                JSONObject answer = new JSONObject(response.body().string());
                if (response.isSuccessful() && "0".equals(answer.optString("errCode")) && !answer.isNull("data")) {
                    result = answer.get("data").toString();
                }
            } catch (Exception e) {
                // not a JSON answer
            } finally {
                response.close();
            }
            owner.deliver(result);
        }
    }
}
