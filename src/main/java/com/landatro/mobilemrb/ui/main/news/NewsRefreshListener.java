/*
 * Restarts the news list from the first page whenever the user pulls to refresh.
 */
package com.landatro.mobilemrb.ui.main.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsFragment fragment;
    NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        // The page number is reset before loadMessages runs, so the reload fetches page 1 rather
        // than continuing pagination.
        fragment.pageNum = 1;
        fragment.loadMessages();
    }
}
