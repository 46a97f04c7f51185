/*
 * Shows the current user's discharge follow-up records as a list that is loaded from the server 20
 * records at a time. initData creates the followUps list and the adapter, sets up the list's
 * bottom pull gesture and sends the first request. The response passes through converter, adapter
 * and subscriber objects that are built with this activity, and showFollowUps merges each page
 * into the list. pageNo is the paging state they share: page 1 replaces the rows and later pages
 * are appended. A "REFRESH_FOLLOW_UP" message resets pageNo to 1 and reloads the list.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientFollowsVo;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mobilemrb.ui.main.shijitan.bean.PageInfoOfpatientFollowsVo;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.refresh.PullToRefreshBase;
import com.zhuxing.baseframe.refresh.PullToRefreshListView;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;
import com.lzy.okgo.OkGo;

public class FollowUpListActivity extends BaseAppActivity {
    @BindView(R.id.status_bar)
    View mStatusBar;
    private TitleBar headerBar;
    PullToRefreshListView pullListView;
    private TextView emptyView;
    /** 随访列表数据 */
    List<PatientFollowsVo> followUps;
    /**
     * Reads the followUps list by reference, so showFollowUps must change that list in place with
     * clear and addAll rather than assigning a new list.
     */
    private FollowUpAdapter adapter;
    String flag;
    @BindView(R.id.srf_home)
    SwipeRefreshLayout mSrfHome;
    /**
     * Sent as pageSize in each request.
     */
    private int pageSize = 20;
    /**
     * Starts at 1 and is reset to 1 by the refresh event; showFollowUps reads it to decide between
     * replacing and appending rows.
     */
    int pageNo = 1;

    /**
     * 显示信息
     * @param list 随访记录列表
     */
    final void showFollowUps(List<PatientFollowsVo> list){
        // A non-empty page replaces all rows when pageNo is 1 and is appended otherwise. For
        // example, with 20 rows shown and page 2 returning 5, the list holds 25.
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                followUps.clear();
            }
            emptyView.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            followUps.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (pageNo == 1) {
                emptyView.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            } else {
                ToastUtils.showToast("没有更多数据了");
            }
        }
    }

    /**
     * 获取出院后随访记录列表
     */
    final void requestFollowUps() {
       String userId = BusinessApplication.getCurrentUser().getUserId();
        Map<String, Object> value = new HashMap<>();
        value.put("appCode", "600012_1");
        value.put("hospitalNo", AppUtils.getHospitalNo());
        value.put("pageNo", pageNo);
        value.put("pageSize", pageSize);
        value.put("userId", userId);
        // Index 0 of dischargePage is passed to buildUrl and index 1 becomes the api-version
        // header. The call runs on the io scheduler and results arrive on the main thread, so the
        // subscriber can touch views.
        OkGo.<BaseModel<PageInfoOfpatientFollowsVo>>post(ApiEndpoints.buildUrl(ApiEndpoints.dischargePage[0]))
                .headers("api-version", ApiEndpoints.dischargePage[1])
                .upJson(RequestBuilder.buildSecureRequest(value))
                .converter(new FollowUpPageCallback(this))
                .adapt(new FollowUpPageObserver(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowUpPageSubscriber(this, context));
    }

    /**
     * 设置到底刷新
     */
    private void setupRefresh() {
        // Receives the list's own pull events, which initData limits to pulling up from the
        // bottom.
        pullListView.setOnRefreshListener(new FollowUpPullRefreshListener(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_up;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        headerBar = new TitleBar(this);
        headerBar.setTitle("出院随访");
        headerBar.setOnBackListener(new FollowUpBackListener(this));

        // 列表
        pullListView = (PullToRefreshListView) findViewById(R.id.ptr_expandableListview);
        // 空数据
        emptyView = (TextView) findViewById(R.id.tv_no_shared_report);

        // Pull-down refresh goes through the SwipeRefreshLayout and its own listener, separate
        // from the bottom pull on the list.
        mSrfHome.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSrfHome.setOnRefreshListener(new FollowUpRefreshListener(this));

        // Click and scroll listeners go on the inner ListView, not on the pull-to-refresh wrapper.
        // The scroll listener is also handed that ListView.
        ListView listView = pullListView.getRefreshableView();
        listView.setOnItemClickListener(new FollowUpItemClickListener(this));
        listView.setOnScrollListener(new FollowUpScrollListener(this, listView));
    }

    @Override
    public void initData() {
        // The list and adapter must exist before requestFollowUps, because showFollowUps writes
        // into them when the response arrives.
        followUps = new ArrayList<>();
        adapter = new FollowUpAdapter(context, followUps);
        // PULL_FROM_END allows only the bottom pull; the four label calls below set the texts of
        // that bottom loading layout.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel("");
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        pullListView.getLoadingLayoutProxy().setLoadingDrawable(null);
        pullListView.setAdapter(adapter);

        setupRefresh();
        requestFollowUps();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited context field before initData uses it for the adapter and the
        // subscriber.
        context = this;
        // Unregistered in onDestroy, so events stop reaching a finished activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新列表数据
     * @param event 消息event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        if(!TextUtils.isEmpty(event.getEventFlag())) {
            switch (event.getEventFlag()) {
                case "REFRESH_FOLLOW_UP":
                    // Without this reset, the reloaded first page would be appended after the rows
                    // already shown instead of replacing them.
                    pageNo = 1;
                    requestFollowUps();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
