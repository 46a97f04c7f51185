/*
 * Shows the current user's reports in a ViewPager with one ClassifyLayout page per patient and a
 * TabLayout of patient names. initView builds the pager and registers for EventBus events, and
 * initData asks EmrPresenter for the user's patients. The EmrView callbacks then rebuild the pages
 * in showPatientList, or feed report types and document indexes to the page under the selected
 * tab. A PlaceholderLayout takes the pager's place when the selected patient has no bound card or
 * when showLoadingComplete runs; its action button leads to card binding or to member management.
 * The EventBus registration lasts until onDestroy.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mobilemrb.ui.main.emr.EmrModel;
import com.landatro.mobilemrb.ui.main.emr.EmrPresenter;
import com.landatro.mobilemrb.ui.main.emr.EmrView;
import com.landatro.mobilemrb.ui.main.emr.classify.ClassifyLayout;
import com.landatro.mobilemrb.view.PlaceholderLayout;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.bean.StatisticVisitType;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.format.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import app.base.lib.common.ui.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleReportTypeEmrActivity extends BaseAppMvpActivity<EmrView, EmrModel, EmrPresenter> implements EmrView {

    /**
     * Intent extra key read by showReportTypes; when the extra is non-empty, only the report type
     * whose code equals it is kept.
     */
    public static String REPORT_TYPE_CODE = "ReportTypeCode";

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_report_type_emr;
    }

    /**
     * SingleReportTypeEmrActivity_ViewBinding assigns these view fields and sets them back to null
     * in its unbind.
     */
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;

    @BindView(R.id.tl_report)
    TabLayout mTlReport;

    @BindView(R.id.vp_emr)
    ViewPager mVpEmr;

    @BindView(R.id.layout_placeholder)
    PlaceholderLayout mLayoutPlaceholder;

    /**
     * These are parallel lists: pageViews.get(i) is the page for patients.get(i). showPatientList
     * rebuilds both together, and the adapter takes its page count and titles from them.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<Patient> patients = new ArrayList<>();

    /**
     * Read once in initView; while it is null, initData loads no patients and page selection
     * refreshes no page.
     */
    User user;

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.translate);
        user = BusinessApplication.getCurrentUser();
        // onEventChange receives events only while this registration lasts; the unregister in
        // onDestroy balances it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // setupWithViewPager builds one tab per adapter page from getPageTitle and rebuilds the
        // tabs whenever the adapter reports a data change.
        pagerAdapter = new ReportPagerAdapter();
        mVpEmr.setAdapter(pagerAdapter);
        mTlReport.setupWithViewPager(mVpEmr);
        // Every page selection, whether from a swipe or a tab tap, goes through the binding check
        // in ReportPageChangeListener.
        mVpEmr.addOnPageChangeListener(new ReportPageChangeListener(this));

    }

    @Override
    public void initData() {
        if (user != null) {
            // The patients come back later through showPatientList.
            presenter.loadPatientInfo(user.getUserId());
        }
    }

    @Override
    public void showPatientList(List<Patient> data) {
        // One report page per patient, titled with the patient name; the page selected before a
        // card binding (lastTabPosition) is selected again and checked for binding.
        patients.clear();
        patients.addAll(data);
        pageViews.clear();
        for (int i = 0; i < patients.size(); i++) {
            // Each rebuild creates new ClassifyLayout instances; the old views leave pageViews, so
            // getItemPosition reports them as POSITION_NONE and the pager removes them.
            pageViews.add(new ClassifyLayout(this));
        }
        // Makes the pager call getItemPosition for its current pages and, through the TabLayout
        // link, rebuild the tabs with the new names.
        pagerAdapter.notifyDataSetChanged();
        // Clamps the remembered tab to the last patient; for example, lastTabPosition 3 with 2
        // patients selects position 1.
        int position = Math.min(lastTabPosition, patients.size() - 1);
        // Reset so that a later reload starts at the first tab unless ReportBindCardListener
        // records a tab again.
        lastTabPosition = 0;
        // setCurrentItem on the page already shown does not dispatch onPageSelected, so the
        // binding check and refresh are run by hand here.
        if (mVpEmr.getCurrentItem() == position) {
            new ReportPageChangeListener(this).onPageSelected(position);
        } else {
            mVpEmr.setCurrentItem(position);
        }
    }

    // 绑卡前记录的tab位置
    int lastTabPosition = 0;

    /**
     * Events are delivered on the main thread, so the page can be refreshed directly. Only the
     * "updateEvaluateStatus" flag is handled; every other flag, including a null or empty one, is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent messageEvent) {
        if (TextUtils.isEmpty(messageEvent.getEventFlag())) {
            return;
        }

        switch (messageEvent.getEventFlag()) {
            case "updateEvaluateStatus":
                ClassifyLayout layout = getCurrentLayout(getCurrentTabPosition());
                if (layout != null) {
                    layout.refresh();
                }
                break;
        }
    }

    /**
     * Tab and page indexes match because setupWithViewPager keeps them in step; TabLayout returns
     * -1 when no tab is selected.
     */
    final int getCurrentTabPosition() {
        return mTlReport.getSelectedTabPosition();
    }

    @Override

    public void showVisitRecords(PageInfoOfVisitRecord pageInfo) {

    }

    @Override
    public void showVisitRecordError(String message) {

    }

    /**
     * Narrows the list to the report type named by the REPORT_TYPE_CODE extra, if one is given,
     * and hands the result to the selected page. For example, extra "X" with types [A, X, B]
     * leaves [X], and extra "Z" leaves [], so the page shows its empty view.
     */
    @Override
    public void showReportTypes(List<ReportType> types) {
        String specialReportType = getIntent().getStringExtra(REPORT_TYPE_CODE);

        // Like the other EmrView callbacks here, this sends its result to the page under the
        // currently selected tab and drops it when there are no pages.
        ClassifyLayout layout = getCurrentLayout(getCurrentTabPosition());
        if (layout != null) {

            if (!TextUtils.isEmpty(specialReportType)) {
                ReportType selectedType = null;
                for (ReportType reportType : types) {
                    if (specialReportType.equals(reportType.getReportType())) {
                        selectedType = reportType;
                        break;
                    }
                }
                // Clears and refills the caller's list in place, so the page receives the filtered
                // list; when nothing matches, the list stays empty.
                types.clear();
                if (selectedType != null) {
                    types.add(selectedType);
                }
            }
            layout.showReportTypes(types);
            // An empty list, whether it comes from the presenter or from the filtering, counts as
            // a successful empty result, so the classification list is hidden as well.
            if (AppUtils.isListEmpty(types)) {
                setDocIndexEmpty(true);
            }
        }
    }

    @Override
    public void showDocIndexError(String message) {
        ClassifyLayout layout = getCurrentLayout(getCurrentTabPosition());
        if (layout != null) {
            layout.onLoadFailed();
        }
    }

    @Override
    public void showDocIndex(PageInfoOfDocIndex pageInfo) {
        ClassifyLayout layout = getCurrentLayout(getCurrentTabPosition());
        if (layout != null) {
            layout.showDocIndexPage(pageInfo);
        }
    }

    @Override
    public void setVisitRecordsEmpty() {

    }

    @Override
    public void showStatisticVisitTypes(List<StatisticVisitType> types) {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showReportTypeError(String message) {
        // On a report-type error the page is put into its refreshing state.
        ClassifyLayout layout = getCurrentLayout(getCurrentTabPosition());
        if (layout != null) {
            layout.showRefreshing();
        }
    }

    @Override
    public void setDocIndexEmpty(boolean isSuccess) {
        ClassifyLayout layout = getCurrentLayout(getCurrentTabPosition());

        if (layout != null) {
            layout.showEmptyView();
        }
        // The empty view is shown in every case; only when isSuccess is true is the page's
        // RcvClassify list also set to GONE.
        if (layout != null && isSuccess) {
            layout.setRcvClassifyVisibility(View.GONE);
        }
    }

    @Override
    public void showInternetEmrIndex(PageInfoOfInternetEmrIndex pageInfo) {

    }

    @Override
    public void setInternetEmrEmpty(boolean isSuccess) {

    }

    @Override
    public void showInternetEmrError(String message) {

    }

    @Override
    public void showHospitalList(List<HospitalInfoVo> hospitalInfoVos) {

    }

    /**
     * Each page object is the page view itself, so isViewFromObject compares by identity and
     * instantiateItem returns the view it attached.
     */
    class ReportPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Views still in pageViews keep their index. Views dropped by a rebuild in
            // showPatientList return POSITION_NONE, so the pager destroys them and instantiates
            // the new ones.
            int index = pageViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are patient names, and each title request logs that name through
            // BusinessFacade.logEvent, so every tab rebuild logs the names again.
            String pageTitle;
            if (!AppUtils.isListEmpty(patients)) {
                pageTitle = patients.get(position).getName();
                BusinessFacade.getInstance().logEvent(pageTitle);

            } else {
                pageTitle = "";
            }
            return pageTitle;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view may have only one parent, so a page still attached elsewhere is detached
            // first; removeAllViews clears every child of that parent, not only this page.
            final ViewGroup parent = (ViewGroup) pageViews.get(position).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        /**
         * Removes the given page object itself, which may no longer be in pageViews.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Created in initView; showPatientList depends on it being set.
     */
    private ReportPagerAdapter pagerAdapter;

    @Override
    public EmrPresenter createPresenter() {
        return new EmrPresenter(this);
    }


    /**
     * Casts the page at position to ClassifyLayout. It returns null when there are no pages;
     * otherwise position must lie inside pageViews.
     */
    ClassifyLayout getCurrentLayout(int position) {
        ClassifyLayout layout = null;
        if (!AppUtils.isListEmpty(pageViews)) {

            View view = pageViews.get(position);
            if (view != null) {
                layout = (ClassifyLayout) view;
            }
        }
        return layout;
    }

    /**
     * The returned patient is also saved in DataStore under "currentPatient". Returns null when
     * the list is empty or position is past its end.
     */
    Patient selectPatient(int position) {
        Patient selectedPatient = null;
        if (!AppUtils.isListEmpty(patients)) {
            if (patients.size() > position) {
                selectedPatient = patients.get(position);
                DataStore.getInstance().save("currentPatient", selectedPatient);
            }
        }
        return selectedPatient;
    }

    /**
     * Returns false when there are no patients or position is past the end, so such a page gets
     * the bind-card placeholder.
     */
    boolean isPatientBound(int position) {
        if (!AppUtils.isListEmpty(patients)) {
            if (patients.size() > position) {
                Patient patient = patients.get(position);
                return patient.isBindCard();
            }
        }
        return false;
    }

    /**
     * This method always shows exactly one of the placeholder and the pager, setting the other to
     * GONE.
     */
    void setPlaceholderVisible(boolean visible) {
        mLayoutPlaceholder.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVpEmr.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The view binding wires iv_back to this method through ReportBackClickListener, so clicks are
     * debounced before they reach it.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Used when the selected patient has no bound card; the action button runs
     * ReportBindCardListener, which records the tab so that showPatientList can return to it.
     */
    final void showBindCardPlaceholder() {
        setPlaceholderVisible(true);
        showPlaceholder(R.string.txt_emr_not_bind_card_hint,
                R.string.txt_bind_card, R.drawable.ic_btn_add, new ReportBindCardListener(this));
    }

    /**
     * Fills the placeholder's hint and button text from string resources and attaches the listener
     * to the object that setActionButton returns.
     */
    private void showPlaceholder(int hintRes, int actionTextRes, int actionIconRes, View.OnClickListener listener) {
        mLayoutPlaceholder.setHintText(ResUtils.getString(hintRes));
        mLayoutPlaceholder.setActionButton(ResUtils.getString(actionTextRes), actionIconRes).setOnClickListener(listener);
    }

    /**
     * Switches to the no-patient placeholder without any check; its action opens member management
     * through ReportManageMemberListener.
     */
    @Override
    public void showLoadingComplete() {
        setPlaceholderVisible(true);
        showPlaceholder(R.string.txt_emr_nopatient_hint, R.string.txt_add_patient, R.drawable.ic_btn_add, new ReportManageMemberListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
