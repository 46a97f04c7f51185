/*
 * Relays an item tap from an inner detail list of a ClassifyDateAdapterV2 to that adapter's
 * OnDetailClickListener. The listener is read at tap time, and nothing happens while none is set.
 */
package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ClassifyDateAdapterForwarder implements BaseQuickAdapter.OnItemClickListener {
    final ClassifyDateAdapterV2 adapter;

    ClassifyDateAdapterForwarder(ClassifyDateAdapterV2 adapterV2) {
        adapter = adapterV2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        if(adapter.listener != null) {
            adapter.listener.onDetailClick(clickedAdapter,
                    view,position);
        }
    }
}
