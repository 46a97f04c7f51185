package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.view.LoadingDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The chat list is stored first so unread counts can be merged, then the consult list is
 * requested.
 */
class MyConsultConversationCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final MyConsultActivity activity;

    MyConsultConversationCallback(MyConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Conversation> conversationList) {
        activity.conversations = conversationList;
        activity.requestConsultsByUser();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // On error the consult request is never sent; only the dialog is closed.
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}
