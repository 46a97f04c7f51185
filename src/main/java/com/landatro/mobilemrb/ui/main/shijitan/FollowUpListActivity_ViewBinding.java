/*
 * Connects FollowUpListActivity's status bar and SwipeRefreshLayout fields to views found by id in
 * source, checking the layout's type. unbind sets both fields to null and drops the target. A
 * second unbind call throws IllegalStateException because the target is already null.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class FollowUpListActivity_ViewBinding implements Unbinder {
  private FollowUpListActivity target;

  public FollowUpListActivity_ViewBinding(FollowUpListActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mSrfHome = Utils.findRequiredViewAsType(source, R.id.srf_home, "field 'mSrfHome'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowUpListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mSrfHome = null;
  }
}
