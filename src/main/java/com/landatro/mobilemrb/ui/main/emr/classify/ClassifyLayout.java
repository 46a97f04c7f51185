/*
 * Pairs an expandable list of report types and their classes with a paged list of documents
 * grouped by report day. The first load fetches report types. showReportTypes fills the type list
 * and, while refreshEnabled is set, selects the first type and class and starts a refresh. Each
 * document page reaches showDocIndexPage, which builds day groups newest first with undated
 * documents last. The stored type and class feed the document query and the parameters handed to
 * the React Native screens when a document is tapped.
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
import com.landatro.mobilemrb.ui.main.emr.classify.adapter.ClassifyDateAdapter;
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

public class ClassifyLayout extends BaseBusinessLayout {

    /**
     * These views are bound from the viewport layout and read by init, so they must be bound
     * before the constructor calls init.
     */
    @BindView(R.id.srl_classify) SwipeRefreshLayout mSrlClassify;
    @BindView(R.id.rcv_classify) RecyclerView mRcvClassify;
    @BindView(R.id.rcv_detail) RecyclerView mRcvDetail;
    /**
     * Holds the current selection; while reportType is empty, loadData and loadFirstPage send no
     * document query.
     */
    private String reportType;
    private String reportClass;
    /**
     * Adapter for the type list; when its data is empty, loadFirstPage fetches the types.
     */
    private ReportClassifyAdapter classifyAdapter;

    public ClassifyLayout(Context context) {
        this(context, null);
    }

    public ClassifyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected int getViewportLayout() {
        return R.layout.fragment_emr_classify_viewport;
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
        // Kept in the inherited adapter field; its items are DocIndexByDate groups, which the
        // click handler flattens back into documents.
        adapter = new ClassifyDateAdapter(R.layout.item_emr_classify_detail, getContext());
        mRcvDetail.setAdapter(adapter);

        classifyAdapter.setOnReportSelectListener(new ClassifyLayoutReportListener(this));
        ((ClassifyDateAdapter) adapter).setOnDateDetailClickListener(new ClassifyLayoutItemClickListener(this, context));
        // Swipe refresh and load-more reuse the listeners inherited from the base class.
        mSrlClassify.setOnRefreshListener(refreshListener);
        adapter.setOnLoadMoreListener(loadMoreListener, mRcvDetail);
    }

    public void setRcvClassifyVisibility(int visibility){
        mRcvClassify.setVisibility(visibility);
    }

    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(reportType)) {
            presenter.loadDocIndex(buildDocIndexParams(reportType, reportClass));
        }
    }

    @Override
    public void loadFirstPage() {
        // Types come first: with none loaded, only the type list is requested; otherwise documents
        // for the existing selection are requested, provided a type is selected.
        if (AppUtils.isListEmpty(classifyAdapter.getData())) {
            presenter.loadReportTypes(getReportTypeParams());
        } else {
            if (!TextUtils.isEmpty(reportType)) {
                presenter.loadDocIndex(buildDocIndexParams(reportType, reportClass));
            }
        }
    }

    @Override
    public void clearData() {
        // Posted to the swipe layout's queue, so the work runs later on the UI thread instead of
        // inline.
        mSrlClassify.post(new ClassifyLayoutRefresher(this));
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
        // Old rows are removed first so that a reload does not duplicate types.
        classifyAdapter.getData().clear();
        for (ReportType reportType : types) {
            List<ReportClass> reportClasses = reportType.getReportClasses();  // Set nested item
            reportType.setSubItems(reportClasses);
        }
        classifyAdapter.addData(types);
        // Auto-selection happens only while refreshEnabled is set and types are present. Example:
        // for types [A with classes a1, a2; B], A is expanded, A and a1 are selected, (A, a1) is
        // stored and a refresh starts. If A had no classes, the stored class would be null and
        // only the type would filter the query.
        if (isRefreshEnabled() && !AppUtils.isListEmpty(types)) {
            ReportType reportType = types.get(0);
            classifyAdapter.expand(0);
            reportType.setSelected(true);
            List<ReportClass> reportClasses = reportType.getReportClasses();
            if (!AppUtils.isListEmpty(reportClasses)) {
                ReportClass reportClass = reportClasses.get(0);
                reportClass.setSelected(true);
                setReportSelection(reportType.getReportType(), reportClass.getReportClass());
            } else {
                setReportSelection(reportType.getReportType(), null);
            }
            refresh();
        }
        // Reset on every call, so later type reloads neither re-select nor refresh.
        refreshEnabled = false;
    }

    final void setReportSelection(String reportType, String reportClass) {
        // Only stores the pair; the next loadData or loadFirstPage builds its query from it.
        this.reportType = reportType;
        this.reportClass = reportClass;
    }

    public void showDocIndexPage(PageInfoOfDocIndex dataInfo) {
        showRefreshing();
        List<DocIndex> list = dataInfo.getList();
        // itemCount is the server total, later passed on as dataCount when a document is opened.
        pageCount = dataInfo.getPages();
        itemCount = dataInfo.getTotal();
        // Separate DocIndex by date
        Set<String> dateSet = new HashSet<>();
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
        Collections.sort(docIndexByDates, new ClassifyLayoutDateComparator());
        // Documents without a report date are grouped after the dated groups.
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
        if (docIndex.getReportType().equals("7")) {
            // Report type "7" branches on the configured hospital to one of three targets: a
            // facade call, the scan report screen with one document's ids, or the physical exam
            // screen with the document as JSON.
            if (BusinessUtil.isHospital("chaoyang")) {
                BusinessFacade.getInstance().openDocIndex(getContext(), docIndex, patient.getName());
            } else if (BusinessUtil.isHospital("bj_yyel")) {
                // Values are handed over through static fields of ReactNativeActivity, so they are
                // set before turn2RN is called.
                ReactNativeActivity.scanReportFlag = "1";
                Map<String, Object> map = new HashMap<>();
                map.put("patientId", docIndex.getPatientId());
                map.put("visitId", docIndex.getVisitId());
                map.put("visitType", "2");
                map.put("hospitalNo", docIndex.getHospitalNo());
                map.put("patientName", patient.getName());
                map.put("docId", docIndex.getDocId());
                map.put("reportUrl", docIndex.getReportUrl());
                String simpleHttpDic = new Gson().toJson(map);
                ReactNativeActivity.parmasDic = simpleHttpDic;
                BusinessUtil.turn2RN(context, "Scan_reports");
            } else {
                ReactNativeActivity.physicalData = new Gson().toJson(docIndex);
                ReactNativeActivity.isHomePage = "0";
                BusinessUtil.turn2RN(context, "PhysicalExam");
            }
        } else {
            // Builds the query for the scan report screen: page 1 of 20 with the selected report
            // type, not the tapped document's type. filterParams overwrite any defaults with the
            // same name.
            Gson gson = new Gson();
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
     * Builds the document query at the base class pageNum. An empty type sends an empty
     * reportTypes list, and an empty class leaves out reportClass. filterParams are merged last,
     * so they replace any default with the same key.
     */
    private Map<String, Object> buildDocIndexParams(String reportType, String reportClass) {
        Map<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("pid", pid);
        map.put("userId", pageType);
        map.put("dataSource", 1);
        map.put("hospitalNo", EmrFragment.hospitalNo);
        List<String> reportTypes = new ArrayList<>();
        if (!TextUtils.isEmpty(reportType)) {
            reportTypes.add(reportType);
        }
        map.put("reportTypes", reportTypes);
        if (!TextUtils.isEmpty(reportClass)) {
            map.put("reportClass", reportClass);
        }
        if (filterParams != null) {
            map.putAll(filterParams);
        }
        return map;
    }

    /**
     * Sorts newest first: a group dated before the other is placed after it.
     */
    static class ClassifyLayoutDateComparator implements Comparator<DocIndexByDate> {
        @Override
        public int compare(DocIndexByDate _this, DocIndexByDate other) {
            if (DateUtils.isBefore(_this.getReportDateTime(), other.getReportDateTime())) {
                return 1;
            }
            return -1;
        }
    }
}
