package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belrirel.fsyy.R;

/** The notices section of the home page: a home section with a "more" link (tv_more). */
public class ItemHomeNoticeLayout extends ItemHomeRecordLayout {

    public ItemHomeNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViewById(R.id.tv_more).setVisibility(VISIBLE);
    }
}
