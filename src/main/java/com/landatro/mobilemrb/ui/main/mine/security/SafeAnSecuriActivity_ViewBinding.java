/*
 * Fills SafeAnSecuriActivity's view fields from an inflated view tree and clears them again in
 * unbind. The constructor looks up each id under source and checks it against the field's type.
 * ButterKnife's findRequiredView helpers throw when an id is missing or has another type, and the
 * description string names the field in the message.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class SafeAnSecuriActivity_ViewBinding implements Unbinder {
  private SafeAnSecuriActivity target;

  @UiThread
  public SafeAnSecuriActivity_ViewBinding(SafeAnSecuriActivity target, View source) {
    this.target = target;

    // status_bar is taken as a plain View, so no type is checked for it.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mSbPassword = Utils.findRequiredViewAsType(source, R.id.sb_password, "field 'mSbPassword'", ImageView.class);
    target.mFlPassword = Utils.findRequiredViewAsType(source, R.id.fl_password, "field 'mFlPassword'", FrameLayout.class);
    target.mSbFingerprint = Utils.findRequiredViewAsType(source, R.id.sb_fingerprint, "field 'mSbFingerprint'", ImageView.class);
    target.mFlFingerprint = Utils.findRequiredViewAsType(source, R.id.fl_fingerprint, "field 'mFlFingerprint'", FrameLayout.class);
    target.mRlFingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'mRlFingerprint'", RelativeLayout.class);
    target.rl_jiesuo = Utils.findRequiredViewAsType(source, R.id.rl_jiesuo, "field 'rl_jiesuo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared first. A second unbind then sees null and throws
    // instead of clearing twice.
    SafeAnSecuriActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbinding.
    target.mStatusBar = null;
    target.mSbPassword = null;
    target.mFlPassword = null;
    target.mSbFingerprint = null;
    target.mFlFingerprint = null;
    target.mRlFingerprint = null;
    target.rl_jiesuo = null;
  }
}
