/*
 * Draws dividers for a vertical RecyclerView. getItemOffsets reserves height pixels below each
 * item except the last one. onDraw paints a rectangle in the paint colour into that gap, across
 * the list's width inside its left and right padding. Both methods skip the same last position, so
 * the space and the lines stay in step.
 */
package com.landatro.mobilemrb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Lines of a colour and a height (px) between the rows of a vertical list. */
public class DividerDecorations extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private DividerDecorations(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /**
     * The context is not used. color is a colour int that goes straight to the paint.
     */
    public static DividerDecorations create(Context context, int color, int height) {
        return new DividerDecorations(color, height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // With 5 items, positions 0 to 3 get a bottom gap of height and position 4 gets none, so
        // no line trails the list.
        outRect.set(0, 0, 0, position == last ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The line starts at the child's bottom edge and fills the gap that getItemOffsets
            // reserved there.
            int top = child.getBottom();
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
