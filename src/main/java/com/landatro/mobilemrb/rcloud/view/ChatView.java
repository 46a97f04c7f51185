/*
 * A popup menu of two text rows built in code: the first row calls the listener's onConfirm, the
 * second its onCancel, and each dismisses the popup first. The first row is shown only for certain
 * order statuses, set at construction and again through updateStatus, and attachTo drops the popup
 * below an anchor view.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;

/**
 * 诊室右上角菜单：取消订单（待支付、进行中）与意见反馈
 */
public class ChatView extends PopupWindow {

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    private final TextView cancelText;
    private OnActionListener listener;

    public ChatView(Context context, float width, float height, String status, String panelType) {
        super(context);
        // width and height arrive in dp and are scaled by density; height is the total for both
        // rows, so each row gets half, e.g. 100 dp at density 2 gives two 100-pixel rows.
        float density = context.getResources().getDisplayMetrics().density;
        setWidth((int) (width * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int itemHeight = (int) (height * density / 2);
        cancelText = item(context, layout, "取消订单", DrawableRes.cancel_order, itemHeight);
        cancelText.setId(IdResources.tv_cancel);
        cancelText.setOnClickListener(v -> {
            dismiss();
            // The cancel-order row reports through onConfirm; the feedback row below reports
            // through onCancel.
            if (listener != null) listener.onConfirm();
        });
        item(context, layout, "意见反馈", DrawableRes.feedback, itemHeight).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        setContentView(layout);
        // Focusable and outside-touchable together with a background let a touch outside or the
        // back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        updateStatus(status);
    }

    private static TextView item(Context context, LinearLayout layout, String text, int icon, int height) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        // Padding is in raw pixels, not scaled by density.
        item.setPadding(24, 0, 24, 0);
        item.setGravity(android.view.Gravity.CENTER_VERTICAL);
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }

    /**
     * 只有待支付（1）和进行中（20）的订单可以取消
     */
    public void updateStatus(String status) {
        cancelText.setVisibility("1".equals(status) || "20".equals(status) ? View.VISIBLE : View.GONE);
    }

    public void attachTo(View anchor) {
        showAsDropDown(anchor);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }
}
