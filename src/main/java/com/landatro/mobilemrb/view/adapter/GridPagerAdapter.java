/*
 * Maps a list position to another index within the same page of rows × columns items, for the
 * paged grid described below.
 */
package com.landatro.mobilemrb.view.adapter;

import com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform;

/**
 * 描          述      按顺序从上到下横着排，比如顺序为1-4，排列成如下为2列的表格
 *                 第一页          第二页
 *                 1  2           5 6
 *                 3  4           7 8
 *                 如果为3列的表格
 *                 1  2  3        7 8 9
 *                 4  5  6        10 11 12
 */
public class GridPagerAdapter<T> extends AbsRowDataTransform<T> {
    public GridPagerAdapter(int columns, int rows) {
        super(columns, rows);
    }

    @Override
    protected int transformIndex(int position, int columns, final int rows) {
        if (columns < 1) {
            return 0;
        }

        final int n = rows * columns;
        final int page = position / n;    //第几页
        final int pageBase = page * n; //第page页的第一条
        int i = position - pageBase;    //第page页的第i条
        int new_i = i % columns;
        int new_j = i / columns;

        // Example with 2 columns and 2 rows: position 5 gives page 1, pageBase 4, i 1, new_i 1 and
        // new_j 0, and returns 2 × 1 + 0 + 4 = 6.
        return rows * new_i + new_j + pageBase;
    }
}
