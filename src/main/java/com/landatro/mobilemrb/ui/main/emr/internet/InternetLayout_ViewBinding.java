/*
 * Binds InternetLayout's swipe-refresh and RecyclerView fields from the inflated view tree, and
 * clears them again on unbind.
 */
package com.landatro.mobilemrb.ui.main.emr.internet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class InternetLayout_ViewBinding implements Unbinder {
  private InternetLayout target;

  public InternetLayout_ViewBinding(InternetLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mSrlInternet = Utils.findRequiredViewAsType(source, R.id.srl_classify, "field 'mSrlInternet'", SwipeRefreshLayout.class);
    target.mRcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRcvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InternetLayout target = this.target;
    // A second unbind throws, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlInternet = null;
    target.mRcvDetail = null;
  }
}
