package com.landatro.mobilemrb.dialog.callback;

/** The answer of a NoticeFetcher request; a failed request only goes to onError. */
public abstract class SuccessCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(Exception e) {
    }
}
