/*
 * Connects AdvertisActivity's annotated fields to the views found under source, and each lookup
 * throws if the id is missing or the view has the wrong type. The back bar gets an
 * AdvertisClickListener built from this binding and the activity. Its view is kept so that unbind
 * can remove that listener later. unbind nulls every bound field and can succeed only once.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.WebView;

public class AdvertisActivity_ViewBinding implements Unbinder {
  private AdvertisActivity target;

  private View goBackView;

  public AdvertisActivity_ViewBinding(final AdvertisActivity target, View source) {
    this.target = target;

    View view;
    target.wbAdvers = Utils.findRequiredViewAsType(source, R.id.wb_advers, "field 'wbAdvers'", WebView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click method, and
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    view.setOnClickListener(new AdvertisClickListener(this, target));
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mLayout'", FrameLayout.class);
    target.conTopLayout = Utils.findRequiredViewAsType(source, R.id.con_top_layout, "field 'conTopLayout'", RelativeLayout.class);
    target.fabDelete = Utils.findRequiredViewAsType(source, R.id.fab_delete, "field 'fabDelete'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    AdvertisActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbAdvers = null;
    target.tvTopTitle = null;
    target.llGoBack = null;
    target.mLayout = null;
    target.conTopLayout = null;
    target.fabDelete = null;

    // Removes the click listener that the constructor attached to the back bar.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
