// Stand-in for GridPagerSnapHelper's com.hhl.gridpagersnaphelper.GridPagerUtils (not served):
// reorders a list for a paged horizontal grid and fills the last page with empty (null) slots.
package com.hhl.gridpagersnaphelper;

import com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform;

import java.util.ArrayList;
import java.util.List;

public final class GridPagerUtils {
    private GridPagerUtils() {
    }

    public static <T> List<T> transformAndFillEmptyData(AbsRowDataTransform<T> transform, List<T> dataList) {
        List<T> result = new ArrayList<>();
        if (dataList == null || dataList.isEmpty()) return result;
        int pageSize = transform.getRow() * transform.getColumn();
        if (pageSize < 1) return new ArrayList<>(dataList);
        int pages = (dataList.size() + pageSize - 1) / pageSize;
        for (int position = 0; position < pages * pageSize; position++) {
            int index = transform.transform(position);
            result.add(index >= 0 && index < dataList.size() ? dataList.get(index) : null);
        }
        return result;
    }
}
