// Stand-in for RecyclerViewIndicator's com.hhl.recyclerviewindicator.LinePageIndicator (not served):
// a row of short lines, one per page of a horizontally paged RecyclerView, the current page's line
// highlighted; it follows the RecyclerView's scrolling.
package com.hhl.recyclerviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinePageIndicator extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;
    private RecyclerView recyclerView;
    private int pageColumn = 1;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gap = 4 * density;
        selectedPaint.setColor(0xFF3E8EF7);
        selectedPaint.setStrokeWidth(3 * density);
        unselectedPaint.setColor(0xFFD8D8D8);
        unselectedPaint.setStrokeWidth(3 * density);
    }

    public void setRecyclerView(RecyclerView view) {
        recyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    /** How many grid columns one page shows. */
    public void setPageColumn(int column) {
        pageColumn = Math.max(1, column);
        invalidate();
    }

    private int pageCount() {
        int extent = recyclerView.computeHorizontalScrollExtent();
        if (extent <= 0) return 0;
        float columnWidth = (float) extent / pageColumn;
        int columns = Math.round(recyclerView.computeHorizontalScrollRange() / columnWidth);
        return (columns + pageColumn - 1) / pageColumn;
    }

    private int currentPage() {
        int extent = recyclerView.computeHorizontalScrollExtent();
        return extent <= 0 ? 0 : Math.round((float) recyclerView.computeHorizontalScrollOffset() / extent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null) return;
        int pages = pageCount();
        if (pages <= 1) return;
        int current = Math.min(currentPage(), pages - 1);
        float total = pages * lineWidth + (pages - 1) * gap;
        float x = (getWidth() - total) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < pages; i++) {
            canvas.drawLine(x, y, x + lineWidth, y, i == current ? selectedPaint : unselectedPaint);
            x += lineWidth + gap;
        }
    }
}
