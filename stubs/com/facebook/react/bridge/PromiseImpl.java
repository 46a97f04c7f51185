// Stand-in for React Native's com.facebook.react.bridge.PromiseImpl: settles a JS promise through its
// resolve or reject callback, once.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private Callback resolve;
    private Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (resolve != null) {
            resolve.invoke(value);
        }
        resolve = null;
        reject = null;
    }

    @Override
    public void reject(String code, String message) {
        if (reject != null) {
            reject.invoke(code, message);
        }
        resolve = null;
        reject = null;
    }
}
