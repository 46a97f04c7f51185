/*
 * Slides a vertical panel open and shut by changing the layout height of its first child. A fling
 * in the direction that changes the state, or a call to setOpen, queues MSG_ANIMATE on a
 * main-looper Handler. step() then resizes the content about every 16 ms over 250 ms, and finish()
 * flips the open flag, restores WRAP_CONTENT and tells the listener. MSG_SET goes straight to
 * finish(). contentHeight, the full open height, is recorded only while the panel is open and not
 * animating.
 */
package com.landatro.mobilemrb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel that slides open and shut vertically: its first child is the content, its last child
 * the handle. Tapping the handle (or flinging it) opens or shuts the content with an animation.
 */
public class Panel extends LinearLayout {

    public interface OnPanelListener {
        void onPanelClosed(Panel panel);

        void onPanelOpened(Panel panel);
    }

    private static final int MSG_ANIMATE = 2000;
    private static final int MSG_SET = 1000;
    private static final long DURATION = 250L;

    boolean animationRunning;
    boolean bringToFrontOnTouch = true;
    final GestureDetector gestureDetector;
    final Handler animationHandler;
    long animationStartTime;
    long animationFrameTime;

    private View content;
    /**
     * Starts true, so the panel counts as open after inflation and the first change shuts it.
     */
    private boolean open = true;
    private int contentHeight;
    private OnPanelListener listener;

    public Panel(Context context) {
        this(context, null);
    }

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An open panel only reacts to an upward fling (negative velocityY) and a shut
                // panel only to a downward one. A fling toward the current state is ignored.
                if ((velocityY > 0) == open) return false;
                animationStartTime = SystemClock.uptimeMillis();
                // The first frame is due 16 ms ahead. Later frames add 16 ms to this target rather
                // than to the real time, so the cadence does not drift.
                animationFrameTime = animationStartTime + 16L;
                animationRunning = true;
                animationHandler.sendMessageAtTime(animationHandler.obtainMessage(MSG_ANIMATE), animationFrameTime);
                return true;
            }
        });
        animationHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SET) {
                    finish();
                } else if (msg.what == MSG_ANIMATE) {
                    step();
                }
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are read once, after inflation: the first is the content and the last is the
        // handle. With a single child, that one view is both.
        content = getChildAt(0);
        View handle = getChildAt(getChildCount() - 1);
        handle.setClickable(true);
        handle.setOnTouchListener(new PanelTouchListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Records the open height only when the panel is still, since sizes taken mid-animation
        // are partial. A zero height is never stored.
        if (open && !animationRunning && content.getHeight() > 0) contentHeight = content.getHeight();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOnPanelListener(OnPanelListener listener) {
        this.listener = listener;
    }

    /** Opens or shuts the panel, with the sliding animation when animate is true. */
    public void setOpen(boolean open, boolean animate) {
        // A request for the current state, or one made while an animation runs, is dropped, not
        // queued.
        if (open == this.open || animationRunning) return;
        animationRunning = true;
        animationStartTime = SystemClock.uptimeMillis();
        animationFrameTime = animationStartTime + 16L;
        animationHandler.sendMessageAtTime(animationHandler.obtainMessage(animate ? MSG_ANIMATE : MSG_SET),
                animationFrameTime);
    }

    private void step() {
        // If no open height was recorded (for example, the panel was never laid out open), the
        // content's measured height is used instead.
        if (contentHeight == 0) contentHeight = content.getMeasuredHeight();
        long now = SystemClock.uptimeMillis();
        // 125 ms after the start the fraction is 0.5. It is capped at 1 so a late frame cannot
        // overshoot.
        float fraction = Math.min(1f, (now - animationStartTime) / (float) DURATION);
        // A shut panel's content is GONE, so it must be made visible before it can grow.
        if (content.getVisibility() != VISIBLE) content.setVisibility(VISIBLE);
        // open still holds the starting state here. With contentHeight 400 and fraction 0.25, a
        // shutting panel shows 300 px and an opening one shows 100 px.
        float shown = open ? 1f - fraction : fraction;
        content.getLayoutParams().height = Math.round(contentHeight * shown);
        content.requestLayout();
        if (fraction >= 1f) {
            finish();
        } else {
            animationFrameTime += 16L;
            animationHandler.sendMessageAtTime(animationHandler.obtainMessage(MSG_ANIMATE), animationFrameTime);
        }
    }

    private void finish() {
        // open changes only here at the end, so during the animation step() can rely on it as the
        // starting state.
        open = !open;
        animationRunning = false;
        // WRAP_CONTENT lets open content size itself again after the fixed heights of the
        // animation. A shut panel is hidden by GONE rather than by a height of 0.
        content.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        content.setVisibility(open ? VISIBLE : GONE);
        content.requestLayout();
        if (listener != null) {
            if (open) listener.onPanelOpened(this);
            else listener.onPanelClosed(this);
        }
    }
}
