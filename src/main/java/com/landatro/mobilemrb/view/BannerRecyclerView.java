/*
 * Makes a RecyclerView page on by itself. startAutoScroll stores the SnapHelper and the interval
 * and posts next. next scrolls one item past the snapped view and then reposts itself. A press
 * removes the pending step, and a release or cancel starts a full interval again. Detaching
 * removes the step. The snapHelper field is only set by startAutoScroll.
 */
package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** The home banner: a paged list that moves on to the next page every few seconds, paused while touched. */
public class BannerRecyclerView extends RecyclerView {
    private SnapHelper snapHelper;
    private long intervalMillis;
    /**
     * next reposts itself even when it did not scroll (no adapter, one item or nothing snapped),
     * so the timer keeps running until it is removed.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            LayoutManager manager = getLayoutManager();
            View current = manager == null ? null : snapHelper.findSnapView(manager);
            if (current != null && getAdapter() != null && getAdapter().getItemCount() > 1) {
                // The target is the snapped view's adapter position plus one: snapped at 4, it
                // scrolls to 5.
                smoothScrollToPosition(getChildAdapterPosition(current) + 1);
            }
            postDelayed(this, intervalMillis);
        }
    };

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts turning pages every given number of seconds. */
    public void startAutoScroll(SnapHelper snapHelper, long seconds) {
        this.snapHelper = snapHelper;
        intervalMillis = seconds * 1000L;
        // Removing next first keeps a second call from leaving two chains posted, which would turn
        // pages twice per interval.
        removeCallbacks(next);
        postDelayed(next, intervalMillis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before startAutoScroll nothing is scheduled, so touches are passed on unchanged.
        if (snapHelper != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(next);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // A release waits a whole new interval before the next turn, not what was left of
                // the old one.
                removeCallbacks(next);
                postDelayed(next, intervalMillis);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
