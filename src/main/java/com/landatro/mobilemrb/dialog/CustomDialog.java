package com.landatro.mobilemrb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/** A dialog with a title, a message and two buttons (layout dialog_custom_layout). */
public class CustomDialog extends Dialog {

    CustomDialog(Context context) {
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

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            TextView ensure = layout.findViewById(R.id.ensure);
            ensure.setText(positiveText);
            ensure.setOnClickListener(positiveListener);
            TextView cancel = layout.findViewById(R.id.cancle);
            cancel.setText(negativeText);
            cancel.setOnClickListener(negativeListener);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
