/*
 * Connects FilterFragment's fields to its views and wires the two buttons. ButterKnife.bind in
 * FilterFragment.initView finds this class by the target's class name and runs the constructor,
 * which fills every @BindView field and installs a debounced click listener on each button that
 * calls onViewClicked. unbind undoes all of this and is what onDestroy reaches through the
 * returned Unbinder.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.belrirel.fsyy.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  private View resetView;

  private View filterView;

  /**
   * Each lookup throws IllegalStateException naming the field if the inflated view lacks the id or
   * holds a view of another type, so the layout must contain every one of these ids.
   */
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    target.mFlEmrClassify = Utils.findRequiredViewAsType(source, R.id.fl_emr_classify, "field 'mFlEmrClassify'", FlexboxLayout.class);
    target.mFlVisitClassify = Utils.findRequiredViewAsType(source, R.id.fl_visit_classify, "field 'mFlVisitClassify'", FlexboxLayout.class);
    target.mFlVisitTime = Utils.findRequiredViewAsType(source, R.id.fl_visit_time, "field 'mFlVisitTime'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onViewClicked'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    // The button view is kept so that unbind can detach its listener.
    resetView = view;
    view.setOnClickListener(new ResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'mBtnFilter' and method 'onViewClicked'");
    target.mBtnFilter = Utils.castView(view, R.id.btn_filter, "field 'mBtnFilter'", Button.class);
    filterView = view;
    view.setOnClickListener(new FilterClickListener(this, target));
    target.mCbEmrUnlimited = Utils.findRequiredViewAsType(source, R.id.cb_emr_unlimited, "field 'mCbEmrUnlimited'", CheckBox.class);
    target.mCbHospital = Utils.findRequiredViewAsType(source, R.id.cb_hospital, "field 'mCbHospital'", CheckBox.class);
    target.mCbSelf = Utils.findRequiredViewAsType(source, R.id.cb_self, "field 'mCbSelf'", CheckBox.class);
    target.mCbVisitUnlimited = Utils.findRequiredViewAsType(source, R.id.cb_visit_unlimited, "field 'mCbVisitUnlimited'", CheckBox.class);
    target.mCbClinic = Utils.findRequiredViewAsType(source, R.id.cb_clinic, "field 'mCbClinic'", CheckBox.class);
    target.mCbEmergency = Utils.findRequiredViewAsType(source, R.id.cb_emergency, "field 'mCbEmergency'", CheckBox.class);
    target.mCbInHos = Utils.findRequiredViewAsType(source, R.id.cb_in_hos, "field 'mCbInHos'", CheckBox.class);
    target.mCbExamination = Utils.findRequiredViewAsType(source, R.id.cb_examination, "field 'mCbExamination'", CheckBox.class);
    target.mCbVisitTimeUnlimited = Utils.findRequiredViewAsType(source, R.id.cb_visit_time_unlimited, "field 'mCbVisitTimeUnlimited'", CheckBox.class);
    target.mCbTime1 = Utils.findRequiredViewAsType(source, R.id.cb_time1, "field 'mCbTime1'", CheckBox.class);
    target.mCbTime2 = Utils.findRequiredViewAsType(source, R.id.cb_time2, "field 'mCbTime2'", CheckBox.class);
    target.mCbTime3 = Utils.findRequiredViewAsType(source, R.id.cb_time3, "field 'mCbTime3'", CheckBox.class);
    target.mCbTime4 = Utils.findRequiredViewAsType(source, R.id.cb_time4, "field 'mCbTime4'", CheckBox.class);
    target.mCbTime5 = Utils.findRequiredViewAsType(source, R.id.cb_time5, "field 'mCbTime5'", CheckBox.class);
    target.mCbTimeMore = Utils.findRequiredViewAsType(source, R.id.cb_time_more, "field 'mCbTimeMore'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // A second call fails here because target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mFlEmrClassify = null;
    target.mFlVisitClassify = null;
    target.mFlVisitTime = null;
    target.mBtnReset = null;
    target.mBtnFilter = null;
    target.mCbEmrUnlimited = null;
    target.mCbHospital = null;
    target.mCbSelf = null;
    target.mCbVisitUnlimited = null;
    target.mCbClinic = null;
    target.mCbEmergency = null;
    target.mCbInHos = null;
    target.mCbExamination = null;
    target.mCbVisitTimeUnlimited = null;
    target.mCbTime1 = null;
    target.mCbTime2 = null;
    target.mCbTime3 = null;
    target.mCbTime4 = null;
    target.mCbTime5 = null;
    target.mCbTimeMore = null;

    // Removing the listeners lets go of the listener objects, which hold the fragment.
    resetView.setOnClickListener(null);
    resetView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
