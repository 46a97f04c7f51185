/*
 * Shows the RongIM conversation list inside this activity's frame layout, under a title bar with a
 * back button. onCreate inflates the layout and then calls initView, setupTitleAndFragment and
 * bindListeners in that order. initView must run first because the later steps use the views it
 * finds. setupTitleAndFragment builds and attaches the list fragment. bindListeners wires the back
 * button and registers a global list-click listener, which onDestroy clears again.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ui.adapter.RongConversationAdapter;
import com.landatro.mobilemrb.rcloud.view.TitleBarView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 融云会话列表
 */
public class ConversationListActivity extends FragmentActivity implements View.OnClickListener{

    private FrameLayout container;
    private TitleBarView titleBar;
    private ImageButton backButton;
    private Conversation.ConversationType[] conversationTypes=null;
    /**
     * Cached list fragment, so createConversationFragment builds it at most once per activity
     * instance.
     */
    private ConversationListFragment conversationFragment = null;

    private void initView() {
        container = (FrameLayout) findViewById(IdResources.frameLayout);
        titleBar = (TitleBarView) findViewById(IdResources.title_bar);
        backButton = (ImageButton) findViewById(IdResources.title_btn_left);
    }

    /**
     * Returns the cached fragment, or builds a new one with the custom RongConversationAdapter and
     * a conversation-list URI.
     */
    private Fragment createConversationFragment() {
        ConversationListFragment listFragment = conversationFragment;
        if (listFragment == null) {
            listFragment = new ConversationListFragment();
            listFragment.setAdapter(new RongConversationAdapter(RongContext.getInstance()));

            Uri uri = Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "true")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "true")
                    .build();

            //设置会话列表
            conversationTypes = new Conversation.ConversationType[]{
                    Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP,
                    Conversation.ConversationType.PUBLIC_SERVICE,
                    Conversation.ConversationType.APP_PUBLIC_SERVICE,
                    Conversation.ConversationType.SYSTEM,
                    Conversation.ConversationType.DISCUSSION
            };

            listFragment.setUri(uri);
            conversationFragment = listFragment;
        }

        return listFragment;
    }

    private void setupTitleAndFragment() {
        titleBar.setTitleText("我的咨询!!!");
        titleBar.setBtnLeft(DrawableRes.nav_back);
        Fragment fragment = createConversationFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the frame, so a recreated activity shows one
        // list rather than two. commit applies the change asynchronously.
        transaction.replace(IdResources.frameLayout, fragment);
        transaction.commit();

    }

    /**
     * The behavior listener is set through a static RongIM call and holds this activity until
     * onDestroy clears it.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);

        //会话列表界面 事件监听
        RongIM.setConversationListBehaviorListener(new ConversationListClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the title's left button is handled; clicks from any other view do nothing.
        if (view.getId() == IdResources.title_btn_left) {
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_conversation_list);
        initView();
        setupTitleAndFragment();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Clears the global listener before destruction so RongIM stops calling into this
        // activity.
        RongIM.setConversationListBehaviorListener(null);
        super.onDestroy();
    }

}
