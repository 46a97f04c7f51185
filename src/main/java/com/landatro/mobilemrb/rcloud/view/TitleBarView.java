/*
 * Builds a title bar in code from a left image button, a centred title and a right text action,
 * placed with RelativeLayout rules. Both constructors run initViews, so the three child fields are
 * set before any setter can run. Each child gets an id from IdResources, so other code can find it
 * with findViewById. The right text is hidden whenever setRightText is given null or empty text.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;

/**
 * 标题栏：左按钮、标题、右侧文字按钮
 */
public class TitleBarView extends RelativeLayout {
    private ImageButton btnLeft;
    private TextView titleText;
    private TextView rightText;

    public TitleBarView(Context context) {
        super(context);
        initViews(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        btnLeft = new ImageButton(context);
        btnLeft.setId(IdResources.title_btn_left);
        btnLeft.setBackgroundColor(Color.TRANSPARENT);
        // MATCH_PARENT height gives the left button a touch area as tall as the bar.
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(btnLeft, left);
        titleText = new TextView(context);
        titleText.setId(IdResources.title_text);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side views, so a long title can run
        // under the buttons.
        center.addRule(CENTER_IN_PARENT);
        addView(titleText, center);
        rightText = new TextView(context);
        rightText.setId(IdResources.title_tv_right);
        rightText.setGravity(Gravity.CENTER);
        // The horizontal padding is in pixels and widens the tappable area around short text.
        rightText.setPadding(24, 0, 24, 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, right);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setBtnLeft(int resId) {
        btnLeft.setImageResource(resId);
    }

    public ImageButton getBtnLeft() {
        return btnLeft;
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // GONE rather than INVISIBLE, so an empty right view takes up no space.
        rightText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The listener stays attached while the text is hidden, so it works again once setRightText
     * makes the view visible.
     */
    public void setTextRightOnclickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
