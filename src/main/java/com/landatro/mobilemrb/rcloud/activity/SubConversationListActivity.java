/*
 * Screen titled "我的咨询" (my consults), with a back button that closes it. On creation it requests
 * the current user's first page of consults, 20 per page, with a GET whose reply goes to a
 * SubConversationCallback. It also reads the first fragment held by the support fragment manager.
 * onCreate runs initView, setupView and bindListeners in that order, because both later steps use
 * the title bar that initView finds.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.chat.AppConstants;
import com.landatro.mobilemrb.rcloud.http.HttpRequests;
import com.landatro.mobilemrb.rcloud.http.UrlBuilder;
import com.landatro.mobilemrb.rcloud.view.TitleBarView;
import com.landatro.mociremrb.cache.SessionCache;

import java.util.List;

public class SubConversationListActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_sub_conversation_list);
        initView();
        setupView();
        bindListeners();
    }

    private void initView() {
        titleBar = (TitleBarView) findViewById(IdResources.title_bar);
    }

    private void loadConsultList() {
        // This line needs a current user in SessionCache, whose id is sent as the userId query
        // parameter.
        String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        // Query parameter names and values are passed as two parallel arrays matched by position,
        // giving userId, pageSize 20 and pageNo 1.
        String url = UrlBuilder.buildServiceUrl("", "/consult/order/getconsultpagebyuserid##1.5.0##", new
                String[]{"userId", "pageSize", "pageNo"}, new String[]{userId, "20", "1"});
        HttpRequests.get(url, new SubConversationCallback(this, AppConstants.ENCODING));
    }

    private void setupView() {
        titleBar.setTitleText("我的咨询");
        titleBar.setBtnLeft(DrawableRes.nav_back);
        // The request starts only after the title bar is set up, and the reply is handled
        // asynchronously by the callback.
        loadConsultList();
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment fragment = fragments.get(0);
    }


    private void bindListeners() {
        titleBar.getBtnLeft().setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only the left title button is handled; clicks from any other view are ignored.
        if (view.getId() == IdResources.title_btn_left) {
            finish();
        }
    }
}
