/*
 * Builds a dialog from an inflated custom layout, with either one button or a pair of confirm and
 * cancel buttons. The Builder creates the dialog and attaches the layout in its constructor. Its
 * setters only store text and listeners, and nothing reaches the views until
 * createSingleButtonDialog or createTwoButtonDialog runs. Each create method shows its button row,
 * wires the listeners, fills in default labels, and then calls applyContent to set the title, the
 * body and the no-cancel flags. Values set after a create call take effect only if a create method
 * is called again.
 */
package com.landatro.mobilemrb.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ids.StyleIds;

public class ConsultDialog extends Dialog {

    /**
     * 自定义弹出框Builder
     */
    public static class Builder {
        /**
         * When set, this takes priority over contentView in applyContent.
         */
        private String message;                                                           // 提示内容
        private String title;                                                             // 标题
        private String ensureText;                                                        // 确定按钮文本
        private String cancelText;                                                        // 取消按钮文本
        private String singleText;                                                        // 单个按钮文本
        private ConsultDialog dialog;                                                 // 自定义对话框
        /**
         * Custom body view, placed in the content container only when message is null.
         */
        private View contentView;                                                         // 自定义对话框布局
        private View.OnClickListener ensureListener;                                      // 确定按钮点击监听事件
        private View.OnClickListener cancelListener;                                      // 取消按钮点击监听事件
        private View.OnClickListener singleListener;                                      // 单个按钮点击监听事件

        /**
         * 初始化
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            // The dialog is made once, with the StyleIds.Dialog theme, so every create call on
            // this builder returns this same instance.
            dialog = new ConsultDialog(context, StyleIds.Dialog);
            dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds.dialog_custom_layout, null);
            // The layout is attached at full width and wrapped height; applyContent later passes
            // the same view to setContentView.
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Root of the inflated layout; every findViewById in the builder searches inside it.
         */
        private View dialogView;

        /**
         * 显示单个按钮
         */
        private void showSingleButton() {
            // Only one of the two button rows is visible at a time; GONE also removes the hidden
            // row from layout, so it takes no space.
            dialogView.findViewById(IdResources.singleButtonLayout).setVisibility(View.VISIBLE);
            dialogView.findViewById(IdResources.twoButtonLayout).setVisibility(View.GONE);
        }

        /**
         * 显示两个按钮
         */
        private void showTwoButtons() {
            dialogView.findViewById(IdResources.singleButtonLayout).setVisibility(View.GONE);
            dialogView.findViewById(IdResources.twoButtonLayout).setVisibility(View.VISIBLE);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSingleButton(String text, View.OnClickListener listener) {
            singleText = text;
            singleListener = listener;
            return this;
        }

        public Builder setCancelButton(String cancelText, View.OnClickListener cancelListener) {
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setEnsureButton(String text, View.OnClickListener listener) {
            ensureText = text;
            ensureListener = listener;
            return this;
        }

        /**
         * Shared last step of both create methods, run after the buttons are set up.
         */
        private void applyContent() {
            if (null != title) {
                ((TextView) dialogView.findViewById(IdResources.title)).setText(title);
            }
            // A message sets the text. Otherwise, a custom view, if there is one, replaces all
            // children of the content container. With neither, the layout's own content stays.
            if (null != message) {
                ((TextView) dialogView.findViewById(IdResources.message)).setText(message);
            } else if (null != contentView) {
                ((LinearLayout) dialogView.findViewById(IdResources.content)).removeAllViews();
                ((LinearLayout) dialogView.findViewById(IdResources.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(dialogView);
            // Back presses and touches outside don't close the dialog, so closing it is left to
            // the button listeners or to the calling code.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        public ConsultDialog createSingleButtonDialog() {
            showSingleButton();
            // With a null listener, clicking the button does nothing.
            dialogView.findViewById(IdResources.single_ensure).setOnClickListener(singleListener);
            // The label falls back to "返回" when no text was given.
            if (null != singleText) {
                ((TextView) dialogView.findViewById(IdResources.single_ensure)).setText(singleText);
            } else {
                ((TextView) dialogView.findViewById(IdResources.single_ensure)).setText("返回");
            }
            applyContent();
            return dialog;
        }

        public ConsultDialog createTwoButtonDialog() {
            showTwoButtons();
            // Each button gets its own listener; a null listener leaves that button without a
            // click handler.
            dialogView.findViewById(IdResources.ensure).setOnClickListener(ensureListener);
            dialogView.findViewById(IdResources.cancle).setOnClickListener(cancelListener);
            // The labels fall back to "是" and "否" when no text was set.
            if (null != ensureText) {
                ((TextView) dialogView.findViewById(IdResources.ensure)).setText(ensureText);
            } else {
                ((TextView) dialogView.findViewById(IdResources.ensure)).setText("是");
            }
            if (null != cancelText) {
                ((TextView) dialogView.findViewById(IdResources.cancle)).setText(cancelText);
            } else {
                ((TextView) dialogView.findViewById(IdResources.cancle)).setText("否");
            }
            applyContent();
            return dialog;
        }

    }

    /**
     * The theme resource id comes from the Builder, which passes StyleIds.Dialog.
     */
    public ConsultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
