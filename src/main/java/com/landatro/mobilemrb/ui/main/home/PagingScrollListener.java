/*
 * Loads the next page of hospitals when the user stops scrolling at the bottom of the list. Both
 * scroll callbacks refresh the first and last visible positions from the layout manager. Only the
 * idle-state check acts on them, increasing the activity's pageNum and requesting that page.
 */
package com.landatro.mobilemrb.ui.main.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class PagingScrollListener extends RecyclerView.OnScrollListener
{
    final SelectHospitalActivity activity;
    //当前RecyclerView显示出来的最后一个的item的position
    int lastVisiblePosition;
    int firstVisiblePosition;
    //RecyclerView的布局管理器
    final LinearLayoutManager layoutManager;

    PagingScrollListener(SelectHospitalActivity activity, LinearLayoutManager layoutManager)
    {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    /**
     * 当RecyclerView滑动状态改变时调用
     *
     * @param recyclerView
     * @param newState     当前滑动状态
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        //当RecyclerView停止滑动时调用
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Needed because an empty list reports a last visible position of -1, and -1 + 1 would
            // equal the item count of 0.
            if (layoutManager.getItemCount() > 0) {
                // With 20 items loaded, a last visible position of 19 gives 19 + 1 == 20, so the
                // next page is requested; each idle stop at the bottom sends another request.
                if(lastVisiblePosition + 1 == layoutManager.getItemCount())
                {
                    //滑到底部，加载下一页
                    activity.pageNum += 1;
                    activity.requestHospitals();
                }
            }

        }

    }

    /**
     * 当RecyclerView滑动后调用
     *
     * @param recyclerView
     * @param dx           表示left position的改变量
     * @param dy           表示top posiotion 的改变量
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

    }
}
