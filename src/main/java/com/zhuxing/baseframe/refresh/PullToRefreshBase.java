/*
 * Wraps a child view, made by the subclass, between a header and a footer loading layout that
 * start at height 0, and turns vertical drags into pull-to-refresh. onInterceptTouchEvent watches
 * moves and claims the gesture once the finger passes the touch slop while the child cannot scroll
 * further that way. onTouchEvent then grows the current side's layout to half the finger's travel.
 * On release, a height at or past the threshold starts the refresh and tells the listener; the
 * layout stays open until onRefreshComplete. The dragging, refreshing and currentMode fields carry
 * the gesture between the two touch methods.
 */
package com.zhuxing.baseframe.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view (list) that can be pulled down at its start or up at its end to refresh: a loading layout
 * grows above or below it while pulled, and a release past the threshold starts the refresh,
 * which lasts until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this: a 200 px pull opens the layout 100 px.
     */
    private static final float FRICTION = 2f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told when a pull from either side starts a refresh. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told which side a refresh was pulled from. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int threshold;
    /**
     * Which sides may be pulled at all; currentMode below is the side chosen by the current or
     * last drag.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean dragging;
    private boolean refreshing;
    private float initialY;
    private int pullHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels, e.g. 192 px at density 3; the layout height that must be reached before
        // a release starts a refresh.
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footerLayout = new LoadingLayout(context, "上拉加载", "松开加载", "正在加载...");
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Weight 1 lets the child take all height left over by the two loading layouts.
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The side of the pull going on or last done. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // Setting either listener clears the other, so notifyRefresh calls at most one.
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** The texts and icon of both loading layouts. */
    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The texts and icon of the start and/or end loading layout. */
    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    /** Ends the refresh: the loading layout closes. */
    public final void onRefreshComplete() {
        // Cleared before setPullHeight so the layouts get the not-refreshing state as they close.
        refreshing = false;
        setPullHeight(0);
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void setPullHeight(int height) {
        pullHeight = height;
        for (LoadingLayout layout : new LoadingLayout[]{headerLayout, footerLayout}) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            // Only the layout of the current side is opened; the other is kept at height 0.
            params.height = layout == currentLayout() ? height : 0;
            layout.setLayoutParams(params);
            layout.showState(refreshing, height >= threshold);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled no move is claimed, so the child gets every touch.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // Up to the slop nothing is claimed; a down pull counts only when the child is
                // already at its top, an up pull only at its bottom.
                if (dy > touchSlop && mode.permitsPullFromStart() && !refreshableView.canScrollVertically(-1)) {
                    currentMode = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && !refreshableView.canScrollVertically(1)) {
                    currentMode = Mode.PULL_FROM_END;
                    dragging = true;
                }
                if (dragging) {
                    // Measuring restarts from here, so the slop travel does not add to the pull
                    // height.
                    initialY = event.getY();
                }
                break;
            default:
                break;
        }
        // Once true, the system sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Distance in the pull's direction: pulling from start with initialY 300 and y 500
                // gives 200, so height 100.
                float pulled = currentMode == Mode.PULL_FROM_START ? event.getY() - initialY : initialY - event.getY();
                // Moving back past the start point gives a negative distance, clamped to a closed
                // layout.
                setPullHeight((int) (Math.max(0f, pulled) / FRICTION));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pullHeight >= threshold) {
                    // Set before the height change so the layout shows the refreshing state while
                    // held open at the threshold height.
                    refreshing = true;
                    setPullHeight(threshold);
                    notifyRefresh();
                } else {
                    setPullHeight(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void notifyRefresh() {
        // With no listener set, the refresh still stays on until onRefreshComplete.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
