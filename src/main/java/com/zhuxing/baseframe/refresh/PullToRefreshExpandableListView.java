/*
 * Supplies a plain ExpandableListView as the child that PullToRefreshBase makes pullable.
 */
package com.zhuxing.baseframe.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An expandable list view that can be pulled to refresh.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built from the context alone; attrs is not passed on to the list.
        ExpandableListView listView = new ExpandableListView(context);
        return listView;
    }
}
