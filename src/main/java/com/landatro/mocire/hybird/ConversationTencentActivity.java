/*
 * Shows a fixed layout and does no view or data setup of its own; OpenConversationRunnable starts
 * it for the bridge's pushNative action.
 */
package com.landatro.mocire.hybird;

import app.resources.string.LayoutIds;

import com.landatro.mocire.baserxmvp.app.base.BaseCmActivity;

public class ConversationTencentActivity extends BaseCmActivity {

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_conversation_tencent;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
