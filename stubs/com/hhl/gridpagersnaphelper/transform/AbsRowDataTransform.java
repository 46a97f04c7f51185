// Stand-in for GridPagerSnapHelper's com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform (not
// served): the page grid (the two sizes given) and the mapping, written by the app, from a slot of
// a horizontal grid page to the index of the data item shown there.
package com.hhl.gridpagersnaphelper.transform;

public abstract class AbsRowDataTransform<T> {
    private final int row;
    private final int column;

    public AbsRowDataTransform(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /** The data index shown at adapter position `position`. */
    protected abstract int transformIndex(int position, int row, int column);

    /** transformIndex with this grid's sizes. */
    public int transform(int position) {
        return transformIndex(position, row, column);
    }
}
