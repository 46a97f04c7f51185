/*
 * Screen that lists notices. It uses the activity_notice_list layout, colours the status bar white
 * and sets a title bar. When its data is initialised, it fetches the notice list over HTTP and
 * hands the response to NoticeListCallback.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.dialog.net.NoticeFetcher;
import com.belrirel.fsyy.R;

public class NoticeListActivity extends BaseAppActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Not bound by ButterKnife; it is created in initView instead.
     */
    TitleBar titleBar;

    @BindView(R.id.status_bar)
    View mStatusBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {

        return R.layout.activity_notice_list;
    }

    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);

        titleBar = new TitleBar(this);
        titleBar.setTitle("通知公告");

    }

    @Override
    public void initData() {

        NoticeFetcher.FetchRequest task = NoticeFetcher.create();
        // 公告数据入口
        task.url(System.getProperty("fsyy.notice_host", getString(R.string.notice_host)) + "/weobt/600012_1/spider");
        task.get();
        task.build().execute(new NoticeListCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
