// Stand-in for RongCloud IMKit's io.rong.imkit.widget.provider.IContainerItemProvider: the item
// templates the kit draws chat rows (MessageProvider) and conversation-list rows with.
package io.rong.imkit.widget.provider;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<T> {
        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        /** Offers the long-click actions of the kit (delete...) in a list dialog. */
        public void onItemLongClick(final View view, int position, T content, final UIMessage message) {
            final List<MessageItemLongClickAction> actions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
            String[] titles = new String[actions.size()];
            for (int i = 0; i < titles.length; i++) titles[i] = actions.get(i).getTitle(view.getContext());
            new AlertDialog.Builder(view.getContext())
                    .setItems(titles, (d, which) -> actions.get(which).run(view.getContext(), message)).show();
        }
    }

    interface ConversationProvider<T> extends IContainerItemProvider<T> {
        void bindView(View view, int position, T data);

        Spannable getSummary(T data);

        String getTitle(String id);

        Uri getPortraitUri(String id);
    }
}
