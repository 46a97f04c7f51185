/*
 * Builds a progress dialog with a spinner and a message, and puts showing and dismissing it behind
 * static helpers that return quietly on a null dialog. show skips a dialog that is already on
 * screen, and one whose activity is finishing. dismiss only acts on a dialog that is showing.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框，静态方法对 null 安全
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so dialogs are made through create; the padding values are in pixels, not dp.
     */
    private LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 32, 48, 32);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        setContentView(layout);
        // Touches outside do not close the dialog, but the back key still can, because
        // setCancelable keeps its default.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    public static void show(LoadingDialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        // Dialog wraps the given context in a theme wrapper, so one unwrap reaches the Activity
        // passed to create, and its isFinishing flag can be checked.
        if (context instanceof android.view.ContextThemeWrapper) {
            context = ((android.view.ContextThemeWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public static void dismiss(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
