/*
 * Displays a user's patients' medical records. Each ViewPager page is a ViewFlipper whose
 * children, judging by the casts, are a DocLayout (0), a ClassifyLayout (1) and an InternetLayout
 * (2). Loading is chained: initData asks the presenter for patients, showPatientList asks for
 * hospitals, and showHospitalList builds the pages through setupPatientPages. Presenter callbacks
 * are routed to the child of the selected tab's flipper. EventBus messages reload patients, apply
 * filters or refresh layouts, while filterParams, the pending flags and the "EmrViewport"
 * preference (0, 1 or 2 for the shown child) carry state between these paths.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.base.BaseAppMvpFragment;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.common.db.BuryPointLogger;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.emr.adapter.HospitalInfoAdapter;
import com.landatro.mobilemrb.ui.main.emr.classify.ClassifyLayout;
import com.landatro.mobilemrb.ui.main.emr.doc.DocLayout;
import com.landatro.mobilemrb.ui.main.emr.internet.InternetLayout;
import com.landatro.mobilemrb.view.PlaceholderLayout;
import com.landatro.mobilemrb.view.TabLayoutHelper;
import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.bean.StatisticVisitType;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.format.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmrFragment extends BaseAppMvpFragment<EmrView, EmrModel, EmrPresenter>
        implements EmrView {
    /**
     * Static, so it is shared by every instance; showHospitalList sets it from entry 0 of the
     * loaded hospital list.
     */
    public static String hospitalNo;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;

    /**
     * Rebuilt from scratch on every setupPatientPages call, and EmrPagerAdapter takes its page
     * count and page views from this list.
     */
    private List<View> pageViews = new ArrayList<>();//ViewPager 的页面
    @BindView(R.id.vp_emr)
    ViewPager mVpEmr;
    @BindView(R.id.tl_patient)
    TabLayout mTlPatient;
    @BindView(R.id.layout_placeholder)
    PlaceholderLayout mLayoutPlaceholder;

    @BindView(R.id.tv_hospital_name)
    TextView mTVHospitalName;


    /**
     * Null or empty means no filter is active, which updateFilterColor and showNoData both test.
     * It is set from the "emr_filter_params" event and nulled by resetFilterParams.
     */
    Map<String, Object> filterParams;
    private EmrPagerAdapter pagerAdapter;
    @BindView(R.id.tv_share_list)
    TextView tv_share_list;

    /**
     * Replaced by the presenter's list in showPatientList. Entry 0 supplies the request pid, the
     * self-only title and every binding check.
     */
    List<Patient> patients = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * In showCurrentTab, 0 selects the offline-records branch and any other value the
     * internet-records branch, and it also picks the flipper.
     */
    int currentTabIndex;
    /**
     * Set when a patient reload is requested while the fragment is hidden; onResume consumes it
     * and performs the load once.
     */
    private boolean pendingLoad = false;

    //视角切换
    @BindView(R.id.ctv_viewport)
    CheckedTextView mCtvViewport;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.layout_tab)
    FrameLayout layout_tab;
    List<HospitalInfoVo> hospitals;
    List<HospitalInfoVo> hospitalChoices = new ArrayList<>();

    /**
     * 视角切换标签
     */
    @BindView(R.id.vs_tab)
    ViewStub mVsTab;
    /**
     * Non-null only after initView inflates the stub, which happens when the view-type tab is
     * enabled; every use of it checks that same flag first.
     */
    private RadioGroup viewTypeRadioGroup;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;

    /**
     * Page selected after setupPatientPages builds the pager. It is reset to 0 at the end of that
     * method, so later rebuilds start on the first tab.
     */
    int initialTabIndex = 0;

    /**
     * One-shot flag set by a viewport switch or an "updateEvaluateStatus" event;
     * refreshLayoutIfNeeded clears it after a single refresh.
     */
    private boolean pendingLayoutRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emr;
    }

    /**
     * 是否绑卡
     *
     * @return true: 已绑卡, false: 未绑卡
     */
    private boolean isPatientBound(int position) {
        // Empty or too-short lists count as unbound. For example, position 0 with no patients
        // returns false, which leads callers to the bind-card placeholder.
        if (AppUtils.isListEmpty(patients) || patients.size() <= position) {
            return false;
        }
        return patients.get(position).isBindCard();
    }

    /**
     * 设置占位控件显示
     *
     * @param isShow 是否显示占位控件
     */
    void setPlaceholderVisible(boolean isShow) {
        mLayoutPlaceholder.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The pager and radio group use GONE, but the filter uses INVISIBLE so it keeps its space.
        // With isShow true the placeholder is VISIBLE, the pager GONE and the filter INVISIBLE.
        int i = isShow ? View.GONE : View.VISIBLE;
        int j = isShow ? View.INVISIBLE : View.VISIBLE;
        if (BusinessFacade.getInstance().isViewTypeTabEnabled()) {
            viewTypeRadioGroup.setVisibility(i);
        }
        mTvFilter.setVisibility(j);
        mVpEmr.setVisibility(i);
    }

    /**
     * 设置占位控件及视角切换控件显示
     *
     * @param isShow       是否显示占位控件
     * @param keepControls 是否保留筛选和视角切换控件
     */
    private void updateStatusViews(boolean isShow, boolean keepControls) {
        // Without keepControls this toggles the viewport switcher, not the filter. With
        // keepControls the filter and switcher stay visible and the pager becomes INVISIBLE, so a
        // user can change a filter that returned nothing.
        mLayoutPlaceholder.setVisibility(isShow ? View.VISIBLE : View.GONE);
        int i = isShow ? View.GONE : View.VISIBLE;
        if (BusinessFacade.getInstance().isViewTypeTabEnabled()) {
            viewTypeRadioGroup.setVisibility(i);
        } else {
            mCtvViewport.setVisibility(i);
        }
        if (keepControls) {
            mTvFilter.setVisibility(View.VISIBLE);
            mVpEmr.setVisibility(View.INVISIBLE);
            if (BusinessFacade.getInstance().isViewTypeTabEnabled()) {
                viewTypeRadioGroup.setVisibility(View.VISIBLE);
            } else {
                mCtvViewport.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        // Clearing the list makes isPatientBound return false and getPatient return null until the
        // next load. The placeholder's text and click handler depend on self-only mode.
        patients.clear();
        setPlaceholderVisible(true);
        if (BusinessFacade.getInstance().isSelfOnlyMode()) {
            tv_title.setText("病历");
            showPlaceholder(R.string.txt_emr_nopatient_hint_formyself, R.string.txt_add_patient, R.drawable.ic_btn_add,
                    new ManageMemberClickListener(this));
        } else {
            showPlaceholder(R.string.txt_emr_nopatient_hint, R.string.txt_add_patient, R.drawable.ic_btn_add,
                    new ManageMemberButtonClickListener(this));
        }

    }

    @Override
    public EmrPresenter createPresenter() {
        return new EmrPresenter(this);
    }

    @Override
    public void showNoData() {
        setPlaceholderVisible(true);
        String text = ResUtils.getString(R.string.txt_emr_delay2get_data_hint2);
        // Only for this hospital code is the hint replaced. With no filter, the "medicalViewTime"
        // JSON may override it again, and a filter in effect keeps the controls visible instead.
        if (BusinessUtil.isHospital("bj_yyel")) {
            text = ResUtils.getString(R.string.txt_emr_delay2get_data_hint_fsyy);
            //筛选
            if (filterParams == null || filterParams.size() == 0) {
                try {
                    String medicalViewTime = AppUtils.getStaticPageValue("medicalViewTime");
                    JSONObject jsonObject = JSON.parseObject(medicalViewTime);
                    if (jsonObject != null) {
                        String viewTimeType = jsonObject.getString("viewTimeType");
                        String viewTime = jsonObject.getString("viewTime");
                        if (!StringUtils.isEmpty(viewTimeType) && !StringUtils.isEmpty(viewTime)) {
                            // viewTimeType "2" and "3" each choose a format string that embeds
                            // viewTime; any other type keeps the hospital hint. A parse failure is
                            // swallowed and leaves the text as it was.
                            if ("2".equals(viewTimeType)) {
                                text = String.format(ResUtils.getString(R.string.txt_emr_delay2get_data_hint_fsyy_01), viewTime);
                            } else if ("3".equals(viewTimeType)) {
                                text = String.format(ResUtils.getString(R.string.txt_emr_delay2get_data_hint_fsyy_02), viewTime);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                updateStatusViews(true, true);
            }
        }
        // The action button always gets a TabRefreshClickListener, whichever hint text was chosen
        // above.
        showPlaceholderWithText(
                text,
                R.string.txt_emr_get_data, 0,
                new TabRefreshClickListener(this));
    }

    @Override
    public void showReportTypes(List<ReportType> reportTypeEntities) {
        // Index 1 of the selected tab's flipper is the classify layout. The lookup returns null
        // before setupPatientPages has built any pages.
        ClassifyLayout classifyLayout = getPageLayout(1);
        if (classifyLayout != null) {
            classifyLayout.showReportTypes(reportTypeEntities);
        }
    }

    @Override
    public void showReportTypeError(String message) {
        ClassifyLayout classifyLayout = getPageLayout(1);
        if (classifyLayout != null) {
            classifyLayout.showRefreshing();
        }
    }

    /**
     * 显示就诊统计信息
     *
     * @param statisticTypeEntities 就诊类型信息
     */
    @Override
    public void showStatisticVisitTypes(List<StatisticVisitType> statisticTypeEntities) {
        // Index 0 of the selected tab's flipper is the doc layout.
        DocLayout docLayout = getPageLayout(0);
        if (docLayout != null) {
            docLayout.updateVisitTypeCounts(statisticTypeEntities);
        }
    }

    @Override
    public void showVisitRecords(PageInfoOfVisitRecord pageInfoEntities) {
        DocLayout docLayout = getPageLayout(0);
        if (docLayout != null) {
            docLayout.onRecordsLoaded(pageInfoEntities);
        }
    }

    @Override
    public void showVisitRecordError(String message) {
        DocLayout docLayout = getPageLayout(0);
        if (docLayout != null) {
            docLayout.onLoadFailed();
        }
    }

    @Override
    public void setVisitRecordsEmpty() {
        // The empty case is shown through showNoData's fragment-level placeholder, not inside the
        // doc layout.
        DocLayout docLayout = getPageLayout(0);
        showNoData();
    }

    @Override
    public void showDocIndex(PageInfoOfDocIndex pageInfoEntity) {
        ClassifyLayout classifyLayout = getPageLayout(1);
        if (classifyLayout != null) {
            classifyLayout.showDocIndexPage(pageInfoEntity);
        }
    }

    @Override
    public void showDocIndexError(String message) {
        ClassifyLayout classifyLayout = getPageLayout(1);
        if (classifyLayout != null) {
            classifyLayout.onLoadFailed();
        }
    }

    @Override
    public void setDocIndexEmpty(boolean isEmr) {
        ClassifyLayout classifyLayout = getPageLayout(1);
        // Shows the no-data placeholder first; for EMR results it then also hides the classify
        // list.
        showNoData();
        if (isEmr) {
            classifyLayout.setRcvClassifyVisibility(View.GONE);
        }
    }

    @Override
    public void showInternetEmrIndex(PageInfoOfInternetEmrIndex pageInfoEntity) {
        // Index 2 of the selected tab's flipper is the internet layout.
        InternetLayout internetLayout = getPageLayout(2);
        if (internetLayout != null) {
            internetLayout.showEmrIndex(pageInfoEntity);
        }
    }

    @Override
    public void showInternetEmrError(String message) {
        InternetLayout internetLayout = getPageLayout(2);
        if (internetLayout != null) {
            internetLayout.onLoadFailed();
        }
    }

    @Override
    public void setInternetEmrEmpty(boolean isEmr) {
        // Shows the delay hint whatever isEmr is.
        showDelayHintDialog();
    }

    /**
     * 延迟获取互联网病历提示
     */
    private void showDelayHintDialog() {
        // Uses the fragment placeholder, not a dialog. It applies the same "medicalViewTime"
        // choice as showNoData, but with no hospital or filter condition, and its button gets an
        // InternetTabClickListener.
        setPlaceholderVisible(true);
        String text = ResUtils.getString(R.string.txt_emr_delay2get_data_hint_fsyy);
        try {
            String medicalViewTime = AppUtils.getStaticPageValue("medicalViewTime");
            JSONObject jsonObject = JSON.parseObject(medicalViewTime);

            if (jsonObject != null) {
                String viewTimeType = jsonObject.getString("viewTimeType");
                String viewTime = jsonObject.getString("viewTime");
                if (!StringUtils.isEmpty(viewTimeType) && !StringUtils.isEmpty(viewTime)) {
                    if ("2".equals(viewTimeType)) {
                        text = String.format(ResUtils.getString(R.string.txt_emr_delay2get_data_hint_fsyy_01), viewTime);
                    } else if ("3".equals(viewTimeType)) {
                        text = String.format(ResUtils.getString(R.string.txt_emr_delay2get_data_hint_fsyy_02), viewTime);
                    }
                }

            }
        } catch (Exception e) {
        }
        showPlaceholderWithText(text,
                R.string.txt_emr_get_data, 0, new InternetTabClickListener(this));
    }

    /**
     * 加载当前患者信息
     */
    @Override
    protected void initData() {
        // Starts the chain loadPatientInfo → showPatientList → showHospitalList →
        // setupPatientPages; with no current user nothing loads.
        if (getCurrentUser() != null) {
            presenter.loadPatientInfo(getCurrentUser().getUserId());
        }
    }


    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initView(View view) {
        // Registration here is paired with the unregister in onDestroy. The two titles match the
        // two pages setupPatientPages inflates, and until then pageViews is empty, so the pager
        // shows no pages.
        super.initView(view);
        EventBus.getDefault().register(this);
        SPUtils.getInstance().put("EmrViewport", 0);
        tabTitles.add("线下病历");
        tabTitles.add("互联网病历");

        tv_share_list.setOnClickListener(new ShareManageClickListener(this));

        pagerAdapter = new EmrPagerAdapter();
        mVpEmr.setAdapter(pagerAdapter);
        mTlPatient.setupWithViewPager(mVpEmr);
        mVpEmr.addOnPageChangeListener(new EmrPageChangeListener(this));

        if (BusinessFacade.getInstance().isViewTypeTabEnabled()) {
            //初始化布局
            if (viewTypeRadioGroup == null) {
                mCtvViewport.setVisibility(View.GONE);
                mVsTab.inflate();
                mVsTab.setVisibility(View.VISIBLE);
                viewTypeRadioGroup = view.findViewById(R.id.rg_viewtype);
            }
            viewTypeRadioGroup.setOnCheckedChangeListener(new ViewportCheckedListener(this));
        }
    }

    private Map<String, Object> buildRequestParams() {
        // Always includes the fixed appCode. The pid is added only when patients exist, taken from
        // the first one.
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "600012_1");

        // 默认取列表中的第一位就诊人
        if (patients != null && patients.size() > 0) {
            params.put("pid", patients.get(0).getPid());
        }

        return params;
    }

    /**
     * 显示当前就诊人历史病历信息
     *
     * @param patients 就诊人信息
     */
    public void setupPatientPages(List<Patient> patients) {
        // Each call discards the old flipper pages and their layout state, building two new pages
        // and a new adapter.
        setPlaceholderVisible(false);

        pageViews.clear();
        if (BusinessFacade.getInstance().isSelfOnlyMode()) {
            if (patients.size() > 0) {
                tv_title.setText(patients.get(0).getName());
            } else {
                tv_title.setText("病历");
            }
        }

        pageViews.add(getLayoutInflater().inflate(R.layout.layout_emr_viewflipper, null));
        pageViews.add(getLayoutInflater().inflate(R.layout.layout_emr_viewflipper, null));

        // Re-running setupWithViewPager on the new adapter rebuilds the tabs from tabTitles before
        // TabLayoutHelper adjusts them.
        pagerAdapter = new EmrPagerAdapter();
        mVpEmr.setAdapter(pagerAdapter);
        mTlPatient.setupWithViewPager(mVpEmr);
        TabLayoutHelper.setupTabs(mTlPatient, pagerAdapter);
        mVpEmr.setCurrentItem(initialTabIndex);

        // Binding is checked for patient 0, the patient every page is set up with.
        if (isPatientBound(0)) {
            setPlaceholderVisible(false);
            // getPageLayout reads the selected tab, which is initialTabIndex after setCurrentItem,
            // but the patient passed in is still entry 0.
            DocLayout docLayout = getPageLayout(0);
            if (docLayout != null) {
                docLayout.setPresenterEmr(presenter, getCurrentUser().getUserId(), getPatient(0));
                docLayout.autoRefresh();
            }
        } else { // 未绑卡时显示绑卡占位图
            showBindCardPlaceholder();
        }

        // 初始化tab状态
        initialTabIndex = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        // Runs on the main thread. Card and member changes reload patients, and the reload waits
        // for visibility. Unknown or empty flags are ignored.
        if (!TextUtils.isEmpty(event.getEventFlag())) {
            switch (event.getEventFlag()) {
                case "emr_filter_params":
                    onFilterEvent(event);
                    break;
                case "addOrDeleteCard":
                    loadPatients();
                    break;
                case "changeMemberInfoList":
                    loadPatients();
                    break;
                case "updateEvaluateStatus":
                    // getViewportIndex returns only 0 or 1, so the internet layout is never
                    // refreshed here. Setting the pending flag also makes the next viewport switch
                    // refresh the layout it shows.
                    BaseBusinessLayout businessLayout = getPageLayout(getViewportIndex());
                    if (businessLayout != null) {
                        businessLayout.refresh();
                    }
                    pendingLayoutRefresh = true;

                    break;
            }
        }
    }

    @Override
    public void showPatientList(List<Patient> patients) {
        // Clears the previous list, then adopts the caller's list. Pages are built only after the
        // hospital list arrives.
        this.patients.clear();
        this.patients = patients;
        presenter.loadHospitalList(buildRequestParams());
    }

    @Override
    public void showHospitalList(List<HospitalInfoVo> hospitals) {
        // The choices below are rebuilt on every load.
        this.hospitals = hospitals;

        // Entry 0 is the hospital shown in mTVHospitalName, so it is dropped from the popup
        // choices. The choices are rebuilt on every load.
        hospitalChoices.clear();
        hospitalChoices.addAll(hospitals);
        if (hospitalChoices != null && hospitalChoices.size() > 0) {
            hospitalChoices.remove(0);
        }

        // An empty list hides the hospital label and leaves hospitalNo unchanged.
        if (hospitals != null && hospitals.size() > 0) {
            hospitalNo = hospitals.get(0).getHospitalNo();
            mTVHospitalName.setText(hospitals.get(0).getHospitalName());

            mTVHospitalName.setVisibility(View.VISIBLE);
        } else {
            mTVHospitalName.setVisibility(View.GONE);
        }
        // Pages are built even when no hospitals came back.
        setupPatientPages(patients);
    }



    @OnClick({2131296769, R.id.ctv_viewport, R.id.tv_filter, R.id.tv_hospital_name})
    public void onViewClicked(View view) {
        // Each case matches one id from the @OnClick list.
        switch (view.getId()) {
            case R.id.iv_add:
                BusinessUtil.turn2RN(getContext(), "SelfCreateMedRecord");
                break;
            case R.id.tv_filter:
                // The cast requires the host activity to be a MainActivity.
                MainActivity activity = (MainActivity) getActivity();
                activity.openEndDrawer();
                break;
            case R.id.ctv_viewport://切换视角
                // Reads the viewport before changing it. If the doc view is shown, it switches to
                // child 1 and stores 1; otherwise it switches to child 0 and stores 0. setChecked
                // then flips the state, so getViewportIndex follows the shown child.
                ViewFlipper flipper = getFlipper(getCurrentTabPosition());
                if (null !=flipper){
                    pendingLayoutRefresh = true;
                    if (isDocViewport()) {
                        SPUtils.getInstance().put("EmrViewport", 1);
                        // Despite its name, this only records a visit log.
                        loadCachedData();
                        flipper.setDisplayedChild(1);
                        ClassifyLayout classifyLayout = (ClassifyLayout) flipper.getCurrentView();
                        // The classify layout gets the presenter and the patient of the selected
                        // tab each time it is shown.
                        classifyLayout.setPresenterEmr(presenter, getCurrentUser().getUserId(), getPatient(getCurrentTabPosition()));
                        classifyLayout.setFilterParams(filterParams);
                        refreshLayoutIfNeeded(classifyLayout);
                    } else {
                        SPUtils.getInstance().put("EmrViewport", 0);
                        loadCachedData();
                        flipper.setDisplayedChild(0);
                        DocLayout docLayout = (DocLayout) flipper.getCurrentView();
                        docLayout.setFilterParams(filterParams);
                        setPlaceholderVisible(false);

                        refreshLayoutIfNeeded(docLayout);

                    }
                    // The text is chosen before setChecked flips the state. When leaving the doc
                    // view, isDocViewport is still true, so the classify-viewport text is set and
                    // then checked becomes false.
                    mCtvViewport.setText(isDocViewport() ? R.string.txt_emr_classify_viewport :
                            R.string.txt_emr_doc_view_port);
                    mCtvViewport.setChecked(!isDocViewport());
                }
                break;
            case R.id.tv_hospital_name:
                // Entry 0 is left out of the choices, so a popup is worth opening only with two or
                // more hospitals.
                if (hospitals.size() > 1) {
                    showHospitalPopup();
                }
                break;
        }
    }

    /**
     * 是否是医生视角
     */
    final boolean isDocViewport() {
        // Depending on the flag, the state comes from one of two controls. With the tab enabled,
        // viewTypeRadioGroup must already be inflated by initView.
        return BusinessFacade.getInstance().isViewTypeTabEnabled()
                ? viewTypeRadioGroup.getCheckedRadioButtonId() == R.id.rbtn_doc
                : mCtvViewport.isChecked();
    }

    /**
     * 获取当前选中tab位置
     */
    final int getCurrentTabPosition() {
        return mTlPatient.getSelectedTabPosition();
    }

    /**
     * 获取当前视角下标, 用于在ViewFlipper中查找到对应业务组件
     */
    final int getViewportIndex() {
        // Maps the viewport onto a flipper child: 0 for the doc layout, 1 for the classify layout;
        // 2 for internet is never returned.
        return isDocViewport() ? 0 : 1;
    }

    /**
     * Lists the hospital choices (all but entry 0) below the hospital label, matching its width.
     * Focusable and outside-touchable let a tap outside dismiss the popup, and the label
     * background changes while it is open.
     */
    private void showHospitalPopup() {
        //设置contentView
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emr_hospital_dialog, null);
        //自定义布局中的view
        RecyclerView recyclerView = contentView.findViewById(R.id.lsvMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<HospitalInfoVo, BaseViewHolder> adapter;
        adapter = new HospitalInfoAdapter(R.layout.item_emr_hospital);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(hospitalChoices);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(mTVHospitalName.getWidth());
        //设置各个参数
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Applies the focus and touch settings before the popup is shown.
        popupWindow.update();
        //显示在医院名称下方
        popupWindow.showAsDropDown(mTVHospitalName, 0, 0);

        mTVHospitalName.setBackground(getResources().getDrawable(R.drawable.bg_emr_hospital));

        adapter.setOnItemClickListener(new HospitalItemClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new HospitalPopupDismissListener(this));
    }

    /**
     * 获取并缓存当前就诊人信息
     *
     * @param index 当前tab下标
     */
    Patient getPatient(int index) {
        // Side effect: a valid index saves the patient's pid and name through AppUtils and
        // overwrites "currentPatient" in DataStore. An out-of-range index returns null and saves
        // nothing.
        Patient patient = null;
        if (!AppUtils.isListEmpty(patients) && patients.size() > index) {
            patient = patients.get(index);
            if (patient != null) {
                AppUtils.saveCurrentPatient(patient.getPid(), patient.getName());
            }
            DataStore.getInstance().save("currentPatient", patient);
        }

        return patient;
    }

    /**
     * 获取声明的页面容器
     */
    ViewFlipper getFlipper(int index) {
        // The index is a tab position. When no pages have been built yet, null is returned and
        // every caller skips its work.
        if (!AppUtils.isListEmpty(pageViews)) {
            return (ViewFlipper) pageViews.get(index);
        }
        return null;
    }

    private void loadPatients() {
        // When hidden it only sets pendingLoad, and onResume performs the load later.
        if (isVisibleToUser()) {
            presenter.loadPatientInfo(getCurrentUser().getUserId());
        } else {
            pendingLoad = true;
        }
    }

    private void showBindCardPlaceholder() {
        // Hides the pager first, then offers the bind-card action.
        setPlaceholderVisible(true);
        showPlaceholder(
                R.string.txt_emr_not_bind_card_hint,
                R.string.txt_bind_card,
                R.drawable.ic_btn_add,
                new BindCardClickListener(this));
    }

    <T extends BaseBusinessLayout> T getPageLayout(int index) {
        // Unchecked cast: the caller's declared type decides, and a mismatch surfaces as a
        // ClassCastException at the assignment. For example, getPageLayout(1) on tab 0 returns the
        // first page's classify layout.
        ViewFlipper flipper = getFlipper(getCurrentTabPosition());
        if (null != flipper) {
            return (T) flipper.getChildAt(index);
        }
        return null;
    }

    /**
     * Takes a string resource for the hint; showPlaceholderWithText takes ready text, such as a
     * formatted delay hint.
     */
    private void showPlaceholder(int titleId, int buttonId, int drawableId, View.OnClickListener listener) {
        mLayoutPlaceholder.setHintText(ResUtils.getString(titleId));
        mLayoutPlaceholder.setActionButton(ResUtils.getString(buttonId), drawableId).setOnClickListener(listener);
    }

    private void showPlaceholderWithText(String title, int buttonId, int drawableId, View.OnClickListener listener) {
        mLayoutPlaceholder.setHintText(title);
        mLayoutPlaceholder.setActionButton(ResUtils.getString(buttonId), drawableId).setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before loading, so the deferred reload runs once per pending request.
        if (pendingLoad) {
            pendingLoad = false;
            presenter.loadPatientInfo(getCurrentUser().getUserId());
        }
    }

    /**
     * Pages are the prebuilt views in pageViews, and each page object is its view itself, so
     * isViewFromObject compares identity.
     */
    class EmrPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            // Logs an event each time a title is requested, and the TabLayout requests titles
            // whenever it is set up.
            String title = "";
            if (!AppUtils.isListEmpty(tabTitles)) {
                title = tabTitles.get(position);
                BusinessFacade.getInstance().logEvent(title);
            }
            return title;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Guards against pageViews having been cleared or rebuilt before the pager removes the
            // old page.
            if (position < pageViews.size())
                container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page may still be attached to an earlier container after the adapter is replaced.
            // A View can have only one parent, so addView would throw unless it is detached first.
            ViewParent parent = pageViews.get(position).getParent();
            if (parent != null)
                ((ViewGroup) parent).removeAllViews();
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    public void onFilterEvent(MessageEvent event) {
        // An empty or null filter shows the pager, resets the drawer filters, and applies and
        // refreshes the current viewport's layout. Colour and filter are then applied in both
        // cases.
        if (!TextUtils.isEmpty(event.getEventFlag()) && event.getEventFlag().equals("emr_filter_params")) {
            filterParams = (Map<String, Object>) event.getObj();
            if (null == filterParams || filterParams.size() == 0) {
                setPlaceholderVisible(false);
                BaseBusinessLayout layout = getPageLayout(getViewportIndex());
                resetFilterParams();
                if (null != layout) {
                    layout.applyFilter(filterParams);
                    layout.refresh();
                }
            }
            updateFilterColor();
            try {
                // Applies the filter to the doc or classify layout only. A ClassCastException from
                // the unchecked lookup is caught and printed.
                BaseBusinessLayout layout = getPageLayout(getViewportIndex());
                if (null != layout) {
                    layout.applyFilter(filterParams);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    final void resetFilterParams() {
        // Also asks MainActivity's filter fragment to clear its choices. A failure there, such as
        // a different host activity, is caught and printed.
        filterParams = null;
        updateFilterColor();

        try {
            MainActivity activity = (MainActivity) getActivity();
            activity.filterFragment.resetFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateFilterColor() {
        // Primary colour signals an active filter, and the dark text colour signals none.
        if (filterParams != null && filterParams.size() != 0) {
            mTvFilter.setTextColor(ResUtils.getColor(R.color.colorPrimary));
        } else {
            mTvFilter.setTextColor(ResUtils.getColor(R.color.txt_home_dark));
        }
    }

    /**
     * 显示当前视角数据
     */
    final void showCurrentTab() {
        // Offline branch: the filter is cleared first, so layouts receive a null filter. The
        // binding check always uses patient 0, but the flipper and patient come from
        // currentTabIndex.
        if (currentTabIndex == 0) {
            layout_tab.setVisibility(View.VISIBLE);
            mTvFilter.setVisibility(View.VISIBLE);

            resetFilterParams();

            if (isPatientBound(0)) {
                setPlaceholderVisible(false);
                ViewFlipper flipper = getFlipper(currentTabIndex);
                if (null != flipper) {

                    // Chooses the doc or classify child from the current viewport and stores 0 or
                    // 1 in the preference.
                    if (isDocViewport()) {
                        SPUtils.getInstance().put("EmrViewport", 0);
                        flipper.setDisplayedChild(0);
                        DocLayout docLayout = (DocLayout) flipper.getCurrentView();
                        docLayout.setPresenterEmr(presenter, getCurrentUser().getUserId(), getPatient(currentTabIndex));
                        docLayout.applyFilter(filterParams);
                    } else {
                        SPUtils.getInstance().put("EmrViewport", 1);
                        flipper.setDisplayedChild(1);
                        ClassifyLayout classifyLayout = (ClassifyLayout) flipper.getCurrentView();
                        classifyLayout.setPresenterEmr(presenter, getCurrentUser().getUserId(), getPatient(currentTabIndex));
                        classifyLayout.applyFilter(filterParams);
                    }

                }

            } else {
                showBindCardPlaceholder();
            }
        } else {
            // Internet branch: the tab bar is hidden and the filter is made INVISIBLE, so it keeps
            // its space.
            setPlaceholderVisible(false);
            //过滤
            layout_tab.setVisibility(View.GONE);
            mTvFilter.setVisibility(View.INVISIBLE);

            if (isPatientBound(0)) {
                ViewFlipper flipper = getFlipper(currentTabIndex);
                if (null != flipper) {
                    //互联网切换
                    SPUtils.getInstance().put("EmrViewport", 2);
                    flipper.setDisplayedChild(2);
                    InternetLayout layout = (InternetLayout) flipper.getCurrentView();
                    layout.setPresenterEmr(presenter, getCurrentUser().getUserId(), getPatient(0));
                    layout.refresh();
                }

            } else {
                showBindCardPlaceholder();
            }
        }
    }

    /**
     * 记录页面访问埋点
     */
    private void loadCachedData() {
        // Records the visit only when bury-point logging is enabled.
        if (BusinessFacade.getInstance().isBuryPointEnabled()) {
            BuryPointLogger.logFragmentVisit(this);
        }
    }

    void refreshLayoutIfNeeded(BaseBusinessLayout layout) {
        // Refreshes at most once per flag set; without the reset, every viewport switch would
        // refresh again.
        if (pendingLayoutRefresh) {
            layout.refresh();
            pendingLayoutRefresh = false;
        }
    }

}
