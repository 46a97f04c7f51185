package com.landatro.mobilemrb.dialog;

import android.content.Context;
import android.view.View;

import com.belrirel.fsyy.R;

/**
 * The privacy-policy dialog: a title, the message, links to the user service agreement and to
 * the privacy policy, and the agree / disagree buttons. It cannot be dismissed without a choice.
 */
public class PrivacyPolicyDialog extends CustomDialog {

    PrivacyPolicyDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {
        private View.OnClickListener agreeServiceListener;
        private View.OnClickListener agreePolicyListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAgreeServiceListener(View.OnClickListener listener) {
            agreeServiceListener = listener;
            return this;
        }

        public Builder setAgreePolicyListener(View.OnClickListener listener) {
            agreePolicyListener = listener;
            return this;
        }

        @Override
        public PrivacyPolicyDialog create() {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
            View layout = fill(dialog, R.layout.dialog_privacy_policy, R.id.tv_privacy_title, R.id.tv_privacy_message,
                    R.id.tv_agree, R.id.tv_not_agree);
            layout.findViewById(R.id.tv_service_agreement).setOnClickListener(agreeServiceListener);
            layout.findViewById(R.id.tv_privacy_policy).setOnClickListener(agreePolicyListener);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
