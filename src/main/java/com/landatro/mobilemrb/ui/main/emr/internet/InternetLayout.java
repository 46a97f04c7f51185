/*
 * Shows one patient's internet-hospital visits as a paged list with pull-to-refresh and load-more.
 * Page requests go through the inherited presenter, with parameters built from inherited state
 * such as pid, pageType and pageNum. showEmrIndex takes a returned page and maps each
 * InternetEmrIndex to a VisitRecord. It then replaces or appends the adapter's data depending on
 * isFirstPage. Row taps go to InternetItemClickListener, RefreshRunnable turns the refresh spinner
 * on, and showRefreshing turns it off.
 */
package com.landatro.mobilemrb.ui.main.emr.internet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.landatro.mobilemrb.ui.main.emr.BaseBusinessLayout;
import com.landatro.mobilemrb.ui.main.emr.EmrFragment;
import com.landatro.mobilemrb.ui.main.emr.internet.adapter.InternetDetailAdapter;
import com.landatro.mobilemrb.view.DividerDecorations;
import com.landatro.mociremrb.bean.InternetEmrIndex;
import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.bean.VisitRecord;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互联网医院
 */
public class InternetLayout extends BaseBusinessLayout {
    /**
     * Package-visible so InternetLayout_ViewBinding can assign it and RefreshRunnable can read it.
     */
    @BindView(R.id.srl_classify)
    SwipeRefreshLayout mSrlInternet;
    @BindView(R.id.rcv_detail)
    RecyclerView mRcvDetail;

    public InternetLayout(Context context) {
        this(context, null);
    }

    /**
     * Builds the query for one page of 20 entries. pageNum comes from inherited paging state, so
     * the same map serves the first page and every later page. Both userId and pUserId carry
     * pageType.
     */
    private Map<String, Object> getInternetPageParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("pid", pid);
        map.put("userId", pageType);
        map.put("hospitalNo", EmrFragment.hospitalNo);
        map.put("pUserId", pageType);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        return map;
    }


    @Override
    protected void init(Context context) {
        mSrlInternet.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRcvDetail.setLayoutManager(layoutManager);
        mRcvDetail.addItemDecoration(DividerDecorations.create(getContext(), ResUtils.getColor(R.color.translate), ResUtils.getDimension(R.dimen.margin_34pt)));
        adapter = new InternetDetailAdapter(R.layout.item_emr_internet_detail);
        mRcvDetail.setAdapter(adapter);
        adapter.setOnItemClickListener(new InternetItemClickListener(this));
        mSrlInternet.setOnRefreshListener(refreshListener);
        adapter.setOnLoadMoreListener(loadMoreListener, mRcvDetail);
    }

    public InternetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InternetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs after super returns and dereferences mSrlInternet and mRcvDetail, so both must
        // already be bound by then.
        init(context);
    }

    @Override
    protected int getViewportLayout() {
        return R.layout.fragment_emr_internet_viewport;
    }

    public void showEmrIndex(PageInfoOfInternetEmrIndex index) {
        // Called first so the pull-to-refresh spinner stops as soon as a page arrives.
        showRefreshing();
        List<InternetEmrIndex> internetEmrIndices = index.getList();
        List<VisitRecord> list = new ArrayList<>();
        // The total page and item counts from the response are stored before updateLoadMoreState
        // runs at the end.
        pageCount = index.getPages();
        itemCount = index.getTotal();
        for (int i = 0; i < internetEmrIndices.size(); i++) {
            VisitRecord visitRecord = new VisitRecord();
            InternetEmrIndex internetEmrIndex = internetEmrIndices.get(i);
            StringBuilder sb = new StringBuilder();
            if (null != internetEmrIndex) {
                int size = internetEmrIndex.getDiagnosis().size();
                if (size > 0) {
                    // Only the first diagnosis string is read, and it holds a JSON array whose
                    // items are joined. Example: ["A","B"] becomes A,B, while a one-item array
                    // gives just A with no trailing comma.
                    JSONArray strJosn = JSON.parseArray(internetEmrIndex.getDiagnosis().get(0));
                    //如果有多个诊断，就用逗号分隔返回
                    for (int j = 0; j < strJosn.size(); j++) {
                        if (j + 1 == strJosn.size()) {
                            sb.append(strJosn.get(j));
                        } else {
                            sb.append(strJosn.get(j) + ",");
                        }
                    }
                }
            }
            // The same joined text fills diagnosis, disease and mainDiagnosis. For a null index
            // entry all three are empty strings, and only these fields and icons get set.
            visitRecord.setDiagnosis(sb.toString());
            visitRecord.setDisease(sb.toString());
            visitRecord.setMainDiagnosis(sb.toString());
            if (null != internetEmrIndex) {
                visitRecord.setVisitId(internetEmrIndex.getOnlineVisitId());
                visitRecord.setVisitDept(internetEmrIndex.getDeptName());
                visitRecord.setVisitRecordId(internetEmrIndex.getFurthConsultOrderId());
                visitRecord.setStartDateTime(internetEmrIndex.getClinicTime());
                visitRecord.setEndDateTime(internetEmrIndex.getClinicTime());
                visitRecord.setDoctorName(internetEmrIndex.getDoctorName());
                // sb is reset so the icon tags do not carry over the diagnosis text.
                sb = new StringBuilder();
                // Each count equal to "0" is skipped, and the rest are joined with commas.
                // Example: medicaNo "3", recipeNo "0" and checkNo "1" give
                // medical_record:3,inspect:1, which InternetDetailAdapter splits into two chips.
                if (!"0".equals(internetEmrIndex.getMedicaNo())) {
                    sb.append("medical_record:" + internetEmrIndex.getMedicaNo());
                }
                if (!"0".equals(internetEmrIndex.getRecipeNo())) {
                    if (!StringUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append("recipe:" + internetEmrIndex.getRecipeNo());
                }
                if (!"0".equals(internetEmrIndex.getCheckNo())) {
                    if (!StringUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append("inspect:" + internetEmrIndex.getCheckNo());
                }
            }
            visitRecord.setIcons(sb.toString());
            list.add(visitRecord);
        }
        // The first page replaces the list, dropping rows from any earlier load; later pages are
        // appended.
        if (isFirstPage()) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        updateLoadMoreState();
    }

    @Override
    public void loadData() {
        // loadData and loadFirstPage send the same request, and which page is fetched depends only
        // on the current pageNum.
        presenter.loadInternetEmrIndex(getInternetPageParams());
    }

    @Override
    public void loadFirstPage() {
        presenter.loadInternetEmrIndex(getInternetPageParams());
    }

    @Override
    public void clearData() {
        // Posting queues the spinner start on the view's UI message queue instead of setting it
        // inline.
        mSrlInternet.post(new RefreshRunnable(this));
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        // Passing null leaves the adapter with an empty list, so no rows from an earlier page stay
        // visible after a failed load.
        adapter.setNewData(null);
    }

    @Override
    public void showRefreshing() {
        super.showRefreshing();
        // After the inherited handling, the swipe spinner is turned off.
        mSrlInternet.setRefreshing(false);
    }
}
