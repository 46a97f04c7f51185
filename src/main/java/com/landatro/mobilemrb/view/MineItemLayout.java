package com.landatro.mobilemrb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/** A row of the mine page: icon (android:src), title (android:text), a small and a large text, an arrow. */
public class MineItemLayout extends LinearLayout {
    private final TextView small;
    private final TextView large;

    public MineItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        ((ImageView) findViewById(R.id.iv_item_icon)).setImageDrawable(a.getDrawable(0));
        ((TextView) findViewById(R.id.tv_item_title)).setText(a.getText(1));
        a.recycle();
        small = findViewById(R.id.tv_item_small);
        large = findViewById(R.id.tv_item_large);
    }

    /** A small note beside the title (null hides it). */
    public void setSmallContent(String text) {
        small.setText(text);
        small.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** A value at the end of the row (null hides it). */
    public void setLargeContent(String text) {
        large.setText(text);
        large.setVisibility(text == null ? GONE : VISIBLE);
    }
}
