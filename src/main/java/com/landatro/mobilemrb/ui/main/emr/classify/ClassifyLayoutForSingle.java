/*
 * Shows a paged list of documents grouped by report day, always queried for report type "6" and
 * one fixed report class, next to a report type list. loadData and loadFirstPage both request
 * documents directly. Each page arrives in showDocIndexPage, which splits it into day groups,
 * newest first, with undated documents last. showReportTypes fills the type list and can select
 * its first entry; the stored reportType is then handed to the scan report screen when a document
 * is tapped.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.BindView;

import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.emr.BaseBusinessLayout;
import com.landatro.mobilemrb.ui.main.emr.EmrFragment;
import com.landatro.mobilemrb.ui.main.emr.classify.adapter.ClassifyDateAdapterV2;
import com.landatro.mobilemrb.ui.main.emr.classify.adapter.ReportClassifyAdapter;
import com.landatro.mobilemrb.view.DividerDecorations;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.bean.DocIndexByDate;
import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.bean.ReportClass;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.format.AppUtils;
import com.google.gson.Gson;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.DateUtils;
import com.zhuxing.baseframe.utils.ResUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassifyLayoutForSingle extends BaseBusinessLayout {

    /**
     * These views are bound from the single viewport layout and read by init, so binding must
     * happen before the constructor calls init.
     */
    @BindView(R.id.srl_classify) SwipeRefreshLayout mSrlClassify;
    @BindView(R.id.rcv_classify) RecyclerView mRcvClassify;
    @BindView(R.id.rcv_detail) RecyclerView mRcvDetail;
    /**
     * Holds the selection stored by setReportSelection; reportType is read when a document is
     * opened.
     */
    private String reportType;
    private String reportClass;
    private ReportClassifyAdapter classifyAdapter;

    public ClassifyLayoutForSingle(Context context) {
        this(context, null);
    }

    public ClassifyLayoutForSingle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyLayoutForSingle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected int getViewportLayout() {
        return R.layout.fragment_emr_classify_viewport_for_single;
    }

    @Override
    protected void init(Context context) {
        mSrlClassify.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        classifyAdapter = new ReportClassifyAdapter(new ArrayList<>());
        LinearLayoutManager classifyLayoutManager = new LinearLayoutManager(getContext());
        mRcvClassify.setAdapter(classifyAdapter);
        mRcvClassify.setLayoutManager(classifyLayoutManager);

        LinearLayoutManager detailLayoutManager = new LinearLayoutManager(getContext());
        mRcvDetail.setLayoutManager(detailLayoutManager);
        // Detail rows are separated by a divider built from the translate colour and the
        // margin_34pt dimension.
        mRcvDetail.addItemDecoration(DividerDecorations.create(getContext(), ResUtils.getColor(R.color.translate), ResUtils.getDimension(R.dimen.margin_34pt)));
        // Uses the V2 date adapter, stored in the inherited adapter field; its items are
        // DocIndexByDate groups that the click handler flattens.
        adapter = new ClassifyDateAdapterV2(R.layout.item_emr_classify_detail, getContext());
        mRcvDetail.setAdapter(adapter);

        classifyAdapter.setOnReportSelectListener(new ClassifySingleReportListener(this));
        ((ClassifyDateAdapterV2) adapter).setOnDetailClickListener(new ClassifySingleItemClickListener(this, context));
        // Swipe refresh and load-more reuse the listeners inherited from the base class.
        mSrlClassify.setOnRefreshListener(refreshListener);
        adapter.setOnLoadMoreListener(loadMoreListener, mRcvDetail);
    }

    public void setRcvClassifyVisibility(int visibility){
        mRcvClassify.setVisibility(visibility);
    }

    @Override
    public void loadData() {
        // Queries documents at the base class pageNum straight away, with no need for a selected
        // type, because the query's type and class are fixed.
        presenter.loadDocIndex(buildSingleReportParams(reportType, reportClass));
    }

    @Override
    public void loadFirstPage() {
        // Skips the type list entirely and requests the current document page.
        presenter.loadDocIndex(buildSingleReportParams(reportType, reportClass));
    }

    @Override
    public void clearData() {
        // Posted to the swipe layout's queue, so the work runs later on the UI thread instead of
        // inline.
        mSrlClassify.post(new ClassifySingleRefresher(this));
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        // Empties the detail list after the base failure handling.
        adapter.setNewData(null);
    }

    @Override
    public void showRefreshing() {
        super.showRefreshing();
        // Stops the swipe spinner in addition to the base behaviour.
        mSrlClassify.setRefreshing(false);
    }

    public <T> void showReportTypes(T data) {
        showRefreshing();
        setRcvClassifyVisibility(VISIBLE);
        // This is an unchecked cast, and data is expected to be a List<ReportType>.
        List<ReportType> types = (List<ReportType>) data;
        classifyAdapter.getData().clear(); // Clear data first
        for (ReportType reportType : types) {
            List<ReportClass> reportClasses = reportType.getReportClasses();  // Set nested item
            reportType.setSubItems(reportClasses);
        }
        classifyAdapter.addData(types);

        // Auto-selection happens only while refreshEnabled is set and types are present. Example:
        // for types [A with classes a1, a2; B], A and a1 are selected, (A, a1) is stored and a
        // refresh starts. If A had no classes, a null class would be stored.
        if (isRefreshEnabled() && !AppUtils.isListEmpty(types)) {
            ReportType reportType = types.get(0);
            classifyAdapter.expand(0); // Expand first group
            reportType.setSelected(true);
            List<ReportClass> reportClasses = reportType.getReportClasses();
            if (!AppUtils.isListEmpty(reportClasses)) {
                ReportClass reportClass = reportClasses.get(0);
                reportClass.setSelected(true);
                setReportSelection(reportType.getReportType(), reportClass.getReportClass()); // Set first tab selected
            } else {
                setReportSelection(reportType.getReportType(), null);
            }
            refresh();
        }
        // Reset on every call, so later type reloads neither re-select nor refresh.
        refreshEnabled = false;
    }

    final void setReportSelection(String reportType, String reportClass) {
        // Only stores the pair; the click handler later reads reportType.
        this.reportType = reportType;
        this.reportClass = reportClass;
    }

    public void showDocIndexPage(PageInfoOfDocIndex dataInfo) {
        showRefreshing();
        List<DocIndex> list = dataInfo.getList();
        pageCount = dataInfo.getPages();
        // itemCount is the server total, later passed on as dataCount when a document is opened.
        itemCount = dataInfo.getTotal();
        // Separate DocIndex by date
        Set<String> dateSet = new HashSet<>();
        // Only documents with a non-empty report time create a date group; the rest are grouped
        // after the dated groups.
        List<DocIndex> undatedDocIndex = new ArrayList<>();
        for (DocIndex docIndex : list) {
            if (!TextUtils.isEmpty(docIndex.getReportDateTime())) {
                // The set keeps each formatted day once, however many documents share it.
                dateSet.add(DateUtils.formatDate(docIndex.getReportDateTime()));
            } else {
                undatedDocIndex.add(docIndex);
            }
        }
        List<DocIndexByDate> docIndexByDates = new ArrayList<>(dateSet.size());
        for (String date : dateSet) {
            DocIndexByDate docIndexByDate = new DocIndexByDate();
            docIndexByDate.setReportDateTime(date);
            List<DocIndex> dateDocIndex = new ArrayList<>();
            // A second pass over the whole page gathers each day's documents in page order.
            for (DocIndex docIndex : list) {
                if (DateUtils.formatDate(docIndex.getReportDateTime()).equals(date)) {
                    dateDocIndex.add(docIndex);
                }
            }
            docIndexByDate.setDocIndexList(dateDocIndex);
            docIndexByDates.add(docIndexByDate);
        }
        // Later days sort first. Example: a (day 1), b (no time), c (day 2) and d (day 1) give
        // [day 2: c], then [day 1: a, d], then [b] under an empty date.
        Collections.sort(docIndexByDates, new ClassifyLayoutForSingleDateComparator());
        if (!undatedDocIndex.isEmpty()) {
            DocIndexByDate undatedGroup = new DocIndexByDate();
            undatedGroup.setReportDateTime("");
            undatedGroup.setDocIndexList(undatedDocIndex);
            docIndexByDates.add(undatedGroup);
        }
        // The first page replaces the list; later pages append their groups.
        if (isFirstPage()) {
            adapter.setNewData(docIndexByDates);
        } else {
            adapter.addData(docIndexByDates);
        }
        // Called once pageCount and the adapter data have been updated.
        updateLoadMoreState();
    }

    /**
     * Detail item click listener
     */
    final void onDetailItemClick(Context context, BaseQuickAdapter adapter, int position) {
        AppUtils.saveCurrentPatient(pid, patient.getName()); // Save current patient
        // The listener's adapter holds DocIndex items, unlike this.adapter, whose items are day
        // groups.
        DocIndex docIndex = (DocIndex) adapter.getItem(position);
        // Type "7" opens either a facade view for one configured hospital or the physical exam
        // screen with the document as JSON; other types open the scan report screen.
        if (docIndex.getReportType().equals("7")) {
            if (BusinessUtil.isHospital("chaoyang")) {
                BusinessFacade.getInstance().openDocIndex(getContext(), docIndex, patient.getName());
            } else {
                // Values are handed over through static fields of ReactNativeActivity, so they are
                // set before turn2RN is called.
                ReactNativeActivity.physicalData = new Gson().toJson(docIndex);
                ReactNativeActivity.isHomePage = "0";
                BusinessUtil.turn2RN(context, "PhysicalExam");
            }
        } else {
            Gson gson = new Gson();
            // Builds the query for the scan report screen: page 1 of 20 with the stored report
            // type, not the tapped document's type. filterParams overwrite any defaults with the
            // same name.
            Map<String, Object> map = new HashMap<>();
            map.put("app", "600012_1");
            map.put("pageNum", 1);
            map.put("pageSize", 20);
            map.put("pid", pid);
            List<String> reportTypes = new ArrayList<>();
            reportTypes.add(reportType);
            map.put("reportTypes", reportTypes);
            map.put("userId", pageType);
            if (filterParams != null && filterParams.size() != 0) {
                for (String key : filterParams.keySet()) {
                    map.put(key, filterParams.get(key));
                }
            }
            String simpleHttpDic = gson.toJson(map);
            ReactNativeActivity.parmasDic = simpleHttpDic;

            // Loaded groups are flattened in display order so that currentIndex matches the list
            // the screen receives. Example: groups [c] and [a, d] give [c, a, d], and tapping d
            // sets the index to 2.
            List data = this.adapter.getData();
            List<DocIndex> docIndexList = new ArrayList<>();
            for (DocIndexByDate docIndexByDate : (List<DocIndexByDate>) data) {
                docIndexList.addAll(docIndexByDate.getDocIndexList());
            }
            ReactNativeActivity.sickModelArray = gson.toJson(docIndexList);
            // If the document is not found, currentIndex keeps its previous value.
            if (docIndexList.contains(docIndex)) {
                ReactNativeActivity.currentIndex = docIndexList.indexOf(docIndex);
            }
            // This is the total from the last loaded page, not the size of the list serialized
            // above.
            ReactNativeActivity.dataCount = itemCount;
            BusinessUtil.turn2RN(context, "Scan_reports");
        }

    }

    /**
     * Builds the type list query: always page 1 of 20 with dataSource 1, without hospital or
     * filter values.
     */
    private Map<String, Object> getReportTypeParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        map.put("pid", pid);
        map.put("userId", pageType);
        map.put("dataSource", 1);
        return map;
    }

    /**
     * Builds the document query at the base class pageNum, pinned to report type "6" and a fixed
     * report class. filterParams are merged last, so they replace any default with the same key,
     * including those two.
     */
    private Map<String, Object> buildSingleReportParams(String reportType, String reportClass) {
        Map<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("pid", pid);
        map.put("userId", pageType);
        map.put("dataSource", 1);
        map.put("hospitalNo", EmrFragment.hospitalNo);
        List<String> reportTypes = new ArrayList<>();
        reportTypes.add("6");
        map.put("reportTypes", reportTypes);
        map.put("reportClass", "健康处方");  // Fixed to 健康处方
        if (filterParams != null) {
            map.putAll(filterParams);
        }
        return map;
    }

    /**
     * Sorts newest first: a group dated before the other is placed after it.
     */
    static class ClassifyLayoutForSingleDateComparator implements Comparator<DocIndexByDate> {
        @Override
        public int compare(DocIndexByDate _this, DocIndexByDate other) {
            if (DateUtils.isBefore(_this.getReportDateTime(), other.getReportDateTime())) {
                return 1;
            }
            return -1;
        }
    }
}
