/*
 * Opens the private chat for a tapped consultation. It saves the consultation as JSON under
 * "MyConsult", then sets its activity type and the activity's fromType. It passes the consultation
 * in the extras when starting the RongIM conversation with the doctor's user id. Finally it zeroes
 * the unread count of that conversation in the activity's list.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.rcloud.model.MyConsult;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class MyConsultItemClickListener implements AdapterView.OnItemClickListener {
    final MyConsultActivity activity;

    MyConsultItemClickListener(MyConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so subtracting them gives the adapter index; with one
        // header, position 3 is item 2.
        int pos = position - activity.refreshableListView.getHeaderViewsCount();
        MyConsult consult = (MyConsult) activity.consultAdapter.getItem(pos);
        String str = JSON.toJSONString(consult);

        // Saved before the type fields are set below, so the stored JSON does not carry them.
        ConversationStore.putPreference(activity, "MyConsult", str);

        String toUserId = consult.getdUserId();
        String toName = consult.getDoctorUserName();

        Bundle extras = new Bundle();

        // Service module "10157" gets activity type 6; every other module gets type 2.
        if ("10157".equals(activity.serviceModule)) {
            consult.setActivityType(6);
        } else {
            consult.setActivityType(2);
        }

        consult.setFromType(activity.fromType);

        extras.putSerializable("myConsult", consult);

        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, toUserId,
                toName, extras);

        if (activity.conversations != null) {
            for (Conversation conversation : activity.conversations) {
                // mergeConversations runs once for each matching conversation, after its count is
                // zeroed.
                if (conversation.getTargetId().equals(toUserId)) {
                    conversation.setUnreadMessageCount(0);
                    activity.mergeConversations();
                }
            }
        }
    }
}
