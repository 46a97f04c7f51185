/*
 * Places every adapter item in one horizontal row on each layout pass. Only the items that overlap
 * the visible width are kept as children, shifted left by the scroll offset. Touch events also go
 * to a GestureDetector built with HorizontalListGestureListener. A fling starts the Scroller, and
 * onLayout reads the scroller's position and posts another layout until it finishes, which is how
 * the fling moves. maxX is recomputed from the total item width on each pass and bounds both the
 * offset and the fling. Adapter changes request a new layout, and invalidation also resets the
 * offset to 0.
 */
package com.landatro.mobilemrb.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that scrolls sideways. Items are laid out left to right from the adapter; drags and
 * flings scroll it. Child i shows item leftViewIndex + 1 + i.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /**
     * -1 when the first visible item is item 0 or nothing is visible; otherwise it is one less
     * than the first visible item's index.
     */
    int leftViewIndex = -1;
    int scrollOffsetX;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    OnItemSelectedListener onItemSelectedListener;

    private final Scroller scroller;
    private final GestureDetector gesture;
    private int currentX;
    /**
     * Starts unbounded so the first layout cannot clamp the offset before the content width is
     * known. Each pass then sets it to the total width minus the view width, never below 0.
     */
    private int maxX = Integer.MAX_VALUE;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation also drops the scroll position, while a plain change keeps it and only
            // lays out again.
            scrollOffsetX = 0;
            currentX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gesture = new GestureDetector(context, new HorizontalListGestureListener(this));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter's
        // changes trigger layouts.
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        adapter.registerDataSetObserver(observer);
        removeAllViewsInLayout();
        scrollOffsetX = 0;
        currentX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    boolean onDown(MotionEvent e) {
        // Stops a running fling as soon as a finger lands.
        scroller.forceFinished(true);
        return true;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // velocityX is negated because a leftward fling (negative velocityX) must raise the
            // offset. The result is bounded to 0..maxX.
            scroller.fling(scrollOffsetX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children get the event first. The detector still sees every event, and the event counts
        // as handled if either of them used it.
        return gesture.onTouchEvent(ev) || handled;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) return;
        // While a fling runs, its current position replaces the offset before clamping.
        if (scroller.computeScrollOffset()) scrollOffsetX = scroller.getCurrX();
        // Clamps the offset: with maxX 300, an offset of 350 becomes 300 and -20 becomes 0.
        scrollOffsetX = Math.max(0, Math.min(scrollOffsetX, maxX));
        currentX = scrollOffsetX;
        removeAllViewsInLayout();
        int width = getWidth();
        int height = getHeight();
        int x = 0;
        int total = 0;
        leftViewIndex = -1;
        boolean firstFound = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new view is made and measured for every item, off-screen ones included, because
            // each width is needed to place later items and to compute maxX.
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            int childWidth = child.getMeasuredWidth();
            int childLeft = x - currentX;
            // Keeps items that overlap 0..width. Example: width 400, offset 150, items 200 wide.
            // Item 0 spans -150..50 and is kept, item 2 spans 250..450 and is kept, item 3 starts
            // at 450 and is dropped. leftViewIndex becomes -1.
            if (childLeft + childWidth > 0 && childLeft < width) {
                if (!firstFound) {
                    leftViewIndex = i - 1;
                    firstFound = true;
                }
                addViewInLayout(child, -1, params, true);
                child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
            }
            x += childWidth;
            total = x;
        }
        // Items totalling 1000 px in a 400 px view give maxX 600. Content narrower than the view
        // gives 0, so it cannot scroll.
        maxX = Math.max(0, total - width);
        // Lays out again on the next loop while the scroller runs, which is what moves the fling
        // forward frame by frame.
        if (!scroller.isFinished()) post(this::requestLayout);
    }
}
