/*
 * Screen that lists the user's share records grouped by share date, with swipe refresh and a
 * stop-share action on each record. initData sets up the expandable list and adapter, binds the
 * listeners and then calls loadRecords, which posts to the share-list endpoint and passes the
 * result to ShareListObserver. updateList groups records by date through groupByDate, gives the
 * groups to the adapter and switches between the list and the empty text. deleteRecord posts a
 * stop-share request, and DeleteRecordSubscriber removes the record and calls updateList when it
 * succeeds. Network work runs on the io scheduler, and results arrive on the main thread.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.ShareRecord;
import com.belrirel.fsyy.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.refresh.LoadingLayoutProxy;
import com.zhuxing.baseframe.refresh.PullToRefreshBase;
import com.zhuxing.baseframe.refresh.PullToRefreshExpandableListView;
import com.zhuxing.baseframe.utils.ResUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

public class ShareManageActivity extends BaseAppActivity implements View.OnClickListener {

  @BindView(R.id.status_bar) View mStatusBar;
  @BindView(R.id.srf_home) SwipeRefreshLayout mSrfHome;
  private ExpandableListView expandableListView;
  /**
   * The pull-to-refresh wrapper, whose refreshable view is expandableListView.
   */
  PullToRefreshExpandableListView refreshListView;
  private TextView emptyView;
  private TitleBar toolbarHelper;

  /**
   * Package-visible so that the listener classes can reach it.
   */
  ShareRecordAdapter adapter;
  /**
   * Loading-layout proxy whose label shows the last pull time.
   */
  LoadingLayoutProxy loadingLayout;

  /**
   * PullRefreshListener sets this on a pull from the start.
   */
  String lastRefreshTime;
  int page;
  /**
   * updateList reads this list, and groupByDate iterates it without a null check, so it must be
   * set before updateList runs.
   */
  ArrayList<ShareRecord> records;

  /**
   * Formats the current device time as "yyyy-MM-dd HH:mm:ss" in the default time zone.
   */
  public static String getCurrentTime() {
    Date date = new Date();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String timeStr = format.format(date);
    return timeStr;
  }

  final void loadRecords() {
    // Throws if getCurrentUser returns null, so a logged-in user is required.
    String userId = BusinessApplication.getCurrentUser().getUserId();

    HashMap<String, Object> m = new HashMap<>();
    m.put("app", "YOUR_APP_ID");
    m.put("pid", "");
    // Index 0 of shareReports is the path and index 1 is the api-version header value. The body
    // comes from RequestBuilder.buildSecureRequest, and ShareListObserver gets the result on the
    // main thread.
    m.put("userId", userId);

    ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.shareReports[0]))
        .headers("api-version", ApiEndpoints.shareReports[1]))
        .upJson(RequestBuilder.buildSecureRequest(m)))
        .converter(new ShareListConverter(this)))
        .adapt(new ObservableBody()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ShareListObserver(this, context));
  }

  /**
   * Must run after initData has created the adapter and expandableListView, or these calls hit
   * null.
   */
  private void bindListeners() {
    expandableListView.setOnGroupClickListener(new GroupClickListener(this));
    expandableListView.setOnChildClickListener(new ChildClickListener(this));

    refreshListView.setOnRefreshListener(new PullRefreshListener(this));

    // The stop-share path starts here and runs through ConfirmDeleteListener to deleteRecord.
    adapter.setOnStopShareListener(new StopShareDialogListener(this));
  }

  private void initRefreshLayout() {
    loadingLayout = refreshListView.getLoadingLayoutProxy(true, false);
    // Shows "无" until PullRefreshListener replaces it with a time.
    loadingLayout.setLastUpdatedLabel("最后更新: 无");
  }

  final void updateList() {
    // Regrouping from scratch on each call keeps the headers in step after a delete or a reload.
    LinkedHashMap<String, ArrayList<ShareRecord>> map = groupByDate(records);
    adapter.setGroupedRecords(map);
    // For example, records dated A, A, B give 2 groups, so group 1 and then group 0 are expanded
    // and the list is shown. Zero groups shows the empty text and hides the list.
    if (map != null && map.size() > 0) {
      emptyView.setVisibility(View.INVISIBLE);
      refreshListView.setVisibility(View.VISIBLE);

      // Every group is opened here because GroupClickListener blocks header taps, so a user could
      // not open a group by hand.
      for(int i = map.size() - 1; i >= 0; i--) {
        expandableListView.expandGroup(i);
      }
    } else {
      emptyView.setVisibility(View.VISIBLE);
      refreshListView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_share_manage;
  }

  @Override
  public void initView() {
    StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
    toolbarHelper = new TitleBar(this);
    toolbarHelper.setTitle("分享记录");

    toolbarHelper.setOnBackListener(new ToolbarBackListener(this));

    // Looked up by hand because ShareManageActivity_ViewBinding binds only mStatusBar and
    // mSrfHome.
    refreshListView = (PullToRefreshExpandableListView) findViewById(R.id.ptr_expandableListview);
    emptyView = (TextView) findViewById(R.id.tv_no_shared_report);

    mSrfHome.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
    mSrfHome.setOnRefreshListener(new RefreshListener(this));

    // The same refreshable view is used as a ListView here and as an ExpandableListView in
    // initData, and its scroll listener controls whether mSrfHome is enabled.
    ListView listView = refreshListView.getRefreshableView();
    listView.setOnScrollListener(new ScrollListener(this, listView));
  }

  @Override
  public void initData() {
    // DISABLED switches off the wrapper's own pull gesture, leaving mSrfHome as the refresh
    // control.
    refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    expandableListView = refreshListView.getRefreshableView();
    expandableListView.setGroupIndicator(null);
    // A transparent cache color hint stops the list from drawing a tinted background while it
    // scrolls.
    expandableListView.setCacheColorHint(0x00000000);
    expandableListView.setDividerHeight(0);
    adapter = new ShareRecordAdapter(this);
    expandableListView.setAdapter(adapter);

    expandableListView.setFocusableInTouchMode(false);

    initRefreshLayout();
    bindListeners();

    // Records are loaded last, once the adapter and the listeners exist.
    loadRecords();
  }

  /**
   * The request sends only the shareId. The record object goes to DeleteRecordSubscriber so it can
   * be removed locally after the server answers.
   */
  void deleteRecord(ShareRecord record) {
    String shareId = record.getShareId();
    HashMap<String, Object> m = new HashMap<>();
    m.put("shareId", shareId);

    ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.stopShareReport[0]))
        .headers("api-version", ApiEndpoints.stopShareReport[1]))
        .upJson(RequestBuilder.buildSecureRequest(m)))
        .converter(new ShareDeleteConverter(this)))
        .adapt(new ObservableBody()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DeleteRecordSubscriber(this, context, record));
  }

  /**
   * Buckets records by getShareDate in first-seen order, and LinkedHashMap keeps that order as the
   * group order. For example, dates X, Y, X give X with records 1 and 3, then Y with record 2. An
   * empty list gives an empty map, and a null list throws.
   */
  private LinkedHashMap<String, ArrayList<ShareRecord>> groupByDate(ArrayList<ShareRecord> records) {
    LinkedHashMap<String, ArrayList<ShareRecord>> map = new LinkedHashMap<>();
    for (ListIterator<ShareRecord> iterator = records.listIterator(); iterator.hasNext(); ) {
      ShareRecord record = iterator.next();
      String key = record.getShareDate();
      if (map.containsKey(key)) {
        ArrayList<ShareRecord> group = map.get(key);
        group.add(record);
      } else {
        ArrayList<ShareRecord> group = new ArrayList<>();
        group.add(record);
        map.put(key, group);
      }
    }
    return map;
  }
}
