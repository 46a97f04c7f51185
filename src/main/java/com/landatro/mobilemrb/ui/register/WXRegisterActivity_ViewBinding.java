/*
 * Binds the views of WXRegisterActivity. The constructor finds, casts and stores each required
 * view, wiring the close icon to WXRegisterFirstClickListener and the agreement text to
 * WXRegisterSecondClickListener. unbind sets the fields to null and detaches both listeners. A
 * missing or wrongly typed view throws during lookup, and the quoted field name appears in the
 * message.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import io.rong.imkit.R;

public class WXRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, and a null value marks the bindings as already released.
   */
  private WXRegisterActivity target;

  /**
   * Both click views are kept only so that unbind can detach their listeners.
   */
  private View closeClickView;

  private View agreementClickView;

  public WXRegisterActivity_ViewBinding(final WXRegisterActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is resolved through the imkit R class imported above, while all other ids use the
    // app's R.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView followed by castView keeps the untyped View for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.iv_page_close, "field 'mIvPageClose' and method 'onViewClicked'");
    target.mIvPageClose = Utils.castView(view, com.belrirel.fsyy.R.id.iv_page_close, "field 'mIvPageClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new WXRegisterFirstClickListener(this, target));
    target.tv_toast = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.tv_toast, "field 'tv_toast'", TextView.class);
    target.mEtPswd = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_pswd, "field 'mEtPswd'", EditText.class);
    target.mTxtLayoutPswd = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_pswd, "field 'mTxtLayoutPswd'", TextInputLayout.class);
    target.mCtvAgreement = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.ctv_agreement, "field 'mCtvAgreement'", CheckBox.class);
    // The agreement text is bound the same way as the close icon, because it is also a click
    // target.
    view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, com.belrirel.fsyy.R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    agreementClickView = view;
    view.setOnClickListener(new WXRegisterSecondClickListener(this, target));
    target.mBtnRegister = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.btn_register, "field 'mBtnRegister'", Button.class);
  }

  @Override
  public void unbind() {
    WXRegisterActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvPageClose = null;
    target.tv_toast = null;
    target.mEtPswd = null;
    target.mTxtLayoutPswd = null;
    target.mCtvAgreement = null;
    target.mTvAgreement = null;
    target.mBtnRegister = null;

    // Each listener was built with this binding and the activity, so removing it from its view
    // drops that link.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;

  }
}
