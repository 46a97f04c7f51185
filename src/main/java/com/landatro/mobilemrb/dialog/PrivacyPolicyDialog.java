package com.landatro.mobilemrb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/**
 * The privacy-policy dialog: a title, the message, links to the user service agreement and to
 * the privacy policy, and the agree / disagree buttons. It cannot be dismissed without a choice.
 */
public class PrivacyPolicyDialog extends Dialog {

    PrivacyPolicyDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener agreeServiceListener;
        private View.OnClickListener agreePolicyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setAgreeServiceListener(View.OnClickListener listener) {
            agreeServiceListener = listener;
            return this;
        }

        public Builder setAgreePolicyListener(View.OnClickListener listener) {
            agreePolicyListener = listener;
            return this;
        }

        public PrivacyPolicyDialog create() {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
            ((TextView) layout.findViewById(R.id.tv_privacy_title)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_privacy_message)).setText(message);
            layout.findViewById(R.id.tv_service_agreement).setOnClickListener(agreeServiceListener);
            layout.findViewById(R.id.tv_privacy_policy).setOnClickListener(agreePolicyListener);
            TextView agree = layout.findViewById(R.id.tv_agree);
            agree.setText(positiveText);
            agree.setOnClickListener(positiveListener);
            TextView disagree = layout.findViewById(R.id.tv_not_agree);
            disagree.setText(negativeText);
            disagree.setOnClickListener(negativeListener);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
