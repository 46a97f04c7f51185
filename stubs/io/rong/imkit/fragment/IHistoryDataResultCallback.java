// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.IHistoryDataResultCallback: the answer to a
// conversation screen's request for history.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
