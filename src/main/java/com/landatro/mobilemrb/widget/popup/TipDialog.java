/*
 * Builds a one-button notice dialog. The Builder collects a message, a button text and a click
 * listener. create() then inflates dialog_custom_layout, hides its title and two-button row, shows
 * the single-button row and fills it in.
 */
package com.landatro.mobilemrb.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/**
 * A dialog that tells one thing and has one button (layout dialog_custom_layout, its single
 * button).
 */
public class TipDialog extends Dialog {

    /**
     * Package-private, so code outside this package gets a dialog through Builder; the window
     * theme comes from R.style.Dialog.
     */
    TipDialog(Activity activity) {
        super(activity, R.style.Dialog);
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

        /**
         * Each call builds a new dialog from the Builder's current values; any value never set
         * stays null.
         */
        public TipDialog create() {
            TipDialog dialog = new TipDialog(activity);
            // Inflated with no parent, since setContentView below attaches the view to the
            // dialog's window.
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_layout, null);
            layout.findViewById(R.id.title).setVisibility(View.GONE);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            // The shared layout holds both button rows, and only the single-button row is shown
            // here.
            layout.findViewById(R.id.twoButtonLayout).setVisibility(View.GONE);
            layout.findViewById(R.id.singleButtonLayout).setVisibility(View.VISIBLE);
            TextView confirm = layout.findViewById(R.id.single_ensure);
            confirm.setText(confirmText);
            // A click runs only confirmListener, because create() adds no dismiss of its own; a
            // null listener leaves the button with no click action.
            confirm.setOnClickListener(confirmListener);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
