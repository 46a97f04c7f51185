/*
 * Fills LeaveHospitalActivity's seven bound view fields from the layout and sends the go-back
 * row's clicks to LeaveHospitalClickListener; unbind reverses both. Every lookup is required, so a
 * missing id or a wrong view type throws while the binding is built.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class LeaveHospitalActivity_ViewBinding implements Unbinder {
  private LeaveHospitalActivity target;

  private View goBackView;

  public LeaveHospitalActivity_ViewBinding(final LeaveHospitalActivity target, View source) {
    this.target = target;

    View view;
    target.ivResetBack = Utils.findRequiredViewAsType(source, R.id.iv_reset_back, "field 'ivResetBack'", ImageView.class);
    // One lookup serves both the llGoBack field and the click handler, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    // The row is kept so unbind can still detach its listener after the target's fields are
    // nulled.
    goBackView = view;
    view.setOnClickListener(new LeaveHospitalClickListener(this, target));
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.conTopLayout = Utils.findRequiredViewAsType(source, R.id.con_top_layout, "field 'conTopLayout'", ConstraintLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.leaveDate = Utils.findRequiredViewAsType(source, R.id.leave_date, "field 'leaveDate'", TextView.class);
    target.tvHospitalMoney = Utils.findRequiredViewAsType(source, R.id.tv_hospital_money, "field 'tvHospitalMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveHospitalActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResetBack = null;
    target.llGoBack = null;
    target.tvTopTitle = null;
    target.conTopLayout = null;
    target.userName = null;
    target.leaveDate = null;
    target.tvHospitalMoney = null;

    // Clearing the listener stops clicks from reaching an activity whose bindings are gone.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
