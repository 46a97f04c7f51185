package com.landatro.mobilemrb.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mociremrb.BusinessApplication;

/**
 * Confirm dialogs: a title (optional), the message, a confirm button ("确定" when none is given)
 * and an optional cancel button. Nothing is shown for a finishing screen (null is returned).
 */
public class DialogUtils {

    /**
     * Both buttons' answer in one callback, for a plain AlertDialog; the return value is not used.
     * It is a SingleButtonCallback only so a call with null callbacks picks one method: passed to
     * the AlertDialog form, onClick is never reached.
     */
    public abstract static class ConfirmDialogCallback implements MaterialDialog.SingleButtonCallback {
        public abstract boolean onConfirmButtonClick(AlertDialog dialog, View v);

        public abstract boolean onCancelButtonClick(AlertDialog dialog, View v);

        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
        }
    }

    /** The confirm dialog as a plain AlertDialog, both buttons answered by one callback. */
    public static AlertDialog showConfirmDialog(Context context, String title, String content, String positiveText,
            String negativeText, final ConfirmDialogCallback callback, ConfirmDialogCallback unused) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(positiveText == null || positiveText.isEmpty() ? "确定" : positiveText, null)
                .setNegativeButton(negativeText, null).show();
        if (callback != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> callback.onConfirmButtonClick(dialog, v));
            if (negativeText != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    callback.onCancelButtonClick(dialog, v);
                    dialog.dismiss();
                });
            }
        }
        return dialog;
    }

    public static MaterialDialog showConfirmDialog(Context context, String title, String content, String positiveText,
            String negativeText, MaterialDialog.SingleButtonCallback onPositive,
            MaterialDialog.SingleButtonCallback onNegative) {
        return showSpannedDialog(context, title, content, positiveText, negativeText, onPositive, onNegative, true);
    }

    public static MaterialDialog showConfirmDialog(Context context, int title, int content, int positiveText,
            int negativeText, MaterialDialog.SingleButtonCallback onPositive,
            MaterialDialog.SingleButtonCallback onNegative) {
        return showConfirmDialog(context, context.getString(title), context.getString(content),
                context.getString(positiveText), context.getString(negativeText), onPositive, onNegative);
    }

    public static MaterialDialog showSpannedDialog(Context context, String title, CharSequence content,
            String positiveText, String negativeText, MaterialDialog.SingleButtonCallback onPositive,
            MaterialDialog.SingleButtonCallback onNegative, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positiveText == null || positiveText.isEmpty() ? "确定" : positiveText)
                .positiveColor(BusinessApplication.getCount())
                .cancelable(cancelable);
        if (title != null) builder.title(title);
        if (onPositive != null) builder.onPositive(onPositive);
        if (negativeText != null && !negativeText.isEmpty()) {
            builder.negativeText(negativeText);
            if (onNegative != null) builder.onNegative(onNegative);
        }
        return builder.show();
    }
}
