package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The notice card of the home page: a section card whose header holds the "more" link (tv_more).
 */
public class ItemHomeNoticeLayout extends ItemHomeRecordLayout {

    public ItemHomeNoticeLayout(Context context) {
        super(context);
    }

    public ItemHomeNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
