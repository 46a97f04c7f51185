/*
 * Builds a non-cancelable dialog with a value text, eight check boxes acting as a single-choice
 * group, and a yes/no button pair. The builder inflates the layout when constructed and collects
 * texts and listeners through chained setters. create() wires the buttons, then bindViews fills
 * texts and attaches one OptionListener per box. Each listener writes its box index into
 * selectedValue and unchecks the other seven, so getSelectedValue reports the last box checked.
 */
package com.example.zhu29.bledemo.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.res.ui.R.LayoutResources;
import app.res.ui.R.Styles;
import app.res.ui.R.ViewIds;

public class SuggerDialog extends Dialog
{
    public static class SuggerDialogBuilder
    {
        private View view;
        private SuggerDialog dialog;
        private String title, suggerValue;
        /**
         * Package-private so the OptionListener classes can write it; "4" is reported while no box
         * has been checked.
         */
        String selectedValue = "4";
        private View.OnClickListener ensureListener, cancelListener;
        private String ensureText, cancelText;

        public SuggerDialogBuilder(Context context)
        {
            // The dialog and the inflated view are created once here and reused by every later
            // call.
            this.dialog = new SuggerDialog(context, Styles.Dialog);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(LayoutResources.dialog_suger_layout, null);

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void bindViews()
        {

            // Text views are written only for non-null values; otherwise they keep the layout's
            // own text.
            if (this.title != null)
            {
                TextView tvTitle = view.findViewById(ViewIds.title);
                tvTitle.setText(this.title);
            }
            if (this.suggerValue != null)
            {
                TextView tvTitle = view.findViewById(ViewIds.sugger_value);
                tvTitle.setText(this.suggerValue);
            }

            // Box k gets OptionListener k, which stores "k", so this order fixes the value each
            // box reports.
            CheckBox checkBox0 = view.findViewById(ViewIds.radio_group_1_1);
            CheckBox checkBox1 = view.findViewById(ViewIds.radio_group_1_2);
            CheckBox checkBox2 = view.findViewById(ViewIds.radio_group_1_3);
            CheckBox checkBox3 = view.findViewById(ViewIds.radio_group_2_1);
            CheckBox checkBox4 = view.findViewById(ViewIds.radio_group_2_2);
            CheckBox checkBox5 = view.findViewById(ViewIds.radio_group_2_3);
            CheckBox checkBox6 = view.findViewById(ViewIds.radio_group_3_1);
            // Listeners are attached only here, after inflation, so a box the layout starts
            // checked does not change selectedValue until the user checks a box.
            CheckBox checkBox7 = view.findViewById(ViewIds.radio_group_3_2);
            // 选中任一选项时记录其值并取消其余选项
            checkBox0.setOnCheckedChangeListener(new OptionListener0(this,
                    checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7));
            // Every listener gets this builder plus the seven other boxes. The order among those
            // seven does not matter, since each is only unchecked.
            checkBox1.setOnCheckedChangeListener(new OptionListener1(this,
                    checkBox0, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7));
            checkBox2.setOnCheckedChangeListener(new OptionListener2(this,
                    checkBox0, checkBox1, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7));
            checkBox3.setOnCheckedChangeListener(new OptionListener3(this,
                    checkBox0, checkBox1, checkBox2, checkBox4, checkBox5, checkBox6, checkBox7));
            checkBox4.setOnCheckedChangeListener(new OptionListener4(this,
                    checkBox0, checkBox1, checkBox2, checkBox3, checkBox5, checkBox6, checkBox7));
            checkBox5.setOnCheckedChangeListener(new OptionListener5(this,
                    checkBox0, checkBox1, checkBox2, checkBox3, checkBox4, checkBox6, checkBox7));
            checkBox6.setOnCheckedChangeListener(new OptionListener6(this,
                    checkBox0, checkBox1, checkBox2, checkBox3, checkBox4, checkBox7, checkBox5));
            checkBox7.setOnCheckedChangeListener(new OptionListener7(this,
                    checkBox0, checkBox1, checkBox2, checkBox3, checkBox4, checkBox6, checkBox5));

            // The back key and outside taps no longer close the dialog, so a button listener must
            // dismiss it.
            this.dialog.setContentView(this.view);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Hides the single-button bar and shows the two-button one.
         */
        private void showTwoButtons()
        {
            this.view.findViewById(ViewIds.singleButtonLayout)
                    .setVisibility(View.GONE);
            this.view.findViewById(ViewIds.twoButtonLayout)
                    .setVisibility(View.VISIBLE);
        }

        /**
         * Values are only stored here and create() applies them, so call setters first.
         */
        public SuggerDialogBuilder setEnsureButton(String buttonText, View.OnClickListener listener)
        {
            this.ensureText = buttonText;
            this.ensureListener = listener;
            return this;
        }

        /**
         * Shown in the sugger_value text view when bindViews runs.
         */
        public SuggerDialogBuilder setSuggerValue(String value)
        {
            this.suggerValue = value;
            return this;
        }

        /**
         * textId is the literal button text, not a resource id.
         */
        public SuggerDialogBuilder setCancelButton(String textId,
                                                   android.view.View.OnClickListener listener)
        {
            this.cancelText = textId;
            this.cancelListener = listener;
            return this;
        }

        /**
         * Returns "0"-"7" for the box checked most recently, or "4" if none was. Unchecking a box
         * does not clear it. Read it in the ensure listener, after the user has chosen.
         */
        public String getSelectedValue()
        {
            return this.selectedValue;
        }

        /**
         * Buttons are wired first, then bindViews fills the texts and attaches the box listeners.
         * A second call repeats both on the same view and returns the same dialog.
         */
        public SuggerDialog create()
        {
            showTwoButtons();
            this.view.findViewById(ViewIds.ensure)
                    .setOnClickListener(this.ensureListener);
            // Null listeners are still set, leaving that button inert.
            this.view.findViewById(ViewIds.cancle)
                    .setOnClickListener(this.cancelListener);
            // Missing texts default to 是 and 否.
            if (this.ensureText != null) ((TextView)this.view.findViewById(ViewIds.ensure))
                    .setText(this.ensureText);
            else {
                ((TextView)this.view.findViewById(ViewIds.ensure))
                        .setText("是");
            }
            if (this.cancelText != null) ((TextView)this.view.findViewById(ViewIds.cancle))
                    .setText(this.cancelText);
            else {
                ((TextView)this.view.findViewById(ViewIds.cancle))
                        .setText("否");
            }
            bindViews();
            return this.dialog;
        }
    }

    public SuggerDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }
}
