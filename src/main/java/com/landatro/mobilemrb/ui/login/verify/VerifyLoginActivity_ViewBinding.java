/*
 * Connects the activity's view fields to views found under the given root and attaches a click
 * listener to the three clickable views. The constructor looks up each required view by id and
 * casts it. unbind clears the fields and listeners, so the activity no longer holds views once its
 * layout is gone. A second unbind call throws, because target is cleared on the first.
 */
package com.landatro.mobilemrb.ui.login.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  private VerifyLoginActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View btnLoginView;

  private View pswdActionView;

  private View switchAccountView;

  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout, so a layout mismatch surfaces on the first bind.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mLayoutPswd = Utils.findRequiredViewAsType(source, R.id.layout_pswd, "field 'mLayoutPswd'", LinearLayout.class);
    target.mEtPswd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'mEtPswd'", EditText.class);
    target.mTvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'mTvLoginName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    // The listener delegates to the activity's onClick, so all three clicks share one switch on
    // the view id.
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_pswd_action, "field 'mTvPswdAction' and method 'onClick'");
    target.mTvPswdAction = Utils.castView(view, R.id.tv_pswd_action, "field 'mTvPswdAction'", TextView.class);
    pswdActionView = view;
    view.setOnClickListener(new PswdActionClickListener(this, target));
    target.mLayoutFingerprint = Utils.findRequiredViewAsType(source, R.id.layout_fingerprint, "field 'mLayoutFingerprint'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // tv_switchAccount has no field in the activity; it is looked up only to attach its listener,
    // which is why its view is stored locally.
    view = Utils.findRequiredView(source, R.id.tv_switchAccount, "method 'onClick'");
    switchAccountView = view;
    view.setOnClickListener(new SwitchAccountClickListener(this, target));
  }

  @Override
  public void unbind() {
    VerifyLoginActivity target = this.target;
    // Guards a repeated unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mLayoutPswd = null;
    target.mEtPswd = null;
    target.mTvLoginName = null;
    target.mBtnLogin = null;
    target.mTvPswdAction = null;
    target.mLayoutFingerprint = null;
    target.mTvTip = null;

    // Detaching listeners drops each listener's reference to the activity held by the views.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    pswdActionView.setOnClickListener(null);
    pswdActionView = null;
    switchAccountView.setOnClickListener(null);
    switchAccountView = null;
  }
}
