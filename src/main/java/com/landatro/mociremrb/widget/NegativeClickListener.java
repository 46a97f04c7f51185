package com.landatro.mociremrb.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CommonDialog.Builder builder;
    final CommonDialog dialog;

    NegativeClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, so the callback runs after the dialog closes; with no listener set, a
        // click only dismisses.
        dialog.dismiss();
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
