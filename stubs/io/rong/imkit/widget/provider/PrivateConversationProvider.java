// Stand-in for RongCloud IMKit's io.rong.imkit.widget.provider.PrivateConversationProvider: the
// conversation-list row of a private chat (title, time, latest message, unread count).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private")
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
    public static class ViewHolder {
        public TextView title, time, content;
        public ImageView notificationBlockImage, readStatus;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        ViewHolder holder = new ViewHolder();
        holder.title = add(row, new TextView(context), R.id.rc_conversation_title);
        holder.time = add(row, new TextView(context), R.id.rc_conversation_time);
        holder.content = add(row, new TextView(context), R.id.rc_conversation_content);
        holder.notificationBlockImage = add(row, new ImageView(context), R.id.rc_conversation_msg_block);
        holder.readStatus = add(row, new ImageView(context), R.id.rc_conversation_status);
        row.setTag(holder);
        return row;
    }

    private static <V extends View> V add(LinearLayout row, V v, int id) {
        v.setId(id);
        row.addView(v);
        return v;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        int unread = data.getUnReadMessageCount();
        String title = data.getUIConversationTitle();
        if (unread > 0 && data.getUnreadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING) {
            title += " (" + unread + ")";
        }
        holder.title.setText(title);
        holder.time.setText(DateFormat.format("MM-dd HH:mm", data.getUIConversationTime()));
        holder.content.setText(getSummary(data));
        if (holder.readStatus != null) {
            holder.readStatus.setVisibility(unread > 0 && data.getUnreadType() == UIConversation.UnreadRemindType.REMIND_ONLY
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Spannable getSummary(UIConversation data) {
        return data.getConversationContent();
    }

    @Override
    public String getTitle(String id) {
        UserInfo info = RongIM.getInstance().getUserInfo(id);
        return info == null || info.getName() == null ? id : info.getName();
    }

    @Override
    public Uri getPortraitUri(String id) {
        UserInfo info = RongIM.getInstance().getUserInfo(id);
        return info == null ? null : info.getPortraitUri();
    }
}
