package com.landatro.mobilemrb.widget.popup;

import android.app.Activity;
import android.view.View;

import com.landatro.mobilemrb.dialog.CustomDialog;

/**
 * A dialog that tells one thing and has one button.
 */
public class TipDialog extends CustomDialog {

    TipDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String message;
        private String confirmText;
        private View.OnClickListener confirmListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmButton(String text, View.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(activity);
            dialog.bind(null, message, confirmText, confirmListener, null, null);
            return dialog;
        }
    }
}
