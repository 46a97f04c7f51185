// Stand-in for GridPagerSnapHelper's com.hhl.gridpagersnaphelper.GridPagerSnapHelper (not served):
// a SnapHelper that settles a grid RecyclerView on whole pages of row x column cells, one page
// being the RecyclerView's width (or height, when it scrolls vertically).
package com.hhl.gridpagersnaphelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class GridPagerSnapHelper extends SnapHelper {
    private int row = 1;
    private int column = 1;
    private RecyclerView recyclerView;

    public GridPagerSnapHelper setRow(int row) {
        this.row = Math.max(1, row);
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int pageSize() {
        return row * column;
    }

    private boolean horizontal(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally();
    }

    private int offset(RecyclerView.LayoutManager layoutManager) {
        return horizontal(layoutManager) ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
    }

    private int pageExtent(RecyclerView.LayoutManager layoutManager) {
        return Math.max(1, horizontal(layoutManager) ? recyclerView.getWidth() : recyclerView.getHeight());
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int page = layoutManager.getPosition(targetView) / pageSize();
        int distance = page * pageExtent(layoutManager) - offset(layoutManager);
        return horizontal(layoutManager) ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null || layoutManager.getChildCount() == 0) return null;
        int page = Math.round((float) offset(layoutManager) / pageExtent(layoutManager));
        View first = layoutManager.findViewByPosition(page * pageSize());
        return first != null ? first : layoutManager.getChildAt(0);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int count = layoutManager.getItemCount();
        if (recyclerView == null || count == 0) return RecyclerView.NO_POSITION;
        int velocity = horizontal(layoutManager) ? velocityX : velocityY;
        int page = offset(layoutManager) / pageExtent(layoutManager);
        if (velocity > 0) page++;
        int lastPage = (count - 1) / pageSize();
        page = Math.max(0, Math.min(page, lastPage));
        return page * pageSize();
    }
}
