/*
 * Places a view made by the subclass inside a SwipeRefreshLayout below a header label. It turns a
 * pull from the top, or the subclass's end-of-list signal, into one OnRefreshListener call.
 * startRefresh lets a request through only if the mode allows that direction, no refresh is
 * running and a listener is set. It then marks a refresh as running and records the direction for
 * getCurrentMode. The caller must call onRefreshComplete when loading ends, or every later request
 * is refused.
 */
package com.landatro.mobilemrb.rcloud.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载：顶部下拉（PULL_FROM_START）或滑到底部（PULL_FROM_END）时通知 OnRefreshListener，
 * 数据回来后由调用方 onRefreshComplete()
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final SwipeRefreshLayout swipeLayout;
    private final TextView headerLabel;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLabel = new TextView(context);
        addView(headerLabel);
        // Called from this constructor, so subclass field initialisers have not yet run when
        // createRefreshableView executes.
        refreshableView = createRefreshableView(context);
        swipeLayout = new SwipeRefreshLayout(context);
        swipeLayout.addView(refreshableView);
        // A pull from the top always arrives as PULL_FROM_START, and startRefresh then decides
        // whether it is allowed.
        swipeLayout.setOnRefreshListener(() -> startRefresh(Mode.PULL_FROM_START));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** 列表滑到底部时由子类调用 */
    protected void onReachedEnd() {
        startRefresh(Mode.PULL_FROM_END);
    }

    private void startRefresh(Mode from) {
        boolean allowed = mode == Mode.BOTH || mode == from;
        if (!allowed || refreshing || listener == null) {
            // Clears the spinner on a refused request, because SwipeRefreshLayout shows it as soon
            // as the user pulls.
            swipeLayout.setRefreshing(false);
            return;
        }
        refreshing = true;
        // Kept after completion, so getCurrentMode reports the last accepted direction (for
        // example PULL_FROM_END after a load-more) until the next one.
        currentMode = from;
        listener.onRefresh(this);
    }

    public void onRefreshComplete() {
        refreshing = false;
        swipeLayout.setRefreshing(false);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // The swipe gesture is off for DISABLED and PULL_FROM_END; end-of-list loads are still
        // checked against mode in startRefresh.
        swipeLayout.setEnabled(mode == Mode.BOTH || mode == Mode.PULL_FROM_START);
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(headerLabel);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }
}
