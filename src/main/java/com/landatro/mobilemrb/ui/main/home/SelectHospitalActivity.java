/*
 * initView wires the swipe refresh, the HospitalAdapter list and a paging scroll listener, and
 * initData fires the first request. requestHospitals posts the current pageNum and pageSize with
 * the intent's serviceCode, handing the reply to the HospitalPageSubscriber classes, which each
 * receive this activity. showHospitalList then replaces, appends or reports empty results
 * depending on pageNum, so pageNum must already hold the requested page when the reply is shown.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.ui.main.home.adapter.HospitalAdapter;
import com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo;
import com.landatro.mobilemrb.view.DividerDecorations;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.belrirel.fsyy.R;
import com.lzy.okgo.request.PostRequest;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;

/**
 * Lists hospitals for the serviceCode passed in the intent, page by page. Tapping an open one
 * starts the nurse service there.
 */
public class SelectHospitalActivity extends BaseAppActivity {


  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.status_bar)
  View mStatusBar;
  @BindView(R.id.rcv_news)
  RecyclerView recyclerView;
  @BindView(R.id.swipeRefresh)
  SwipeRefreshLayout swipeRefresh;
  //列表数据为空的时候显示的文本
  @BindView(R.id.tv_no_shared_report)
  TextView tv_no_shared_report;

  @BindView(R.id.tv_top_title)
  TextView tv_title;

  /**
   * Fixed page size sent with every request.
   */
  private int pageSize = 20;
  /**
   * One-based page index read by both requestHospitals and showHospitalList; package-private, so
   * other classes in this package can change it.
   */
  int pageNum = 1;


  HospitalAdapter adapter;
  TitleBar titleBar;
  String totalPages;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_select_hospital;
  }

  @Override
  public void initView() {
    StatusBarUtil.setStatusBarColor(this, mStatusBar,R.color.white);
    titleBar = new TitleBar(this);
    titleBar.setTitle("选择医院");

    swipeRefresh.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
    swipeRefresh.setOnRefreshListener(new HospitalRefreshListener(this));

    //设置垂直方向的layoutManager
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.addItemDecoration(DividerDecorations.create(context,
        ResUtils.getColor(R.color.translate),
        ResUtils.getDimension(R.dimen.margin_top_emr_classify_detail_rcv)));


    adapter = new HospitalAdapter(R.layout.item_hospital, this);
    recyclerView.setAdapter(adapter);

    adapter.setOnHospitalSelectedListener(new HospitalSelectCallback(this));


    // Shares the LinearLayoutManager instance the RecyclerView was given above.
    recyclerView.addOnScrollListener(new PagingScrollListener(this,linearLayoutManager));

  }

  @Override
  public void initData() {
    requestHospitals();
  }



    final void requestHospitals(){
      // Null when the launching intent has no serviceCode extra; the map then holds null for that
      // key.
      String serviceCode = getIntent().getStringExtra("serviceCode");

      HashMap<String, Object> params = new HashMap<>();
      params.put("appCode", "600012_1");
      params.put("pageNum",pageNum);
      params.put("pageSize",pageSize);
      params.put("serviceCode", serviceCode);

      // Entry 0 of hospitalByServiceCode gives the URL path and entry 1 the api-version header;
      // buildSecureRequest turns params into the JSON body, and the converter and adapter turn the
      // call into an Observable.
      Observable api = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.hospitalByServiceCode[0])))
              .headers("api-version", ApiEndpoints.hospitalByServiceCode[1]))
              .upJson(RequestBuilder.buildSecureRequest(params)))
              .converter(new HospitalPageSubscriber3(this))
              .adapt(new HospitalPageSubscriber2(this));

      // The request runs on the io scheduler and results are observed on the main thread, where
      // Android view updates must happen.
      api.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HospitalPageSubscriber1(this, context));
  }

  /**
   * A null list counts as empty. Example: pageNum 1 with 20 items replaces the adapter data,
   * pageNum 3 with 5 items appends them, and pageNum 3 with none only shows a toast.
   */
  final void showHospitalList(List<HospitalInfoVo> list){

    adapter.setEnableLoadMore(true);

    if (list != null && list.size() > 0) {
        if (pageNum == 1) {
          adapter.setNewData(list);
        } else {
          adapter.addData(list);
              }
        tv_no_shared_report.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);

        adapter.notifyDataSetChanged();

    } else {

        // An empty first page means nothing matched, so the list and title give way to the
        // empty-state text.
        if (pageNum == 1) {
          tv_no_shared_report.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
          tv_title.setVisibility(View.GONE);
              } else {
          // Later pages keep the items already shown.
          ToastUtils.showShort("没有更多数据了");
        }
      }

  }


}
