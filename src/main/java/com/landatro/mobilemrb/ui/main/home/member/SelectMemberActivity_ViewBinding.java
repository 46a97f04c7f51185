/*
 * Binder that fills the activity's three view fields from the given root view, failing when a
 * required view is missing or has the wrong type, and clears those fields again on unbind.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class SelectMemberActivity_ViewBinding implements Unbinder {
  private SelectMemberActivity target;

  public SelectMemberActivity_ViewBinding(SelectMemberActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mSrlMember = Utils.findRequiredViewAsType(source, R.id.srl_member, "field 'mSrlMember'", SwipeRefreshLayout.class);
    target.mRcvMember = Utils.findRequiredViewAsType(source, R.id.rcv_member, "field 'mRcvMember'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mSrlMember = null;
    target.mRcvMember = null;
  }
}
