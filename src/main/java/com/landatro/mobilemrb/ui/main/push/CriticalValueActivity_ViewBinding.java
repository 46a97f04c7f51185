/*
 * Looks up the activity's three views in the given root and assigns them to its fields; unbind
 * clears those fields and the target. A required view missing from the layout makes the lookup
 * throw.
 */
package com.landatro.mobilemrb.ui.main.push;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class CriticalValueActivity_ViewBinding implements Unbinder {
  private CriticalValueActivity target;

  public CriticalValueActivity_ViewBinding(CriticalValueActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tv_content = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
  }

  @Override
  public void unbind() {
    CriticalValueActivity target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tv_content = null;
    target.tv_hospital = null;
  }
}
