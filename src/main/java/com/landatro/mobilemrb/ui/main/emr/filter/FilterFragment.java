/*
 * Drives a filter panel with three checkbox groups (record source, visit type and visit time),
 * each paired with an unlimited box. initView binds the views and wires RxBinding streams so that
 * checking the unlimited box clears its group, checking any specific box unticks it, and emptying
 * a group ticks it again. initData labels the year boxes from currentYear downward. The filter
 * button turns the checked labels into a parameter map, posts it on EventBus and closes the host
 * drawer, while reset re-checks every unlimited box and so clears the groups through the same
 * streams.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landatro.mobilemrb.dialog.PageTracker;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.bean.YearCondition;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mvplib.base.BaseMvpFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.TimeUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterFragment extends BaseMvpFragment<FilterView, FilterModel, FilterPresenter>
        implements FilterView{

    @BindView(R.id.fl_emr_classify)
    FlexboxLayout mFlEmrClassify;
    @BindView(R.id.fl_visit_classify)
    FlexboxLayout mFlVisitClassify;
    @BindView(R.id.fl_visit_time)
    FlexboxLayout mFlVisitTime;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_filter)
    Button mBtnFilter;
    @BindView(R.id.cb_emr_unlimited)
    CheckBox mCbEmrUnlimited;
    @BindView(R.id.cb_hospital)
    CheckBox mCbHospital;
    @BindView(R.id.cb_self)
    CheckBox mCbSelf;
    @BindView(R.id.cb_visit_unlimited)
    CheckBox mCbVisitUnlimited;
    @BindView(R.id.cb_clinic)
    CheckBox mCbClinic;
    @BindView(R.id.cb_emergency)
    CheckBox mCbEmergency;
    @BindView(R.id.cb_in_hos)
    CheckBox mCbInHos;
    @BindView(R.id.cb_examination)
    CheckBox mCbExamination;
    @BindView(R.id.cb_visit_time_unlimited)
    CheckBox mCbVisitTimeUnlimited;
    @BindView(R.id.cb_time1)
    CheckBox mCbTime1;
    @BindView(R.id.cb_time2)
    CheckBox mCbTime2;
    @BindView(R.id.cb_time3)
    CheckBox mCbTime3;
    @BindView(R.id.cb_time4)
    CheckBox mCbTime4;
    @BindView(R.id.cb_time5)
    CheckBox mCbTime5;
    @BindView(R.id.cb_time_more)
    CheckBox mCbTimeMore;
    private Unbinder unbinder;

    /**
     * initData lowers this once per labelled year box, so afterwards it holds the year just below
     * the last labelled one, and buildFilterParams sends that year for the older option.
     */
    private int currentYear = TimeUtils.getCurrentYear();
    /**
     * True at start and after each reset, false once the filter button is pressed; resetIfDefault
     * reads it.
     */
    private boolean isDefaultFilter = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    public FilterPresenter createPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // RxBinding's checkedChanges emits each box's current state on subscribe, so every
        // combined stream fires at once and sets its unlimited box from the initial selection.
        bindEmrClassify();
        bindVisitClassify();
        bindVisitTime();
    }

    @Override
    public void initData() {
        // Label the year boxes counting down from the current year; the last box is "older"
        for (int i = 0; i < mFlVisitTime.getChildCount(); i++) {
            View view = mFlVisitTime.getChildAt(i);
            // Index 0 is skipped as the unlimited box; with seven children (unlimited, five year
            // boxes, older), boxes 1 to 5 read Y down to Y-4 and currentYear ends at Y-5.
            if (view instanceof CheckBox && i != 0) {
                ((CheckBox) view).setText(String.format(ResUtils.getString(R.string.txt_emr_filter_year), currentYear));
                currentYear--;
                // The break sits inside the CheckBox test, so labelling stops at the
                // second-to-last child and the last child keeps its layout text; running initData
                // again would lower currentYear further.
                if (i == mFlVisitTime.getChildCount() - 2) {
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null when initView never ran, and unbind throws if called twice.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(FilterFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(FilterFragment.class.getSimpleName());
    }

    /**
     * 病历来源
     */
    private void bindEmrClassify() {
        // The clear listener is attached first, so it is already active when the combined stream
        // below sets the unlimited box.
        bindUnlimitedToggle(mFlEmrClassify, mCbEmrUnlimited);
        Observable.combineLatest(RxCompoundButton.checkedChanges(mCbHospital), RxCompoundButton.checkedChanges(mCbSelf), new BooleanOrCombiner(this))
                .subscribe(new EmrUnlimitedConsumer(this));
    }

    /**
     * 就诊类型
     */
    private void bindVisitClassify() {
        bindUnlimitedToggle(mFlVisitClassify, mCbVisitUnlimited);
        Observable.combineLatest(RxCompoundButton.checkedChanges(mCbClinic), RxCompoundButton.checkedChanges(mCbEmergency),
                RxCompoundButton.checkedChanges(mCbInHos), RxCompoundButton.checkedChanges(mCbExamination), new VisitTypeCombiner(this))
                .subscribe(new VisitUnlimitedConsumer(this));
    }

    /**
     * 就诊时间
     */
    private void bindVisitTime() {
        bindUnlimitedToggle(mFlVisitTime, mCbVisitTimeUnlimited);
        Observable.combineLatest(RxCompoundButton.checkedChanges(mCbTime1), RxCompoundButton.checkedChanges(mCbTime2), RxCompoundButton.checkedChanges(mCbTime3),
                RxCompoundButton.checkedChanges(mCbTime4), RxCompoundButton.checkedChanges(mCbTime5), RxCompoundButton.checkedChanges(mCbTimeMore), new VisitTimeCombiner(this))
                .subscribe(new VisitTimeUnlimitedConsumer(this));
    }

    /**
     * 不限 监听
     */
    private void bindUnlimitedToggle(final FlexboxLayout layout, CheckBox checkBox) {
        // Only a change to checked clears the layout, and because the initial state is emitted
        // too, a box that starts checked clears its group on bind.
        RxCompoundButton.checkedChanges(checkBox).subscribe(new ClearLayoutConsumer(this, layout));
    }

    /**
     * Index 0 is taken to be the group's unlimited box and left alone. Each untick feeds the
     * group's combined stream; once all are clear it sets the unlimited box checked again, which
     * it already is, so setChecked fires no further change.
     */
    final void clearChecks(FlexboxLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof CheckBox && i != 0) {
                ((CheckBox) view).setChecked(false);
            }
        }
    }

    @OnClick({R.id.btn_reset, R.id.btn_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                resetFilters();
                break;
            case R.id.btn_filter:
                // Marks the selection as applied so that resetIfDefault keeps it.
                isDefaultFilter = false;
                ((MainActivity) getActivity()).closeEndDrawer();
                EventBus.getDefault().post(new MessageEvent("emr_filter_params", buildFilterParams()));
                break;
            default:
        }
    }

    /**
     * Wipes the choices only while no filter has been applied since the last reset.
     */
    public void resetIfDefault() {
        if (isDefaultFilter) {
            resetFilters();
        }
    }

    /**
     * Each setChecked(true) fires that group's ClearLayoutConsumer, so a reset depends on the
     * streams from initView; a box that is already checked fires nothing.
     */
    public void resetFilters() {
        isDefaultFilter = true;
        selectBox(mCbEmrUnlimited);
        selectBox(mCbVisitUnlimited);
        selectBox(mCbVisitTimeUnlimited);
    }

    private void selectBox(CheckBox checkBox) {
        checkBox.setChecked(true);
    }

    /**
     * A group adds its key only when at least one specific box is checked, so a group left on
     * unlimited is absent from the map. Labels are matched to string resources by display text,
     * and list order follows child order in each layout.
     */
    private HashMap<String, Object> buildFilterParams() {

        List<String> checkedEmrList = getCheckedLabels(mFlEmrClassify);
        List<String> checkedVisitList = getCheckedLabels(mFlVisitClassify);
        List<String> checkedTimeList = getCheckedLabels(mFlVisitTime);

        HashMap<String, Object> params = new HashMap<>();

        // 病历来源
        if (!AppUtils.isListEmpty(checkedEmrList)) {
            List<Integer> dects = new ArrayList<>();
            for (String each : checkedEmrList) {
                if (ResUtils.getString(R.string.txt_emr_filter_unlimited).equals(each)) {
                    break;
                } else if (ResUtils.getString(R.string.txt_emr_filter_hospital).equals(each)) {
                    // Sources are Integer codes, so with hospital placed before self-built in the
                    // layout, checking both sends [1, 2].
                    dects.add(1);
                } else if (ResUtils.getString(R.string.txt_emr_filter_self_build).equals(each)) {
                    dects.add(2);
                }
            }
            params.put("dataResoures", dects);
        }

        // 就诊类型
        if (!AppUtils.isListEmpty(checkedVisitList)) {
            // Unlike the source codes, visit types are sent as String codes.
            List<String> visitTypes = new ArrayList<>();
            for (String each : checkedVisitList) {
                if (ResUtils.getString(R.string.txt_emr_filter_unlimited).equals(each)) {
                    break;
                } else if (ResUtils.getString(R.string.txt_in_hos).equals(each)) {
                    visitTypes.add("1");
                } else if (ResUtils.getString(R.string.txt_clinic).equals(each)) {
                    visitTypes.add("0");
                } else if (ResUtils.getString(R.string.txt_examination).equals(each)) {
                    visitTypes.add("2");
                } else if (ResUtils.getString(R.string.txt_emergency).equals(each)) {
                    visitTypes.add("3");
                }
            }
            params.put("visitTypes", visitTypes);
        }

        // 就诊时间
        if (!AppUtils.isListEmpty(checkedTimeList)) {
            List<YearCondition> yearConditions = new ArrayList<>();

            for (String each : checkedTimeList) {
                if (ResUtils.getString(R.string.txt_emr_filter_unlimited).equals(each)) {
                    break;
                } else if (ResUtils.getString(R.string.txt_emr_filter_old).equals(each)) {
                    YearCondition overCondition = new YearCondition();
                    // currentYear here is the value already lowered by initData, the year just
                    // below the last labelled box.
                    overCondition.setIsCurrentYear(1);
                    overCondition.setYear(currentYear + "");
                    yearConditions.add(overCondition);
                } else {
                    // The year is the text before the first 年, so a label reading Y followed by 年
                    // sends "Y"; a label without 年 is still added, with no year set.
                    YearCondition condition = new YearCondition();
                    condition.setIsCurrentYear(0);
                    if (each.contains("年")) {
                        condition.setYear(each.substring(0, each.indexOf("年")));
                    }
                    yearConditions.add(condition);
                }
            }

            params.put("yearConditions", yearConditions);
        }

        return params;
    }

    /**
     * An empty result means that no specific box in the layout is checked.
     */
    private List<String> getCheckedLabels(FlexboxLayout layout) {
        List<String> checkedEmrList = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    String label = checkBox.getText().toString();
                    if (!ResUtils.getString(R.string.txt_emr_filter_unlimited).equals(label)) {
                        checkedEmrList.add(label);
                    }
                }
            }
        }
        return checkedEmrList;
    }

}
