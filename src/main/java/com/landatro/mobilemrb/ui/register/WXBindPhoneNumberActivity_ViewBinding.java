/*
 * Binds the views of WXBindPhoneNumberActivity. The constructor looks up each required view in the
 * source layout, casts it and stores it on the activity, and gives the close icon a
 * BindPhoneClickListener. unbind reverses all of this. A missing or wrongly typed view makes the
 * lookup throw, and the quoted field description names the culprit.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import io.rong.imkit.R;

public class WXBindPhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WXBindPhoneNumberActivity target;

  /**
   * Kept only so that unbind can remove the close icon's listener.
   */
  private View iconClickView;

  public WXBindPhoneNumberActivity_ViewBinding(final WXBindPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is resolved through the imkit R class imported above, while every other id uses the
    // app's R.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Using findRequiredView and then castView keeps the untyped View for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.iv_page_close, "field 'mIvPageClose' and method 'onViewClicked'");
    target.mIvPageClose = Utils.castView(view, com.belrirel.fsyy.R.id.iv_page_close, "field 'mIvPageClose'", ImageView.class);
    iconClickView = view;
    view.setOnClickListener(new BindPhoneClickListener(this, target));
    target.mEtPhone = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTxtLayoutPhone = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_phone, "field 'mTxtLayoutPhone'", TextInputLayout.class);
    target.mEtAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_auth, "field 'mEtAuth'", EditText.class);
    target.mTxtLayoutAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_auth, "field 'mTxtLayoutAuth'", TextInputLayout.class);
    target.mTvObtainAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.tv_obtain_auth, "field 'mTvObtainAuth'", TextView.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.btn_register, "field 'mBtnRegister'", Button.class);
  }

  @Override
  public void unbind() {
    WXBindPhoneNumberActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvPageClose = null;
    target.mEtPhone = null;
    target.mTxtLayoutPhone = null;
    target.mEtAuth = null;
    target.mTxtLayoutAuth = null;
    target.mTvObtainAuth = null;
    target.mBtnRegister = null;

    // The listener was built with this binding and the activity, so removing it drops that link
    // from the view.
    iconClickView.setOnClickListener(null);
    iconClickView = null;

  }
}
