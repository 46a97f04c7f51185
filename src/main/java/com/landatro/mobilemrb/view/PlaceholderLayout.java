package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrirel.fsyy.R;

/** What a page shows instead of an empty list: a hint and action buttons. */
public class PlaceholderLayout extends LinearLayout {
    private final TextView hint;
    private final LinearLayout actions;

    public PlaceholderLayout(Context context) {
        this(context, null);
    }

    public PlaceholderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_placeholder, this, true);
        hint = findViewById(R.id.tv_placeholder_hint);
        actions = findViewById(R.id.ll_placeholder_actions);
    }

    public void setHintText(String text) {
        hint.setText(text);
    }

    /** Sets the hint and returns the placeholder, so a tap on it can retry. */
    public View setTip(String text) {
        setHintText(text);
        return this;
    }

    /** The one action button, with its text and icon; returned for its click listener. */
    public View setActionButton(String text, int iconRes) {
        actions.removeAllViews();
        return addActionButton(text, iconRes);
    }

    /** One more action button below the others. */
    public View addActionButton(String text, int iconRes) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        button.setCompoundDrawablePadding(8);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        actions.addView(button);
        return button;
    }
}
