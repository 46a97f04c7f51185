// Stand-in for OkGo 3's com.lzy.okgo.adapter.Call (not served): one execution of a request, run
// synchronously or with a Callback.
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Call<T> {
    /** Runs the request on this thread; a failure is held in the response. */
    Response<T> execute();

    /** Runs the request in the background and reports each step to the callback on the main thread. */
    void execute(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request getRequest();
}
