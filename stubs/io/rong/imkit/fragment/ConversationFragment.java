// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment: the chat screen of the
// conversation named by the activity's rong:// URI. It loads the history (getHistoryMessage at
// start, getRemoteHistoryMessages on pull-down; subclasses may replace both), draws each message
// with the template registered for its type, follows the local store (sent, inserted, received,
// deleted messages) and hosts the chat input (RongExtension).
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment {
    public enum LoadMessageDirection { DOWN, UP }

    private static final int PAGE = 10;
    private Conversation.ConversationType type;
    private String targetId;
    private LinearLayout list;
    private SwipeRefreshLayout refresh;
    private RongExtension extension;
    private final List<Message> shown = new ArrayList<>();

    private final RongIMClient.StoreListener storeListener = new RongIMClient.StoreListener() {
        @Override
        public void onAdded(Message m) {
            if (m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId)) {
                addRow(m, shown.size());
            }
        }

        @Override
        public void onDeleted(int messageId) {
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getMessageId() == messageId) {
                    shown.remove(i);
                    list.removeViewAt(i);
                    return;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        refresh = new SwipeRefreshLayout(c);
        refresh.setId(R.id.rc_refresh);
        ScrollView scroll = new ScrollView(c);
        list = new LinearLayout(c);
        list.setId(R.id.rc_list);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        refresh.addView(scroll);
        refresh.setOnRefreshListener(this::loadOlder);
        extension = new RongExtension(c, this);
        root.addView(refresh, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(extension);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri uri = requireActivity().getIntent().getData();
        if (uri == null) return;
        type = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        extension.setConversation(type, targetId);
        RongIMClient.getInstance().addStoreListener(storeListener);
        getHistoryMessage(type, targetId, 0, PAGE, LoadMessageDirection.UP, new Prepend());
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreListener(storeListener);
        super.onDestroyView();
    }

    /** The pull-down: asks for the messages before the oldest one shown. */
    private void loadOlder() {
        long oldest = shown.isEmpty() ? 0 : shown.get(0).getSentTime();
        getRemoteHistoryMessages(type, targetId, oldest, PAGE, new Prepend());
    }

    /** The local history of the conversation: messages before lastMessageId (0: the latest), newest first. */
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int lastMessageId, int count,
                                  LoadMessageDirection direction, IHistoryDataResultCallback<List<Message>> callback) {
        // The direction argument is never read in this stub, so every call gives the messages
        // older than lastMessageId; in IMKit, DOWN asks for the newer ones instead.
        List<Message> result = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getMessages(conversationType, targetId)) {
            if (lastMessageId <= 0 || m.getMessageId() < lastMessageId) result.add(m);
        }
        if (result.size() > count) result = result.subList(result.size() - count, result.size());
        Collections.reverse(result);
        callback.onResult(result);
    }

    /** The server's history of the conversation before dateTime (0: the latest), newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType conversationType, String targetId, long dateTime, int count,
                                         IHistoryDataResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>(RongIMClient.getInstance().getRemoteHistory(conversationType, targetId, dateTime, count));
        Collections.reverse(result);
        callback.onResult(result);
    }

    /** Puts a page of history (newest first) above the rows shown. */
    private class Prepend implements IHistoryDataResultCallback<List<Message>> {
        @Override
        public void onResult(List<Message> data) {
            refresh.setRefreshing(false);
            if (data == null || list == null) return;
            for (Message m : data) addRow(m, 0);
        }

        @Override
        public void onError() {
            refresh.setRefreshing(false);
        }
    }

    /** Draws a message with its template (or its type's name when none is registered). */
    private void addRow(final Message m, int index) {
        final Context c = list.getContext();
        final UIMessage ui = new UIMessage(m);
        final IContainerItemProvider.MessageProvider<MessageContent> provider = RongIM.getInstance().getMessageTemplate(m.getContent().getClass());
        FrameLayout row = new FrameLayout(c);
        row.setId(R.id.rc_content);
        View content;
        int gravity = m.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START;
        if (provider == null) {
            TextView text = new TextView(c);
            text.setText("[" + m.getObjectName() + "]");
            content = text;
        } else {
            content = provider.newView(c, row);
            provider.bindView(content, index, m.getContent(), ui);
            if (provider.getClass().getAnnotation(ProviderTag.class).centerInHorizontal()) gravity = Gravity.CENTER_HORIZONTAL;
            final View v = content;
            row.setOnClickListener(x -> provider.onItemClick(v, shown.indexOf(m), m.getContent(), ui));
            row.setOnLongClickListener(x -> {
                provider.onItemLongClick(v, shown.indexOf(m), m.getContent(), ui);
                return true;
            });
        }
        row.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) m.getReceivedStatus().setRead();
        shown.add(index, m);
        list.addView(row, index);
    }
}
