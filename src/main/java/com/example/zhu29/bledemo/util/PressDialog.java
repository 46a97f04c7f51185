/*
 * Builds a dialog that shows three value strings, which the view ids label as high, low and heart
 * count, above a yes/no button pair. The builder inflates its layout when constructed, gathers
 * texts and click listeners through chained setters, and create() wires the buttons, fills the
 * views and returns the dialog. Setters must run before create(), since values are read only
 * there.
 */
package com.example.zhu29.bledemo.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ui.R.LayoutResources;
import app.res.ui.R.Styles;
import app.res.ui.R.ViewIds;

public class PressDialog extends Dialog {
	public static class PressDialogBuilder {
		private View view;
		private PressDialog dialog;
		private String title, message;
		private String highValue,lowValue,heartCount;
		private View.OnClickListener ensureListener, cancelListener;
		private String ensureText, cancelText;

		/**
		 * The inflated view is kept and reused by create(). It is added with full width and
		 * wrapped height.
		 */
		public PressDialogBuilder(Context context) {
			this.dialog = new PressDialog(context, Styles.Dialog);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(
					LayoutResources.dialog_custom_press_layout, null);
			this.dialog.addContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}


		private void showTwoButtons() {
			view.findViewById(ViewIds.singleButtonLayout).setVisibility(View.GONE);
			view.findViewById(ViewIds.twoButtonLayout).setVisibility(View.VISIBLE);
		}


		/**
		 * A null value leaves that view's layout text unchanged.
		 */
		public PressDialogBuilder setVitals(String highValue,String lowValue,String heartCount) {
			this.highValue = highValue;
			this.lowValue = lowValue;
			this.heartCount = heartCount;
			return this;
		}

		public PressDialogBuilder setEnsureButton(String buttonText,
                                                  View.OnClickListener listener) {
			this.ensureText = buttonText;
			this.ensureListener = listener;
			return this;
		}

		/**
		 * title and message are written only when non-null, as are the three values.
		 */
		private void bindViews() {
			if (title != null) {
				TextView tvTitle = (TextView) view.findViewById(ViewIds.title);
				tvTitle.setText(title);
			}
			if (message != null) {
				TextView tvMsg = (TextView) view.findViewById(ViewIds.message);
				tvMsg.setText(message);
			}

			if (highValue != null) {
				TextView vitals = (TextView) view.findViewById(ViewIds.high_press);
				vitals.setText(highValue);
			}
			if (lowValue != null) {
				TextView vitals = (TextView) view.findViewById(ViewIds.low_press);
				vitals.setText(lowValue);
			}
			if (heartCount != null) {
				TextView vitals = (TextView) view.findViewById(ViewIds.heart_count);
				vitals.setText(heartCount);
			}

			dialog.setContentView(view);
			// The back key and taps outside no longer close the dialog, so it must be dismissed in
			// code, such as a button listener.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}


		/**
		 * textId holds the button's literal text, not a resource id.
		 */
		public PressDialogBuilder setCancelButton(String textId,
				View.OnClickListener listener) {
			this.cancelText = textId;
			this.cancelListener = listener;
			return this;
		}

		public PressDialog create() {
			showTwoButtons();
			// A null listener is still set, leaving that button doing nothing on tap.
			view.findViewById(ViewIds.ensure).setOnClickListener(ensureListener);
			view.findViewById(ViewIds.cancle).setOnClickListener(cancelListener);
			// Without set texts, the buttons read 是 and 否.
			if (ensureText != null) {
				((TextView)view.findViewById(ViewIds.ensure)).setText(ensureText);
			}else {
				((TextView)view.findViewById(ViewIds.ensure)).setText("是");
			}
			if (cancelText != null) {
				((TextView)view.findViewById(ViewIds.cancle)).setText(cancelText);
			}else{
				((TextView)view.findViewById(ViewIds.cancle)).setText("否");
			}
			bindViews();
			// Each call to create() returns the same PressDialog held by this builder.
			return this.dialog;
		}

	}

	public PressDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

}
