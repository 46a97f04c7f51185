/*
 * Shows the current user's discharge follow-up records, fetched in one request without paging,
 * through a FollowUpListAdapter over PatientForBJZLFollowsVo items. initData sets an empty list
 * and adapter, turns off the list's pull gestures and sends the request. The response goes through
 * converter, adapter and subscriber objects built with this activity, and showFollowUps replaces
 * the list with the returned data. A "REFRESH_FOLLOW_UP" message sent over EventBus repeats the
 * request. The activity registers with EventBus in onCreate and unregisters in onDestroy.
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
import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientForBJZLFollowsVo;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.refresh.PullToRefreshBase;
import com.zhuxing.baseframe.refresh.PullToRefreshListView;
import com.zhuxing.baseframe.utils.ResUtils;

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

/**
 *出院随访记录
 */
public class FollowUpListForBJZLActivity extends BaseAppActivity {
    @BindView(R.id.status_bar)
    View mStatusBar;
    private TitleBar headerBar;
    PullToRefreshListView pullListView;
    private TextView emptyView;
    /** 随访列表数据 */
    List<PatientForBJZLFollowsVo> followUps;
    /**
     * Replaced by a new instance each time showFollowUps receives data, so no reference to it
     * should be kept.
     */
    private FollowUpListAdapter adapter;
    @BindView(R.id.srf_home)
    SwipeRefreshLayout mSrfHome;

    private int pageSize = 20;
    private int pageNo = 1;

    /**
     * 显示信息
     * @param list 随访记录列表
     */
    final void showFollowUps(List<PatientForBJZLFollowsVo> list){
        // A non-empty result becomes the backing list, and a fresh adapter is set on the list, so
        // earlier rows are dropped rather than merged. For example, a refresh returning 3 records
        // shows exactly those 3.
        if (list != null && list.size() > 0) {
            followUps.clear();
            emptyView.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            followUps = list;
            adapter = new FollowUpListAdapter(context, followUps);
            pullListView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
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
        value.put("userId", userId);
        // The body carries no pageNo or pageSize, and the response type is a plain list.
        // dischargeVisitRecord supplies the URL part at index 0 and the api-version header at
        // index 1. Work runs on io and results arrive on the main thread.
        OkGo.<BaseModel<List<PatientForBJZLFollowsVo>>>post(ApiEndpoints.buildUrl(ApiEndpoints.dischargeVisitRecord[0]))
                .headers("api-version", ApiEndpoints.dischargeVisitRecord[1])
                .upJson(RequestBuilder.buildSecureRequest(value))
                .converter(new FollowUpForBJZLPageCallback(this))
                .adapt(new FollowUpForBJZLPageObserver(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowUpForBJZLPageSubscriber(this, context));
    }

    /**
     * 设置到底刷新
     */
    private void setupRefresh() {
        // Pull events from the list are routed to this listener.
        pullListView.setOnRefreshListener(new FollowUpForBJZLPullRefreshListener(this));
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
        headerBar.setOnBackListener(new FollowUpForBJZLBackListener(this));

        // 列表
        pullListView = (PullToRefreshListView) findViewById(R.id.ptr_expandableListview);
        // 空数据
        emptyView = (TextView) findViewById(R.id.tv_no_shared_report);

        mSrfHome.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        // Pull-down refresh goes through the SwipeRefreshLayout with its own listener.
        mSrfHome.setOnRefreshListener(new FollowUpForBJZLRefreshListener(this));

        // Click and scroll listeners go on the inner ListView; the scroll listener also receives
        // that ListView.
        ListView listView = pullListView.getRefreshableView();
        listView.setOnItemClickListener(new FollowUpForBJZLItemClickListener(this));
        listView.setOnScrollListener(new FollowUpForBJZLScrollListener(this, listView));
    }

    @Override
    public void initData() {
        // An empty list and adapter let the screen render before the response arrives;
        // showFollowUps later replaces both.
        followUps = new ArrayList<>();
        adapter = new FollowUpListAdapter(context, followUps);
        // DISABLED turns off the list's own pull gestures; the footer labels below are still
        // configured.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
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
        // Sets the inherited context field before initData and showFollowUps pass it to adapters
        // and the subscriber.
        context = this;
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
                    // Re-sends the single request; with no paging there is no page counter to
                    // reset.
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
