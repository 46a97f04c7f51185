/*
 * Wires HomeFragment's view fields to the views inside an inflated layout and clears them again.
 * The constructor looks up each view in source by resource id, checks its type and stores it on
 * the fragment. unbind then sets the same fields back to null, so the fragment holds no views
 * after teardown. The binding keeps its target until unbind runs, and unbind may run only once.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.mobilemrb.view.BannerRecyclerView;
import com.landatro.mobilemrb.view.InsetRecyclerView;
import com.landatro.mobilemrb.view.ItemHomeNoticeLayout;
import com.landatro.mobilemrb.view.ItemHomeRecordLayout;
import com.hhl.recyclerviewindicator.LinePageIndicator;
import com.belrirel.fsyy.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing from source or the view is
    // not of the given class, and the quoted field text names the field in that message.
    target.mSrfHome = Utils.findRequiredViewAsType(source, R.id.srf_home, "field 'mSrfHome'", SwipeRefreshLayout.class);
    target.mRcvBanner = Utils.findRequiredViewAsType(source, R.id.rcv_banner, "field 'mRcvBanner'", BannerRecyclerView.class);
    target.mRcvBusiness = Utils.findRequiredViewAsType(source, R.id.rcv_business, "field 'mRcvBusiness'", InsetRecyclerView.class);
    target.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'mLineIndicator'", LinePageIndicator.class);
    target.mTsNotice = Utils.findRequiredViewAsType(source, R.id.ts_notice, "field 'mTsNotice'", TextSwitcher.class);
    target.mLayoutLatestRecord = Utils.findRequiredViewAsType(source, R.id.layout_latest_record, "field 'mLayoutLatestRecord'", ItemHomeRecordLayout.class);
    target.mLayoutDynamicRecord = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_record, "field 'mLayoutDynamicRecord'", ItemHomeRecordLayout.class);
    target.layout_orders = Utils.findRequiredViewAsType(source, R.id.layout_orders, "field 'layout_orders'", ItemHomeRecordLayout.class);
    target.layout_notice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layout_notice'", ItemHomeNoticeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same ten fields the constructor sets, so any field added there must also be
    // cleared here.
    target.mSrfHome = null;
    target.mRcvBanner = null;
    target.mRcvBusiness = null;
    target.mLineIndicator = null;
    target.mTsNotice = null;
    target.mLayoutLatestRecord = null;
    target.mLayoutDynamicRecord = null;
    target.layout_orders = null;
    target.layout_notice = null;
    target.tv_title = null;
  }
}
