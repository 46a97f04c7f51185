/*
 * Relays an item tap from an inner detail list of a ClassifyDateAdapter to that adapter's
 * OnDateDetailClickListener. The listener is checked at tap time, and the tap is dropped while it
 * is null.
 */
package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ClassifyDateDetailForwarder implements BaseQuickAdapter.OnItemClickListener {
    final ClassifyDateAdapter dateAdapter;

    ClassifyDateDetailForwarder(ClassifyDateAdapter adapter) {
        this.dateAdapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(dateAdapter.listener != null) {
            dateAdapter.listener.onDateDetailClick(adapter,view,position);
        }
    }
}
