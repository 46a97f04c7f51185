// Stand-in for OkRx2's com.lzy.okrx2.adapter.ObservableResponse (not served): runs an OkGo call when
// subscribed and emits its Response (first the cached one, for FIRST_CACHE_THEN_REQUEST); a failure
// ends the stream with its exception.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Call<T> call) {
        if (call.getRequest().getCacheMode() == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            // Two answers: run with callbacks, as OkGo does for this mode.
            return Observable.create(emitter -> {
                Call<T> running = call.clone();
                emitter.setCancellable(running::cancel);
                running.execute(new AbsCallback<T>() {
                    @Override
                    public T convertResponse(okhttp3.Response response) {
                        throw new UnsupportedOperationException("the request's converter converts");
                    }

                    @Override
                    public void onCacheSuccess(Response<T> response) {
                        emitter.onNext(response);
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        emitter.onNext(response);
                    }

                    @Override
                    public void onError(Response<T> response) {
                        emitter.tryOnError(response.getException());
                    }

                    @Override
                    public void onFinish() {
                        emitter.onComplete();
                    }
                });
            });
        }
        return Observable.create(emitter -> {
            Call<T> running = call.clone();
            emitter.setCancellable(running::cancel);
            Response<T> response = running.execute();
            if (emitter.isDisposed()) return;
            // A failed Response ends the stream with its exception here, whereas OkRx2's
            // ObservableResponse emits it as an item and completes, and only ObservableBody turns
            // failures into errors.
            if (response.isSuccessful()) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                emitter.tryOnError(response.getException());
            }
        });
    }
}
