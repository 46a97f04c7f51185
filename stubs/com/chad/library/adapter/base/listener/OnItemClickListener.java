// Stand-in for BaseRecyclerViewAdapterHelper 2.9's
// com.chad.library.adapter.base.listener.OnItemClickListener (not served): a RecyclerView touch
// listener that reports a tap on a data row of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    int position = recyclerView.getChildAdapterPosition(child);
                    if (position == RecyclerView.NO_POSITION) return false;
                    int index = position - adapter.getHeaderLayoutCount();
                    // Only data rows: not the header, the empty view or the load-more footer.
                    if (index < 0 || index >= adapter.getData().size()) return false;
                    onSimpleItemClick(adapter, child, index);
                    return true;
                }
            });
        }
        // Only taps reach onSimpleItemClick, and no row shows a pressed state; the library's
        // listener, built on SimpleClickListener, also sets the pressed state while a row is held.
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
