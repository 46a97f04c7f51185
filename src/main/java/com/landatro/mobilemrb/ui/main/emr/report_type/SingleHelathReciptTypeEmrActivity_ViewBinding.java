/*
 * Binds SingleHelathReciptTypeEmrActivity's status bar, tab container, tabs, pager and placeholder
 * fields from the inflated view. It also wires the back icon to HealthReceiptBackClickListener.
 * unbind clears every bound field and the back icon's listener, and it may run only once.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.mobilemrb.view.PlaceholderLayout;
import com.google.android.material.tabs.TabLayout;
import com.belrirel.fsyy.R;

public class SingleHelathReciptTypeEmrActivity_ViewBinding implements Unbinder {
  private SingleHelathReciptTypeEmrActivity target;

  private View backView;

  public SingleHelathReciptTypeEmrActivity_ViewBinding(SingleHelathReciptTypeEmrActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing, and the quoted descriptions name the field or
    // method in that error.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mTlReport = Utils.findRequiredViewAsType(source, R.id.tl_report, "field 'mTlReport'", TabLayout.class);
    target.mVpEmr = Utils.findRequiredViewAsType(source, R.id.vp_emr, "field 'mVpEmr'", ViewPager.class);
    target.mLayoutPlaceholder = Utils.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'mLayoutPlaceholder'", PlaceholderLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so unbind can remove its listener.
    backView = view;
    // The listener is given both this binding and the activity.
    view.setOnClickListener(new HealthReceiptBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    SingleHelathReciptTypeEmrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mLlTab = null;
    target.mTlReport = null;
    target.mVpEmr = null;
    target.mLayoutPlaceholder = null;

    // Clearing the listener drops its references to the activity, so the back icon no longer
    // reaches the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
