// Stand-in for OkRx2's com.lzy.okrx2.adapter.ObservableBody (not served): like ObservableResponse,
// but emits only the converted bodies.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(Call<T> call) {
        return new ObservableResponse<T>().adapt(call).map(Response::body);
    }
}
