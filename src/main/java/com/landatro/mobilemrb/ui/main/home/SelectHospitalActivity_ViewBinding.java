/*
 * Copies six views of a SelectHospitalActivity from a root view into its fields and nulls all of
 * them again on unbind.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class SelectHospitalActivity_ViewBinding implements Unbinder {
  private SelectHospitalActivity target;

  public SelectHospitalActivity_ViewBinding(SelectHospitalActivity target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The list field is bound from the rcv_news id, not from an id named after the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_news, "field 'recyclerView'", RecyclerView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.tv_no_shared_report = Utils.findRequiredViewAsType(source, R.id.tv_no_shared_report, "field 'tv_no_shared_report'", TextView.class);
      // tv_title is bound from tv_top_title; each required lookup throws if its id is absent, so
      // the bound layout must contain all six ids.
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectHospitalActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.mStatusBar = null;
    target.mIvBack = null;
    target.tv_no_shared_report = null;
    target.tv_title = null;
  }
}
