/*
 * Opens the question URL of the tapped purpose item in an HTML page activity. The activity is
 * started from whichever one is on top of the ActivityStack and marked with the origin
 * "CheckForm".
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.lib.common.ui.util.ActivityStack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.chat.ConversationStore;
import com.zhuxing.baseframe.utils.ContextHolder;

class NucleicAcidItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final NucleicAcidActivity activity;

    NucleicAcidItemClickListener(NucleicAcidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String token = (String) ConversationStore.getPreference(ContextHolder.getContext(), "TOKEN", "");

        try {
            Activity currentActivity = ActivityStack.getInstance().currentActivity();
            // The page class is looked up by name at run time; if it cannot be found, the tap only
            // prints the stack trace.
            Class<?> aClass = Class.forName("com.landatro.mobilemrb.ui.HtmlActivity");
            Intent intent = new Intent(currentActivity, aClass);
            // The position indexes the activity's static purposeList directly, so that list must
            // line up with the adapter's items.
            intent.putExtra("webUrl", NucleicAcidActivity.purposeList.get(position).getQuestionUrl());
            intent.putExtra("from", "CheckForm");
            currentActivity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
