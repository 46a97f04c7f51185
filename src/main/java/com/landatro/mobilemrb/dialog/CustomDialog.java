package com.landatro.mobilemrb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/**
 * A dialog with a title, a message and up to two buttons (layout dialog_common_alert). A button
 * runs its listener, which dismisses the dialog when it wants to; a button without a listener
 * dismisses it; a button without a text is not shown.
 */
public class CustomDialog extends Dialog {

    protected CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_alert);
    }

    protected final void bind(String title, String message, String positive, View.OnClickListener onPositive,
                    String negative, View.OnClickListener onNegative) {
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView messageView = findViewById(R.id.message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        button(R.id.positive, positive, onPositive);
        button(R.id.negative, negative, onNegative);
        findViewById(R.id.delivertwo).setVisibility(TextUtils.isEmpty(positive) || TextUtils.isEmpty(negative)
                ? View.GONE : View.VISIBLE);
    }

    private void button(int id, String text, final View.OnClickListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        });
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
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.bind(title, message, positiveText, positiveListener, negativeText, negativeListener);
            return dialog;
        }
    }
}
