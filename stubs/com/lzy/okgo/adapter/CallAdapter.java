// Stand-in for OkGo 3's com.lzy.okgo.adapter.CallAdapter (not served): turns a request's Call into
// what the caller works with (an Observable, say).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
