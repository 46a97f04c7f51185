/*
 * Binds ShareManageActivity's status bar and swipe-refresh layout by id, and clears them in
 * unbind, which throws on a second call. No click listeners are attached here, and the list and
 * the empty text are looked up in initView.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class ShareManageActivity_ViewBinding implements Unbinder {
  private ShareManageActivity target;

  public ShareManageActivity_ViewBinding(ShareManageActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mSrfHome = Utils.findRequiredViewAsType(source, R.id.srf_home, "field 'mSrfHome'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mSrfHome = null;
  }
}
