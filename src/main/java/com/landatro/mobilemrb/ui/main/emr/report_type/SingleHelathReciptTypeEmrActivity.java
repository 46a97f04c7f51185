/*
 * Shows health-prescription records for each patient of the current user in a tabbed ViewPager. A
 * placeholder screen covers the no-patient and unbound-card cases. initView registers for EventBus
 * and links the pager to the tabs. initData asks the presenter for patients, and showPatientList
 * builds one ClassifyLayoutForSingle page per patient. Presenter callbacks for report types and
 * document indexes go to the page at the selected tab, so tabViews and patients are parallel lists
 * indexed by tab position. PageChangeListener handles page selection, and the placeholder buttons
 * hand off to the HealthReceipt listeners.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import app.base.lib.common.ui.util.StatusBarUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mobilemrb.ui.main.emr.BaseBusinessLayout;
import com.landatro.mobilemrb.ui.main.emr.EmrModel;
import com.landatro.mobilemrb.ui.main.emr.EmrPresenter;
import com.landatro.mobilemrb.ui.main.emr.EmrView;
import com.landatro.mobilemrb.ui.main.emr.classify.ClassifyLayoutForSingle;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleHelathReciptTypeEmrActivity extends BaseAppMvpActivity<EmrView, EmrModel, EmrPresenter> implements EmrView {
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
     * When this extra is set, showReportTypes keeps only the report type whose code matches it.
     */
    public static String REPORT_TYPE_CODE_EXTRA = "ReportTypeCode";
    /**
     * tabViews and patients are refilled together in showPatientList and share their indices with
     * the tabs.
     */
    private List<View> tabViews = new ArrayList<>();
    private List<Patient> patients = new ArrayList<>();
    private SingleHelathReciptTypeEmrActivity.ReportPagerAdapter pagerAdapter;
    User user;
    /**
     * Holds the page to select after the next patient list arrives; showPatientList clamps it to
     * the list and resets it to 0.
     */
    int currentTab = 0;

    final int getCurrentTabPosition() {
        // The tabs mirror the pager pages through setupWithViewPager, so this index also addresses
        // tabViews and patients.
        return mTlReport.getSelectedTabPosition();
    }

    final void showBindCardPlaceholder() {
        // Hides the pager and asks the user to bind a card; the button hands off to
        // HealthReceiptBindCardListener.
        togglePlaceholder(true);
        showPlaceholder(R.string.txt_emr_not_bind_card_hint, R.string.txt_bind_card,
                R.drawable.ic_btn_add, new HealthReceiptBindCardListener(this));
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.translate);
        user = BusinessApplication.getCurrentUser();
        // Registered here and unregistered in onDestroy, so onEventChange receives MessageEvents
        // on the main thread in between.
        EventBus.getDefault().register(this);
        pagerAdapter = new SingleHelathReciptTypeEmrActivity.ReportPagerAdapter();
        mVpEmr.setAdapter(pagerAdapter);
        // The adapter is set before setupWithViewPager so the tabs are created from its page
        // titles.
        mTlReport.setupWithViewPager(mVpEmr);
        mVpEmr.addOnPageChangeListener(new PageChangeListener(this));

    }

    @Override
    public void initData() {
        // Without a current user, no patients are requested.
        if(null!=user)
            presenter.loadPatientInfo(user.getUserId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_helath_recipe_type_emr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNoData() {

    }


    @Override
    public void showHospitalList(List<HospitalInfoVo> hospitalInfoVos) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
            // Only the updateEvaluateStatus flag is handled, by reloading the page at the selected
            // tab; other flags are ignored.
            if (!TextUtils.isEmpty(event.getEventFlag())) {
                switch (event.getEventFlag()) {
                    case "updateEvaluateStatus"://评价状态更新
                        BaseBusinessLayout businessLayout = getClassifyLayout(getCurrentTabPosition());
                        if (businessLayout != null) {
                            businessLayout.refresh();
                        }
                        break;
                }
            }
    }

    @Override
    public void showInternetEmrError(String errorMsg) {
    }

    @Override
    public void showPatientList(List<Patient> patients) {
        // One health-prescription page per patient, titled with the patient name; the page
        // selected before a card binding (currentTab) is selected again and checked for binding.
        this.patients.clear();
        this.patients.addAll(patients);
        tabViews.clear();
        for (int i = 0; i < patients.size(); i++) {
            tabViews.add(new ClassifyLayoutForSingle(this));
        }
        pagerAdapter.notifyDataSetChanged();
        // Example: currentTab 3 with two patients selects index 1, and currentTab is then cleared
        // for the next list.
        int position = Math.min(currentTab, patients.size() - 1);
        currentTab = 0;
        // setCurrentItem to the index already shown fires no onPageSelected, so the selection
        // logic is run by calling a PageChangeListener directly.
        if (mVpEmr.getCurrentItem() == position) {
            new PageChangeListener(this).onPageSelected(position);
        } else {
            mVpEmr.setCurrentItem(position);
        }
    }

    @Override
    public void showVisitRecords(PageInfoOfVisitRecord pages) {
    }

    @Override
    public void showVisitRecordError(String errorMsg) {
    }

    @Override
    public void showInternetEmrIndex(PageInfoOfInternetEmrIndex index) {
    }

    @Override
    public void setInternetEmrEmpty(boolean isEmpty) {
    }

    @Override
    public void setVisitRecordsEmpty() {
    }

    @Override
    public void showStatisticVisitTypes(List<StatisticVisitType> visitTypes) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public EmrPresenter createPresenter() {
        return new EmrPresenter(this);
    }

    /**
     * 获取指定位置的分类布局
     *
     * @param currentPosition 当前Tabar位置
     */
    ClassifyLayoutForSingle getClassifyLayout(int currentPosition) {
        // Returns null before any patient list has arrived; otherwise the caller must pass a
        // position inside tabViews.
        return AppUtils.isListEmpty(tabViews) ? null : (ClassifyLayoutForSingle) tabViews.get(currentPosition);
    }


    @Override
    public void showReportTypes(List<ReportType> types) {
        // A matching type narrows the list to one entry, and with no match the list becomes empty
        // and the page shows its empty state. Example: extra X with types [A, X, B] gives [X], and
        // extra Y gives [].
        String reportTypeCode = getIntent().getStringExtra(REPORT_TYPE_CODE_EXTRA);
        ClassifyLayoutForSingle pagerLayout = getClassifyLayout(getCurrentTabPosition());
        if (pagerLayout != null) {
            if (!TextUtils.isEmpty(reportTypeCode)) {
                ReportType expectedType = null;

                for (ReportType type : types) {
                    if (reportTypeCode.equals(type.getReportType())) {
                        expectedType = type;
                        break;
                    }
                }

                // The presenter's list is changed in place, so the caller's list object ends up
                // holding the filtered contents.
                types.clear();
                if (expectedType != null) {
                    types.add(expectedType);
                }
            }

            pagerLayout.showReportTypes(types);

            if (AppUtils.isListEmpty(types)) {
                setDocIndexEmpty(true);
            }
        }
    }

    @Override
    public void showReportTypeError(String msg) {
        ClassifyLayoutForSingle pagerLayout = getClassifyLayout(getCurrentTabPosition());
        if (pagerLayout != null) {
            // Report type errors only call the page's showRefreshing; the message is not shown.
            pagerLayout.showRefreshing();
        }
    }

    @Override
    public void showDocIndex(PageInfoOfDocIndex index) {
        ClassifyLayoutForSingle pagerLayout = getClassifyLayout(getCurrentTabPosition());
        if (pagerLayout != null) {
            pagerLayout.showDocIndexPage(index);
        }
    }

    @Override
    public void showDocIndexError(String msg) {
        ClassifyLayoutForSingle layout = getClassifyLayout(getCurrentTabPosition());
        if (layout != null) {
            layout.onLoadFailed();
        }
    }

    @Override
    public void setDocIndexEmpty(boolean isEmpty) {
        ClassifyLayoutForSingle pagerLayout = getClassifyLayout(getCurrentTabPosition());
        if (pagerLayout != null) {
            // The empty view is shown whenever a page exists, whatever isEmpty is; only hiding the
            // chip list depends on the flag.
            pagerLayout.showEmptyView();
        }
        if (pagerLayout != null && isEmpty) {
            pagerLayout.setRcvClassifyVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingComplete() {
        // Shows the no-patient placeholder instead of the pager, with a button that hands off to
        // HealthReceiptManageMemberListener.
        togglePlaceholder(true);
        showPlaceholder(R.string.txt_emr_nopatient_hint, R.string.txt_add_patient,
                R.drawable.ic_btn_add, new HealthReceiptManageMemberListener(this));
    }

    private void showPlaceholder(int messageId, int buttonTextId, int iconResId, View.OnClickListener listener) {
        mLayoutPlaceholder.setHintText(ResUtils.getString(messageId));
        // The object returned by setActionButton gets the click listener.
        mLayoutPlaceholder.setActionButton(ResUtils.getString(buttonTextId), iconResId).setOnClickListener(listener);
    }

    boolean isPatientBound(int position) {
        // Positions past the end, and an empty list, give false instead of throwing.
        if (!AppUtils.isListEmpty(patients) && patients.size() > position) {
            return patients.get(position).isBindCard();
        }
        return false;
    }


    Patient getPatient(int position) {
        if (!AppUtils.isListEmpty(patients) && patients.size() > position) {
            Patient patient = patients.get(position);
            // Each successful lookup also stores the patient in DataStore under currentPatient, so
            // reading a patient changes the shared current one.
            DataStore.getInstance().save("currentPatient", patient);
            return patient;
        }
        return null;
    }

    void togglePlaceholder(boolean showPlaceholder) {
        // The placeholder and the pager are always shown one at a time.
        mLayoutPlaceholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        mVpEmr.setVisibility(showPlaceholder ? View.GONE : View.VISIBLE);
    }


    /**
     * View Pager适配器
     */
    class ReportPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tabViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing identity is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages still in tabViews keep their index, and any other page returns POSITION_NONE,
            // so notifyDataSetChanged drops pages left from an earlier patient list.
            int index = tabViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes patients has at least position+1 entries, which holds after showPatientList
            // since both lists have the same size. The name is also sent to
            // BusinessFacade.logEvent each time a title is asked for.
            String patientName = "";
            if (!AppUtils.isListEmpty(patients)) {
                patientName = patients.get(position).getName();
                BusinessFacade.getInstance().logEvent(patientName);
            }
            return patientName;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so it is detached from any earlier container before
            // being added; removeAllViews empties that whole parent, not just this view.
            ViewGroup parent = (ViewGroup) tabViews.get(position).getParent();

            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(tabViews.get(position));
            return tabViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The given page object is removed, as tabViews may have been rebuilt since it was added.
            container.removeView((View) object);
        }
    }
}
