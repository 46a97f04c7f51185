/*
 * Shows a patient's visit records as a paged, pull-to-refresh list, with a header of visit counts
 * per visit type unless BusinessUtil.isHospital("chaoyang") holds. init wires the list, the
 * adapter, the header, and the refresh and load-more listeners. loadFirstPage requests the counts
 * and the first page, and loadData requests later pages. updateVisitTypeCounts and onRecordsLoaded
 * take the loaded counts and pages and fill the header and rows. Paging state such as pageNum,
 * pageCount and filterParams lives in inherited fields.
 */
package com.landatro.mobilemrb.ui.main.emr.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.ui.main.emr.BaseBusinessLayout;
import com.landatro.mobilemrb.ui.main.emr.EmrFragment;
import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.bean.StatisticVisitType;
import com.landatro.mociremrb.bean.VisitRecord;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocLayout extends BaseBusinessLayout {

  @BindView(R.id.rcv_doc)
  RecyclerView mRcvDoc;

  @BindView(R.id.srl_doc)
  SwipeRefreshLayout mSrlDoc;

  public DocLayout(Context context) {
    this(context, null);
  }

  public DocLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * init runs right after super returns and dereferences both bound views, so the base constructor
   * must have bound them by then.
   */
  public DocLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @Override
  protected int getViewportLayout() {
    return R.layout.fragment_emr_doc_viewport;
  }

  @Override
  protected void init(Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    mSrlDoc.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
    mRcvDoc.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new VisitRecordAdapter(R.layout.item_emr_doc_viewport, getContext());
    // The count header is skipped for "chaoyang". loadFirstPage skips the count request under the
    // same check, so no counts are requested where there are no count views.
    if(!BusinessUtil.isHospital("chaoyang")){
      adapter.addHeaderView(createHeaderView(inflater));
    }
    mRcvDoc.setAdapter(adapter);
    adapter.setOnItemClickListener(new VisitRecordClickListener(this, context));

    mSrlDoc.setOnRefreshListener(refreshListener);
    adapter.setOnLoadMoreListener(loadMoreListener, mRcvDoc);
  }

  private View createHeaderView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.header_emr_doc_viewport, (ViewGroup) mRcvDoc.getParent(), false);
  }

  /**
   * Filter entries are merged last, so a filter key equal to a base key such as pageNum replaces
   * it. A pageSize of 20 matches the threshold used in onRecordsLoaded.
   */
  private Map<String, Object> getVisitRecordParams() {
    Map<String, Object> params = new HashMap<>();
    params.put("app", "600012_1");
    params.put("pageNum", pageNum);
    params.put("pageSize", 20);
    params.put("pid", pid);
    params.put("hospitalNo", EmrFragment.hospitalNo);
    params.put("userId", pageType);
    params.put("dataSource", 1);
    if (filterParams != null) {
      params.putAll(filterParams);
    }
    return params;
  }

  private Map<String, Object> getStatisticVisitTypeParams() {
    Map<String, Object> params = new HashMap<>();
    params.put("app", "600012_1");
    params.put("userId", pageType);
    params.put("pid", pid);
    if (filterParams != null) {
      params.putAll(filterParams);
    }
    return params;
  }

  /**
   * Matches each entry's visit type code to its header count view. Codes other than "0" to "3" are
   * ignored, and a later entry with the same code overwrites the earlier count.
   */
  public void updateVisitTypeCounts(List<StatisticVisitType> list) {
    for (StatisticVisitType e : list) {
      switch (e.getVisitType()) {
        case "0":   //门诊就诊人次
          setCountText(R.id.tv_clinic_count, e.getCount());
          break;
        case "1":   //住院就诊人次
          setCountText(R.id.tv_in_hos_count, e.getCount());
          break;
        case "2":   //体检就诊人次
          setCountText(R.id.tv_examination_count, e.getCount());
          break;
        case "3":   //急诊人次
          setCountText(R.id.tv_emergency_count, e.getCount());
          break;
      }
    }
  }

  // The count views live in the adapter's header layout.
  private void setCountText(int tvId, int value) {
    ((TextView) adapter.getHeaderLayout().findViewById(tvId)).setText(String.valueOf(value));
  }

  /**
   * Stops the spinner and records the page totals, then replaces the rows on the first page or
   * appends them on later pages. The payload must be a PageInfoOfVisitRecord, or the cast throws
   * ClassCastException.
   */
  public <T> void onRecordsLoaded(T t) {
    showRefreshing();
    PageInfoOfVisitRecord pages = (PageInfoOfVisitRecord) t;
    List<VisitRecord> list = pages.getList();
    pageCount = pages.getPages();
    itemCount = pages.getTotal();

    if (isFirstPage()) {
      adapter.setNewData(list);
      refreshEnabled = false;
    } else {
      adapter.addData(list);
    }

    // A first page with fewer than 20 rows means there is nothing more to load, so the footer is
    // hidden: 12 rows gives loadMoreEnd(true). Any other page shows the end view only when
    // isLastPage holds; otherwise loadMoreComplete lets the next scroll request another page.
    if (isFirstPage() && adapter.getData().size() < 20) {
      adapter.loadMoreEnd(true);
    } else {
      if (isLastPage()) {
        adapter.loadMoreEnd(false);
      } else {
        adapter.loadMoreComplete();
      }
    }
  }

  @Override
  public void showRefreshing() {
    super.showRefreshing();
    mSrlDoc.setRefreshing(false);
  }

  @Override
  public void onLoadFailed() {
    super.onLoadFailed();
  }

  @Override
  public void loadData() {
    presenter.loadVisitRecords(getVisitRecordParams());
  }

  @Override
  public void loadFirstPage() {
    if(!BusinessUtil.isHospital("chaoyang")){
      presenter.loadStatisticVisitTypes(getStatisticVisitTypeParams());
    }
    presenter.loadVisitRecords(getVisitRecordParams());
  }

  /**
   * Posting defers turning the spinner on to the view's message queue, so it runs on the UI thread
   * after the current work.
   */
  @Override
  public void clearData() {
    mSrlDoc.post(new StartRefreshRunnable(this));
  }

}
