/*
 * Connects SetPwdActivity to its layout. The constructor fills the activity's six view fields from
 * required ids and puts a debounced click listener on the close view. That view has no field and
 * is kept here only so unbind can detach it. unbind clears the fields and that listener, and it
 * throws if called twice.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    private View pageCloseView;

    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        target.mEtPswd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'mEtPswd'", EditText.class);
        target.mTxtLayoutPswd = Utils.findRequiredViewAsType(source, R.id.txt_layout_pswd, "field 'mTxtLayoutPswd'", TextInputLayout.class);
        target.mTxtLayoutNewPswd = Utils.findRequiredViewAsType(source, R.id.txt_layout_new_pswd, "field 'mTxtLayoutNewPswd'", TextInputLayout.class);
        target.mEtNewPswd = Utils.findRequiredViewAsType(source, R.id.et_new_pswd, "field 'mEtNewPswd'", EditText.class);
        target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
        // Only a click handler is bound for this id, so the lookup is untyped and needs no cast.
        View view = Utils.findRequiredView(source, R.id.iv_page_close, "method 'onViewClicked'");
        pageCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // A null target means unbind already ran; the second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPswd = null;
        target.mTxtLayoutPswd = null;
        target.mTxtLayoutNewPswd = null;
        target.mEtNewPswd = null;
        target.mBtnRegister = null;
        target.tv_toast = null;

        pageCloseView.setOnClickListener(null);
        pageCloseView = null;
    }
}
