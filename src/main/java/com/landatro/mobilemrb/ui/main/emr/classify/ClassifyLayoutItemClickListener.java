/*
 * Relays a click on a date detail row from a ClassifyDateAdapter to the owning ClassifyLayout. It
 * passes the Context stored at construction along with the clicked inner adapter and the position;
 * the clicked view itself is dropped.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.ui.main.emr.classify.adapter.ClassifyDateAdapter;

class ClassifyLayoutItemClickListener implements ClassifyDateAdapter.OnDateDetailClickListener {
    final ClassifyLayout layout;
    final Context context;

    ClassifyLayoutItemClickListener(ClassifyLayout source, Context cx) {
        this.layout = source;
        this.context = cx;
    }

    @Override
    public void onDateDetailClick(BaseQuickAdapter adapter, View view, int position) {
        layout.onDetailItemClick(context, adapter, position);
    }
}
