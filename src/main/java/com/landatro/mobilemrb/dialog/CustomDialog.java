/*
 * Builds a two-button dialog. The Builder collects the title, the message and each button's text
 * and click listener, and create() inflates a layout into a new dialog themed with R.style.Dialog
 * and binds those values to views found by id. fill() is shared with subclasses, which pass their
 * own layout and view ids and can then wire extra views on the returned layout.
 */
package com.landatro.mobilemrb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/** A dialog with a title, a message and two buttons (layout dialog_custom_layout). */
public class CustomDialog extends Dialog {

    /**
     * Package-private, so these dialogs are made through the Builder or a subclass in this
     * package.
     */
    CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        /**
         * Package-visible so a subclass's create() can construct its own dialog with the same
         * context.
         */
        final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * A null listener leaves that button with no click handler, and a click never dismisses
         * the dialog unless the listener does so itself.
         */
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
            // R.id.cancle must exist in dialog_custom_layout as written, or findViewById returns
            // null and fill throws.
            fill(dialog, R.layout.dialog_custom_layout, R.id.title, R.id.message, R.id.ensure, R.id.cancle);
            return dialog;
        }

        /** Inflates the layout into the dialog with the title, the message and both buttons set. */
        View fill(Dialog dialog, int layoutId, int titleId, int messageId, int positiveId, int negativeId) {
            // Inflated with a null parent, so the root's layout_ attributes are ignored and
            // setContentView supplies its own params.
            View layout = LayoutInflater.from(context).inflate(layoutId, null);
            ((TextView) layout.findViewById(titleId)).setText(title);
            ((TextView) layout.findViewById(messageId)).setText(message);
            // A text never set stays null, which a TextView shows as empty.
            TextView positive = layout.findViewById(positiveId);
            positive.setText(positiveText);
            positive.setOnClickListener(positiveListener);
            TextView negative = layout.findViewById(negativeId);
            negative.setText(negativeText);
            negative.setOnClickListener(negativeListener);
            dialog.setContentView(layout);
            return layout;
        }
    }
}
