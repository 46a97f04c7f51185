/*
 * Binds HealthEducationActivity's five annotated fields to views found by id in source: the two
 * clickable entry layouts, the status bar and two image views. unbind sets them all to null and
 * drops the target, and calling it twice throws IllegalStateException.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class HealthEducationActivity_ViewBinding implements Unbinder {
  private HealthEducationActivity target;

  public HealthEducationActivity_ViewBinding(HealthEducationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // class, so the layout must provide all five ids with matching types.
    target.line_play_01 = Utils.findRequiredViewAsType(source, R.id.line_play_01, "field 'line_play_01'", RelativeLayout.class);
    target.line_play_02 = Utils.findRequiredViewAsType(source, R.id.line_play_02, "field 'line_play_02'", RelativeLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.image_01 = Utils.findRequiredViewAsType(source, R.id.image_01, "field 'image_01'", ImageView.class);
    target.image_02 = Utils.findRequiredViewAsType(source, R.id.image_02, "field 'image_02'", ImageView.class);
  }

  @Override
  public void unbind() {
    HealthEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_play_01 = null;
    target.line_play_02 = null;
    target.mStatusBar = null;
    target.image_01 = null;
    target.image_02 = null;
  }
}
