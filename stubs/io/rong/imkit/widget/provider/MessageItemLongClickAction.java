// Stand-in for RongCloud IMKit's io.rong.imkit.widget.provider.MessageItemLongClickAction: one entry
// of a chat row's long-click menu.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {
    public interface Listener {
        void onMessageItemLongClick(Context context, UIMessage message);
    }

    private final int titleRes;
    private final Listener listener;

    public MessageItemLongClickAction(int titleRes, Listener listener) {
        this.titleRes = titleRes;
        this.listener = listener;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public void run(Context context, UIMessage message) {
        listener.onMessageItemLongClick(context, message);
    }
}
