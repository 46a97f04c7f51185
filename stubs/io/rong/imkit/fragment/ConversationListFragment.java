// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment: the list of the
// local store's conversations of the types its URI enables, drawn by the adapter; a tap goes to the
// app's behaviour listener, else opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private Uri uri;

    private final RongIMClient.StoreListener storeListener = new RongIMClient.StoreListener() {
        @Override
        public void onAdded(Message message) {
            refresh();
        }

        @Override
        public void onDeleted(int messageId) {
            refresh();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) adapter = new ConversationListAdapter(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        listView.setId(R.id.rc_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            android.content.Context context = parent.getContext();
            UIConversation ui = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener l = RongIM.getInstance().getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(context, view, ui)) {
                RongIM.getInstance().startConversation(context, ui.getConversationType(), ui.getConversationTargetId(),
                        ui.getUIConversationTitle(), null);
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getInstance().getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(parent.getContext(), view, adapter.getItem(position));
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addStoreListener(storeListener);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeStoreListener(storeListener);
        super.onPause();
    }

    private void refresh() {
        adapter.clear();
        for (Conversation c : RongIMClient.getInstance().getConversations()) {
            if (uri != null && !"true".equals(uri.getQueryParameter(c.getConversationType().getName()))) continue;
            IContainerItemProvider.ConversationProvider<UIConversation> template = RongIM.getInstance().getConversationTemplate(c.getConversationType());
            adapter.add(new UIConversation(c, template.getTitle(c.getTargetId()), summary(c)));
        }
        adapter.notifyDataSetChanged();
    }

    private static Spannable summary(Conversation c) {
        MessageContent content = c.getLatestMessage();
        IContainerItemProvider.MessageProvider<MessageContent> p = RongIM.getInstance().getMessageTemplate(content.getClass());
        return p != null ? p.getContentSummary(content) : new SpannableString("[" + c.getObjectName() + "]");
    }
}
