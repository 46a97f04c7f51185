/*
 * Finds the fragment's views in the inflated layout and stores them in the fragment's fields. It
 * also attaches debounced click listeners to four of them: the add icon, the viewport toggle, the
 * filter and the hospital name. Each listener forwards to EmrFragment.onViewClicked. unbind sets
 * every one of those fields back to null and detaches the four listeners, so the fragment stops
 * pointing at the old views. A second unbind throws IllegalStateException.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.mobilemrb.view.PlaceholderLayout;
import com.google.android.material.tabs.TabLayout;
import com.belrirel.fsyy.R;

public class EmrFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a later call knows the bindings are already
   * cleared.
   */
  private EmrFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners. Each is set to null
   * afterwards.
   */
  private View ivAddView;

  private View ctvViewportView;

  private View tvFilterView;

  private View tvHospitalNameView;

  public EmrFragment_ViewBinding(final EmrFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
    // so each id here must stay in the layout.
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mTlPatient = Utils.findRequiredViewAsType(source, R.id.tl_patient, "field 'mTlPatient'", TabLayout.class);
    target.mVpEmr = Utils.findRequiredViewAsType(source, R.id.vp_emr, "field 'mVpEmr'", ViewPager.class);
    // Clickable views are first found as plain Views. The same reference can then be cast into the
    // typed field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new AddButtonClickListener(this, target));
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_viewport, "field 'mCtvViewport' and method 'onViewClicked'");
    target.mCtvViewport = Utils.castView(view, R.id.ctv_viewport, "field 'mCtvViewport'", CheckedTextView.class);
    ctvViewportView = view;
    view.setOnClickListener(new ViewportClickListener(this, target));
    target.mVsTab = Utils.findRequiredViewAsType(source, R.id.vs_tab, "field 'mVsTab'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new FilterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_hospital_name, "field 'mTVHospitalName' and method 'onViewClicked'");
    target.mTVHospitalName = Utils.castView(view, R.id.tv_hospital_name, "field 'mTVHospitalName'", TextView.class);
    tvHospitalNameView = view;
    view.setOnClickListener(new HospitalNameClickListener(this, target));
    target.mLayoutPlaceholder = Utils.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'mLayoutPlaceholder'", PlaceholderLayout.class);
    // This id comes from the io.rong.imkit resource class, not the app's own R, so the view must
    // use that library's tv_title id.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_share_list = Utils.findRequiredViewAsType(source, R.id.tv_share_list, "field 'tv_share_list'", TextView.class);
  }

  @Override
  public void unbind() {
    EmrFragment target = this.target;
    // The first unbind sets target to null, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTab = null;
    target.mTlPatient = null;
    target.mVpEmr = null;
    target.mIvAdd = null;
    target.layout_tab = null;
    target.mCtvViewport = null;
    target.mVsTab = null;
    target.mTvFilter = null;
    target.mTVHospitalName = null;
    target.mLayoutPlaceholder = null;
    target.tv_title = null;
    target.tv_share_list = null;

    // Removing each listener drops its references to this binding and to the fragment.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ctvViewportView.setOnClickListener(null);
    ctvViewportView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvHospitalNameView.setOnClickListener(null);
    tvHospitalNameView = null;
  }
}
