/*
 * Implements Rong IM's send-media-message callback with empty bodies, so attach, progress,
 * success, error and cancel events are all ignored; it fits any media send that needs a callback
 * but no handling.
 */
package com.landatro.mobilemrb.chat;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 空发送媒体回调
 */
final class EmptySendMediaCallback implements IRongCallback.ISendMediaMessageCallback {
    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onProgress(Message message, int i) {

    }

    @Override
    public void onSuccess(Message message) {

    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

    }

    @Override
    public void onCanceled(Message message) {

    }
}
