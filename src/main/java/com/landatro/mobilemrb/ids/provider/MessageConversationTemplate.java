/*
 * Registers a private-conversation provider whose methods all defer to
 * PrivateConversationProvider, so items look like the library's default. It differs from
 * ConversationTemplate in its annotation's portraitPosition, 2 instead of 1, and in keeping the
 * library's own item view.
 */
package com.landatro.mobilemrb.ids.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

@ConversationProviderTag(conversationType = "private", portraitPosition = 2)
public class MessageConversationTemplate extends PrivateConversationProvider {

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
        // Uses the library's item layout, so these items have no customView.
        return super.newView(context, viewGroup);
    }

    @Override
    public void bindView(View view, int i, UIConversation uiConversation) {
        super.bindView(view, i, uiConversation);
    }
}
