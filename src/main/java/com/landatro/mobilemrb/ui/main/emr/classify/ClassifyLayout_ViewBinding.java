/*
 * Binds the swipe layout and the two lists of a ClassifyLayout by resource id from a source view,
 * and nulls them in unbind. The constructor must run first, and unbind works only once per
 * binding; a second call throws because the target is already null.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class ClassifyLayout_ViewBinding implements Unbinder {
    /**
     * Holds the bound layout until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private ClassifyLayout target;

    public ClassifyLayout_ViewBinding(ClassifyLayout layout, View source) {
        this.target = layout;
        // Each lookup fails with a message naming the field if the id is absent or the view has
        // another class.
        layout.mSrlClassify = Utils.findRequiredViewAsType(source, R.id.srl_classify, "field 'mSrlClassify'",
                SwipeRefreshLayout.class);
        layout.mRcvClassify = Utils.findRequiredViewAsType(source, R.id.rcv_classify, "field 'mRcvClassify'",
                RecyclerView.class);
        layout.mRcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRcvDetail'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassifyLayout layout = this.target;
        if (layout == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            layout.mSrlClassify = null;
            layout.mRcvClassify = null;
            layout.mRcvDetail = null;
        }
    }
}
