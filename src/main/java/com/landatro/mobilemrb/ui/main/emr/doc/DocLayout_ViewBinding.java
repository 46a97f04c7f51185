/*
 * Binds DocLayout's refresh layout and list to their views by id, and clears them again in unbind.
 */
package com.landatro.mobilemrb.ui.main.emr.doc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class DocLayout_ViewBinding implements Unbinder {
  private DocLayout target;

  public DocLayout_ViewBinding(DocLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mSrlDoc = Utils.findRequiredViewAsType(source, R.id.srl_doc, "field 'mSrlDoc'", SwipeRefreshLayout.class);
    target.mRcvDoc = Utils.findRequiredViewAsType(source, R.id.rcv_doc, "field 'mRcvDoc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocLayout target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlDoc = null;
    target.mRcvDoc = null;
  }
}
