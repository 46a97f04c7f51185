/*
 * Relays a detail click from a ClassifyDateAdapterV2 to the owning ClassifyLayoutForSingle. It
 * passes the Context given at construction together with the inner adapter and the clicked
 * position, and ignores the clicked view.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.ui.main.emr.classify.adapter.ClassifyDateAdapterV2;

class ClassifySingleItemClickListener implements ClassifyDateAdapterV2.OnDetailClickListener {
    final ClassifyLayoutForSingle single;

    final Context context;

    ClassifySingleItemClickListener(ClassifyLayoutForSingle source, Context cx) {
        this.single = source;
        this.context = cx;
    }

    @Override
    public void onDetailClick(BaseQuickAdapter adapter, View view, int position) {
        single.onDetailItemClick(context, adapter, position);
    }
}
