/*
 * Connects a RegisterActivity to its inflated layout. The constructor finds each required view by
 * id, casts it and stores it in the activity's package-visible fields, and gives the close,
 * agreement and privacy views debounced listeners that call onViewClicked. unbind reverses this
 * once, clearing every field and detaching the three listeners; it must follow the constructor and
 * cannot run twice.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import io.rong.imkit.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
     */
    private RegisterActivity target;

    /**
     * The three views that got click listeners, kept only so unbind can remove them.
     */
    private View pageCloseView;
    private View privateView;
    private View agreementView;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field name in its message if the id is missing or
        // the view has another type, so a layout mismatch fails at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A view that has both a field and a click handler is looked up untyped and cast
        // separately, so the same View reference can be kept for unbind.
        View view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.iv_page_close, "field 'mIvPageClose' and method 'onViewClicked'");
        target.mIvPageClose = Utils.castView(view, com.belrirel.fsyy.R.id.iv_page_close, "field 'mIvPageClose'", ImageView.class);
        pageCloseView = view;
        // DebouncingOnClickListener drops rapid repeat taps and forwards the rest to onViewClicked
        // with the clicked view, whose id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTxtLayoutPhone = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_phone, "field 'mTxtLayoutPhone'", TextInputLayout.class);
        target.mEtAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_auth, "field 'mEtAuth'", EditText.class);
        target.mTxtLayoutAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_auth, "field 'mTxtLayoutAuth'", TextInputLayout.class);
        target.mTvObtainAuth = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.tv_obtain_auth, "field 'mTvObtainAuth'", TextView.class);
        target.mEtPswd = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.et_pswd, "field 'mEtPswd'", EditText.class);
        target.mTxtLayoutPswd = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.txt_layout_pswd, "field 'mTxtLayoutPswd'", TextInputLayout.class);
        target.mCtvAgreement = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.ctv_agreement, "field 'mCtvAgreement'", CheckBox.class);
        // The view local is reused for each clickable view; its value is saved in the matching
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
        target.mTvAgreement = Utils.castView(view, com.belrirel.fsyy.R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBtnRegister = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.btn_register, "field 'mBtnRegister'", Button.class);
        target.liner_private = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.liner_private, "field 'liner_private'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrirel.fsyy.R.id.tv_private, "field 'tv_private' and method 'onViewClicked'");
        target.tv_private = Utils.castView(view, com.belrirel.fsyy.R.id.tv_private, "field 'tv_private'", TextView.class);
        privateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_toast = Utils.findRequiredViewAsType(source, com.belrirel.fsyy.R.id.tv_toast, "field 'tv_toast'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // The first call nulls target, so a second call throws here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree.
        target.mTvTitle = null;
        target.mIvPageClose = null;
        target.mEtPhone = null;
        target.mTxtLayoutPhone = null;
        target.mEtAuth = null;
        target.mTxtLayoutAuth = null;
        target.mTvObtainAuth = null;
        target.mEtPswd = null;
        target.mTxtLayoutPswd = null;
        target.mCtvAgreement = null;
        target.mTvAgreement = null;
        target.mBtnRegister = null;
        target.liner_private = null;
        target.tv_private = null;
        target.tv_toast = null;

        // Detaching the listeners means the views no longer hold the anonymous listeners that
        // capture the activity.
        pageCloseView.setOnClickListener(null);
        pageCloseView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        privateView.setOnClickListener(null);
        privateView = null;
    }
}
