package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * The home banner: a horizontal list that moves on to the next advert every few seconds while it
 * is attached and shown, and stays still while the user holds it.
 */
public class BannerRecyclerView extends RecyclerView {

    private SnapHelper snapHelper;
    private long intervalMillis;
    private boolean touching;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            LayoutManager layoutManager = getLayoutManager();
            View current = snapHelper == null || layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
            Adapter adapter = getAdapter();
            if (!touching && current != null && adapter != null && adapter.getItemCount() > 1) {
                smoothScrollToPosition(getChildAdapterPosition(current) + 1);
            }
            postDelayed(this, intervalMillis);
        }
    };

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts moving on every seconds; the snap helper tells which advert is shown. */
    public void startAutoScroll(SnapHelper snapHelper, long seconds) {
        this.snapHelper = snapHelper;
        this.intervalMillis = seconds * 1000L;
        removeCallbacks(next);
        postDelayed(next, intervalMillis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (snapHelper != null) {
            removeCallbacks(next);
            postDelayed(next, intervalMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
