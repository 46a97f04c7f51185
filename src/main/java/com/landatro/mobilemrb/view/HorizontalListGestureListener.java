/*
 * Routes gestures from a horizontal list to that list. Down and fling go straight to the list
 * view's own handlers, and a scroll adds its horizontal distance to the list's scrollOffsetX and
 * requests a new layout. A long press or confirmed single tap is hit-tested against the visible
 * children in screen coordinates. The first child containing the touch is reported to the list's
 * item listeners with position leftViewIndex + 1 + child index, so child 0 stands for the item
 * right after leftViewIndex. All state lives on the list view.
 */
package com.landatro.mobilemrb.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return this.listView.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Children are scanned in child order. The method returns at the first child that contains
        // the press, whether or not a listener is set, and does nothing if no child does.
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.listView.getChildAt(i);
            if (!isInView(motionEvent, childAt)) {
                continue;
            } else {
                if (this.listView.onItemLongClickListener != null) {
                    AdapterView.OnItemLongClickListener onItemLongClickListener = this.listView.onItemLongClickListener;
                    HorizontalListView horizontalListView = this.listView;
                    // With leftViewIndex 4 and the third child hit (i = 2), both the reported
                    // position and the id lookup use 7.
                    onItemLongClickListener.onItemLongClick(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
            }
            return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.listView) {
            // GestureDetector gives distanceX as previous minus current x, so dragging the finger
            // left makes it positive and grows the offset; the int cast drops each step's
            // fraction.
            this.listView.scrollOffsetX += (int) distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    /**
     * The view's on-screen bounds and the event's raw coordinates are both in screen space;
     * Rect.contains includes the left and top edges but not the right and bottom.
     */
    private boolean isInView(MotionEvent motionEvent, View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int width = location[0] + view.getWidth();
        int top = location[1];
        rect.set(left, top, width, view.getHeight() + location[1]);
        return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View childAt = this.listView.getChildAt(i);
            if (!isInView(motionEvent, childAt)) {
                continue;
            } else {
                if (this.listView.onItemClickListener != null) {
                    AdapterView.OnItemClickListener onItemClickListener = this.listView.onItemClickListener;
                    HorizontalListView horizontalListView = this.listView;
                    onItemClickListener.onItemClick(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                if (this.listView.onItemSelectedListener != null) {
                    AdapterView.OnItemSelectedListener onItemSelectedListener = this.listView.onItemSelectedListener;
                    HorizontalListView horizontalListView = this.listView;
                    onItemSelectedListener.onItemSelected(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
            }
            break;
        }
        return true;
    }
}
