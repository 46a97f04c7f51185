// Stand-in for RongCloud IMKit's io.rong.imkit.RongMessageItemLongClickActionManager: the
// long-click actions of chat rows (the kit's own: delete the message).
package io.rong.imkit;

import io.rong.imkit.widget.provider.MessageItemLongClickAction;

import java.util.ArrayList;
import java.util.List;

public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    private RongMessageItemLongClickActionManager() {
        actions.add(new MessageItemLongClickAction(R.string.rc_dialog_item_message_delete, (context, message) ->
                RongIM.getInstance().deleteMessages(new int[]{message.getMessage().getMessageId()}, null)));
    }

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return actions;
    }
}
