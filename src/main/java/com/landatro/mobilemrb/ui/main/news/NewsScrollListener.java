/*
 * Pages the message list. When a scroll comes to rest with the final row in view, it bumps the
 * fragment's page number and asks the fragment to load more messages. The cached visible positions
 * are refreshed on every scroll step and state change.
 */
package com.landatro.mobilemrb.ui.main.news;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：列表移动监听
 */

class NewsScrollListener extends RecyclerView.OnScrollListener {
    final NewsFragment fragment;
    final LinearLayoutManager layoutManager;
    int lastVisiblePosition, firstVisiblePosition;

    NewsScrollListener(NewsFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // Example: with 20 rows and last visible position 19, 19 + 1 == 20, so the next page
        // loads. This fires again each time the list settles at the bottom.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                layoutManager.getItemCount() > 0 &&
                lastVisiblePosition + 1 == layoutManager.getItemCount()) {
            fragment.pageNum += 1;
            fragment.loadMessages();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
    }
}
