package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import android.view.View;

import b.d.a.a.a.g;

/**
 * Relays a click from a nested detail list to the date adapter's listener. The click is dropped
 * while that listener is unset.
 */
class ClassifyDateDetailForwarder implements g.a_2 {
    final ClassifyDateAdapter dateAdapter;

    ClassifyDateDetailForwarder(ClassifyDateAdapter adapter) {
        this.dateAdapter = adapter;
    }

    @Override
    public void a(g adapter, View view, int position) {
        if(dateAdapter.listener != null) {
            dateAdapter.listener.onDateDetailClick(adapter,view,position);
        }
    }
}
