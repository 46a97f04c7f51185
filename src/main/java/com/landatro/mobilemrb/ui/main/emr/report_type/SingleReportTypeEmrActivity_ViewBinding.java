/*
 * ButterKnife-style binder for SingleReportTypeEmrActivity. The constructor looks up each required
 * view in source, stores it in the activity's fields, and attaches ReportBackClickListener to the
 * back button so that clicks reach onViewClicked. unbind reverses this exactly once by clearing
 * those fields and the listener; the target field also serves as the marker that unbinding has
 * happened.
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

public class SingleReportTypeEmrActivity_ViewBinding implements Unbinder {
    private SingleReportTypeEmrActivity target;

    private View backView;

    public SingleReportTypeEmrActivity_ViewBinding(final SingleReportTypeEmrActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted description names the
        // field or method in that error message.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mTlReport = Utils.findRequiredViewAsType(source, R.id.tl_report, "field 'mTlReport'", TabLayout.class);
        target.mVpEmr = Utils.findRequiredViewAsType(source, R.id.vp_emr, "field 'mVpEmr'", ViewPager.class);
        target.mLayoutPlaceholder = Utils.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'mLayoutPlaceholder'", PlaceholderLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The button is kept in backView so that unbind can detach this listener.
        backView = view;
        view.setOnClickListener(new ReportBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        SingleReportTypeEmrActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mLlTab = null;
        target.mTlReport = null;
        target.mVpEmr = null;
        target.mLayoutPlaceholder = null;

        // Detaching the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
