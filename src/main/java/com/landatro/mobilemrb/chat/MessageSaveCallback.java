/*
 * Receives the result of saving a Rong IM message. On success, and only when recordEnabled is set,
 * it appends a MyMessage holding just the new message id to the list kept in SessionCache under
 * cacheKey. Errors are ignored.
 */
package com.landatro.mobilemrb.chat;

import com.landatro.mobilemrb.rcloud.model.MyMessage;
import com.landatro.mociremrb.cache.SessionCache;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息保存回调
 */
final class MessageSaveCallback extends RongIMClient.ResultCallback<Message> {
    final boolean recordEnabled;
    final String cacheKey;

    MessageSaveCallback(boolean recordEnabled, String cacheKey) {
        this.recordEnabled = recordEnabled;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onSuccess(Message message) {
        if (recordEnabled) {
            List<MyMessage> cache = SessionCache.getInstance().getList(cacheKey, MyMessage.class);
            // A missing cached list is replaced by a new one, so the first save under a key stores
            // a one-element list.
            cache = cache == null ? new ArrayList<MyMessage>() : cache;
            MyMessage msg = new MyMessage();
            msg.setMsgId(message.getMessageId());
            cache.add(msg);
            SessionCache.getInstance().saveList(cacheKey, cache);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
