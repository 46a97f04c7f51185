/*
 * Shows a full-width sheet at the bottom of the screen with two payment rows and a cancel row, all
 * built in code. Tapping a payment row closes the popup and then passes that row's label text to
 * the listener, so the listener receives the display strings themselves. Cancel only closes it.
 * show anchors the sheet to the bottom of the parent's window.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;

/**
 * 支付方式选择：微信、支付宝
 */
public class PayTypePopup extends PopupWindow {

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(String payType);
    }

    /**
     * Read at click time, so it can be set or replaced after construction; when it is null, a
     * selection only closes the popup.
     */
    private OnPayTypeSelectedListener listener;

    public PayTypePopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        option(context, layout, IdResources.tv_wechat, "微信");
        option(context, layout, IdResources.tv_alipay, "支付宝");
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 32, 0, 32);
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        setContentView(layout);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable, outside-touchable and with a background drawable, so a tap outside the popup
        // or the back key dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Adds one tappable row. The id comes from IdResources so the row can be found by id, and
     * payType is both the label and the value reported.
     */
    private void option(Context context, LinearLayout layout, int id, final String payType) {
        TextView option = new TextView(context);
        option.setId(id);
        option.setText(payType);
        option.setGravity(Gravity.CENTER);
        option.setPadding(0, 32, 0, 32);
        option.setOnClickListener(v -> {
            // Dismisses before notifying, so a window the listener opens appears after this one is
            // gone.
            dismiss();
            if (listener != null) listener.onPayTypeSelected(payType);
        });
        layout.addView(option);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }
}
