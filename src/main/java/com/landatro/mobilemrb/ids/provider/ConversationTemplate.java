/*
 * Supplies a custom item layout for private conversations in the IM conversation list. The
 * portrait, summary, title and binding are all inherited from PrivateConversationProvider. newView
 * inflates item_private_conversation_provider and fills a ConversationViewHolder with the
 * library's standard view ids plus one extra custom view. It then stores the holder in the view's
 * tag.
 */
package com.landatro.mobilemrb.ids.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;

import io.rong.imkit.R;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * 会话列表模块
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class ConversationTemplate extends PrivateConversationProvider {

    @Override
    public Uri getPortraitUri(String userId) {
        return super.getPortraitUri(userId);
    }

    @Override
    public Spannable getSummary(UIConversation uiConversation) {
        return super.getSummary(uiConversation);
    }

    @Override
    public String getTitle(String userId) {
        return super.getTitle(userId);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // It is inflated with a null parent, so the layout_ attributes on the root element of the
        // item layout are ignored.
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_private_conversation_provider, null);
        ConversationViewHolder holder = new ConversationViewHolder();
        // The layout must contain these library ids; if one is missing, its holder field stays
        // null.
        holder.title = (TextView) view.findViewById(R.id.rc_conversation_title);
        holder.time = (TextView) view.findViewById(R.id.rc_conversation_time);
        holder.content = (TextView) view.findViewById(R.id.rc_conversation_content);
        holder.notificationBlockImage = (ImageView)
                view.findViewById(R.id.rc_conversation_msg_block);
        holder.readStatus = (ImageView) view.findViewById(R.id.rc_conversation_status);
        // This is the only field not in the base holder, and it is found by an app id instead of a
        // library id.
        holder.customView = view.findViewById(IdResources.custom);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, UIConversation uiConversation) {
        super.bindView(view, i, uiConversation);
    }

    /**
     * Extends the library holder with customView, so code that expects the base holder can still
     * use it.
     */
    class ConversationViewHolder extends PrivateConversationProvider.ViewHolder {
        View customView;
    }
}
