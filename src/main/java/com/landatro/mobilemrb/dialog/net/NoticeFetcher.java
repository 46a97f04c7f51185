/*
 * Wraps one GET request: url(), get() and build() only store the URL, and execute() sends it
 * asynchronously on OkGo's shared OkHttp client. Each outcome is posted to the main looper, so the
 * callback gets either onSuccess with the body text or onError with the transport, read or
 * HTTP-status exception.
 */
package com.landatro.mobilemrb.dialog.net;

import android.os.Handler;
import android.os.Looper;

import com.landatro.mobilemrb.dialog.callback.SuccessCallback;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A plain GET of a page (the hospital notices) through the app's HTTP client; the text answer comes on the main thread. */
public class NoticeFetcher {

    public static FetchRequest create() {
        return new FetchRequest();
    }

    public static class FetchRequest {
        private String url;

        public FetchRequest url(String url) {
            this.url = url;
            return this;
        }

        /**
         * get() and build() return the same object unchanged; the request sent is always a GET.
         */
        public FetchRequest get() {
            return this;
        }

        public FetchRequest build() {
            return this;
        }

        public void execute(final SuccessCallback<String> callback) {
            // OkHttp runs its callbacks on a worker thread; posting through this handler moves
            // them to the UI thread.
            final Handler main = new Handler(Looper.getMainLooper());
            OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).get().build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            main.post(() -> callback.onError(e));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String body;
                            try {
                                // string() reads the whole body on the worker thread and closes
                                // it; a missing body becomes an empty string.
                                body = response.body() == null ? "" : response.body().string();
                            } catch (IOException e) {
                                main.post(() -> callback.onError(e));
                                return;
                            }
                            // A non-2xx status still has its body read but is reported through
                            // onError, e.g. a 404 becomes IOException("HTTP 404").
                            final boolean ok = response.isSuccessful();
                            main.post(() -> {
                                if (ok) callback.onSuccess(body);
                                else callback.onError(new IOException("HTTP " + response.code()));
                            });
                        }
                    });
        }
    }
}
