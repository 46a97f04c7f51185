/*
 * Another debounced handler, identical in behaviour. It keeps the view binding and the fragment,
 * and passes the clicked view to NewsFragment.onViewClicked for id-based dispatch.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsClickListener2
        extends DebouncingOnClickListener {
    final NewsFragment_ViewBinding binding;
    final NewsFragment fragment;

    NewsClickListener2(NewsFragment_ViewBinding newsFragment_ViewBinding, NewsFragment newsFragment) {
        this.binding = newsFragment_ViewBinding;
        this.fragment = newsFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
