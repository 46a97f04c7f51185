/*
 * Binds NewsFragment's views from an inflated layout and wires three click targets, keeping each
 * clicked view so it can be detached later. The constructor looks every view up as required, so a
 * layout missing any listed id fails at bind time. unbind nulls the fragment's view fields and
 * click listeners and may run only once.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and that null is what makes a second unbind call fail.
   */
  private NewsFragment target;

  /**
   * The add, cancel and delete views are kept only so unbind can remove their click listeners.
   */
  private View ivAddView;

  private View btnCancelView;

  private View btnDeleteView;

  /**
   * Required lookups throw when an id is absent from the source view, so the layout must contain
   * all eight ids.
   */
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped, then cast, so the same reference can both fill the field and
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new NewsClickListener1(this,target));
    target.mRcvNews = Utils.findRequiredViewAsType(source, R.id.rcv_news, "field 'mRcvNews'", RecyclerView.class);
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new NewsClickListener2(this,target));
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new NewsClickListener3(this,target));
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tv_no_shared_report = Utils.findRequiredViewAsType(source, R.id.tv_no_shared_report, "field 'tv_no_shared_report'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // Guards against double unbinding: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdd = null;
    target.mRcvNews = null;
    target.mCbSelectAll = null;
    target.mBtnCancel = null;
    target.mBtnDelete = null;
    target.mLayoutDelete = null;
    target.swipeRefresh = null;
    target.tv_no_shared_report = null;

    // Listeners are detached and the views released after the fragment fields are cleared, so this
    // binding keeps no view once unbinding finishes.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
