/*
 * Binds LoginActivity's view fields from a source view by id and attaches click listeners to the
 * five views whose clicks the activity handles. Butter Knife's Utils throws IllegalStateException,
 * carrying the description string, when a required view is missing or has the wrong type, so a
 * layout that drops an id fails at bind time. The clickable views are kept in fields so unbind can
 * detach their listeners after nulling every bound field. unbind may run only once.
 */
package com.landatro.mobilemrb.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import io.rong.imkit.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewTvRegister;
    private View viewTvResetPswd;
    private View viewTvPrivate;
    private View viewTvAgreement;
    private View viewLinerWeixinLogin;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // tv_title is looked up through the imported io.rong.imkit R class, while every other id
        // is taken from the app's own R class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTxtLayoutPhone = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_phone, "field 'mTxtLayoutPhone'", TextInputLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTxtLayoutPswd = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_pswd, "field 'mTxtLayoutPswd'", TextInputLayout.class);
        target.mEtPswd = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_pswd, "field 'mEtPswd'", EditText.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.btn_login, "field 'mBtnLogin'", Button.class);
        // Clickable views are found first and cast separately, so the same View fills the field
        // and also receives the listener. The description names both for error messages.
        view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
        target.mTvRegister = Utils.castView(view, com.belrirel.fsyy.R.id.tv_register, "field 'mTvRegister'", TextView.class);
        viewTvRegister = view;
        // Each listener is built with this binding and the target.
        view.setOnClickListener(new ViewClickListener1(this, target));
        view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.tv_reset_pswd, "field 'mTvResetPswd' and method 'onViewClicked'");
        target.mTvResetPswd = Utils.castView(view, com.belrirel.fsyy.R.id.tv_reset_pswd, "field 'mTvResetPswd'", TextView.class);
        viewTvResetPswd = view;
        view.setOnClickListener(new ViewClickListener2(this, target));
        target.liner_fs = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.liner_fs, "field 'liner_fs'", LinearLayout.class);
        target.liner_weixin = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.liner_weixin, "field 'liner_weixin'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.liner_weixin_login, "field 'liner_weixin_login' and method 'onViewClicked'");
        target.liner_weixin_login = Utils.castView(view, com.belrirel.fsyy.R.id.liner_weixin_login, "field 'liner_weixin_login'", LinearLayout.class);
        viewLinerWeixinLogin = view;
        view.setOnClickListener(new ViewClickListener3(this, target));
        target.llRegister = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.ll_register, "field 'llRegister'", LinearLayout.class);
        target.ConstraintLayout_login = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.ConstraintLayout_login, "field 'ConstraintLayout_login'", ConstraintLayout.class);
        target.tvUnregister = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.tv_unregister, "field 'tvUnregister'", TextView.class);
        target.btResetAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.bt_reset_auth, "field 'btResetAuth'", Button.class);
        target.mEtAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_auth, "field 'mEtAuth'", EditText.class);
        target.mTxtLayoutAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_auth, "field 'mTxtLayoutAuth'", TextInputLayout.class);
        target.mCtvAgreement = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.ctv_agreement, "field 'mCtvAgreement'", CheckBox.class);
        // tv_agreement and tv_private back no field; they are bound only for their click
        // listeners.
        view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.tv_agreement, "method 'onViewClicked'");
        viewTvAgreement = view;
        view.setOnClickListener(new ViewClickListener4(this, target));
        view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.tv_private, "method 'onViewClicked'");
        viewTvPrivate = view;
        view.setOnClickListener(new ViewClickListener5(this, target));
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding drops its activity reference even as the rest
        // is reset.
        this.target = null;

        target.mTvTitle = null;
        target.mTxtLayoutPhone = null;
        target.mEtPhone = null;
        target.mTxtLayoutPswd = null;
        target.mEtPswd = null;
        target.mBtnLogin = null;
        target.mTvRegister = null;
        target.mTvResetPswd = null;
        target.liner_fs = null;
        target.liner_weixin = null;
        target.liner_weixin_login = null;
        target.llRegister = null;
        target.ConstraintLayout_login = null;
        target.tvUnregister = null;
        target.btResetAuth = null;
        target.mEtAuth = null;
        target.mTxtLayoutAuth = null;
        target.mCtvAgreement = null;

        // Removing the listeners stops the views from holding objects that were built with the
        // binding and the activity.
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewTvResetPswd.setOnClickListener(null);
        viewTvResetPswd = null;
        viewLinerWeixinLogin.setOnClickListener(null);
        viewLinerWeixinLogin = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewTvPrivate.setOnClickListener(null);
        viewTvPrivate = null;
    }
}
