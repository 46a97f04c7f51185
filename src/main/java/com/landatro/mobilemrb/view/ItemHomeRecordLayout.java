package com.landatro.mobilemrb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/** A section of the home page: its title (android:text) and content that the page sets. */
public class ItemHomeRecordLayout extends LinearLayout {
    private final FrameLayout content;

    public ItemHomeRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_home_section, this, true);
        content = findViewById(R.id.fl_section_content);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tv_section_title)).setText(a.getText(0));
        a.recycle();
    }

    /** Shows the given view as the section's content, in place of the previous one. */
    public void setContent(View view) {
        content.removeAllViews();
        content.addView(view);
    }
}
