package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A section card of the home page: the header children its layout declares, then one content view
 * that setContent replaces (a list, or a placeholder with a tip).
 */
public class ItemHomeRecordLayout extends LinearLayout {

    private View content;

    public ItemHomeRecordLayout(Context context) {
        this(context, null);
    }

    public ItemHomeRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContent() {
        return content;
    }
}
