/*
 * Fills SecuritySettingActivity's view fields from an inflated view tree and clears them in
 * unbind. Each id is looked up under source and checked against the field's type. The three
 * switches must be SwitchButton instances, and the frames and rows must be FrameLayout and
 * RelativeLayout. ButterKnife's findRequiredView helpers throw when an id is missing or its view
 * has another type, and the message names the field from the description string.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.mobilemrb.view.SwitchButton;
import com.belrirel.fsyy.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  @UiThread
  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target, View source) {
    this.target = target;

    // status_bar is taken as a plain View, so no type is checked.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // The password and fingerprint switches must be SwitchButton, because the activity and its
    // helper listeners call setChecked and isChecked on them.
    target.mSbPassword = Utils.findRequiredViewAsType(source, R.id.sb_password, "field 'mSbPassword'", SwitchButton.class);
    target.mFlPassword = Utils.findRequiredViewAsType(source, R.id.fl_password, "field 'mFlPassword'", FrameLayout.class);
    target.mSbFingerprint = Utils.findRequiredViewAsType(source, R.id.sb_fingerprint, "field 'mSbFingerprint'", SwitchButton.class);
    target.mFlFingerprint = Utils.findRequiredViewAsType(source, R.id.fl_fingerprint, "field 'mFlFingerprint'", FrameLayout.class);
    target.mRlFingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'mRlFingerprint'", RelativeLayout.class);
    target.mre_passwd = Utils.findRequiredViewAsType(source, R.id.re_passwd, "field 'mre_passwd'", RelativeLayout.class);
    target.rl_notifaction = Utils.findRequiredViewAsType(source, R.id.rl_notifaction, "field 'rl_notifaction'", RelativeLayout.class);
    target.fl_notifaction = Utils.findRequiredViewAsType(source, R.id.fl_notifaction, "field 'fl_notifaction'", FrameLayout.class);
    target.sb_notifaction = Utils.findRequiredViewAsType(source, R.id.sb_notifaction, "field 'sb_notifaction'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running again.
    SecuritySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views once unbinding is done.
    target.mStatusBar = null;
    target.mSbPassword = null;
    target.mFlPassword = null;
    target.mSbFingerprint = null;
    target.mFlFingerprint = null;
    target.mRlFingerprint = null;
    target.mre_passwd = null;
    target.rl_notifaction = null;
    target.fl_notifaction = null;
    target.sb_notifaction = null;
  }
}
