/*
 * Binds ShareAppActivity's views by id and attaches a click listener to each of the five clickable
 * views, and every listener calls onViewClicked. The constructor fills the activity's fields and
 * keeps each clickable view in its own field, so unbind can later null the activity fields and
 * remove the listeners. unbind works once, and a second call throws.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null marks the binding as cleared.
   */
  private ShareAppActivity target;

  /**
   * There is one such field per clickable view, kept so that unbind can remove its listener.
   */
  private View view813;

  private View view806;

  private View view808;

  private View view807;

  private View view805;

  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and cast helpers throw if the id is missing from the layout or the view has
    // the wrong type, and the quoted text names the field in the error.
    target.mTvShareApp = Utils.findRequiredViewAsType(source, R.id.tv_share_app, "field 'mTvShareApp'", TextView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // The same local view is found once, cast into the activity field, stored for unbind, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view813 = view;
    // Each listener receives this binding and the activity, and all five call the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new BackClickListener(this, target));
    target.mIvAppShare = Utils.findRequiredViewAsType(source, R.id.iv_appShare, "field 'mIvAppShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_appShareWeChat, "field 'tv_appShareWeChat' and method 'onViewClicked'");
    target.tv_appShareWeChat = Utils.castView(view, R.id.tv_appShareWeChat, "field 'tv_appShareWeChat'", TextView.class);
    view806 = view;
    view.setOnClickListener(new WeChatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_appShareCircle, "field 'tv_appShareCircle' and method 'onViewClicked'");
    target.tv_appShareCircle = Utils.castView(view, R.id.tv_appShareCircle, "field 'tv_appShareCircle'", TextView.class);
    view808 = view;
    view.setOnClickListener(new CircleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_appShareQQ1, "field 'tv_appShareQQ1' and method 'onViewClicked'");
    target.tv_appShareQQ1 = Utils.castView(view, R.id.tv_appShareQQ1, "field 'tv_appShareQQ1'", TextView.class);
    view807 = view;
    view.setOnClickListener(new QQ1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_appShareQQ, "field 'tv_appShareQQ' and method 'onViewClicked'");
    target.tv_appShareQQ = Utils.castView(view, R.id.tv_appShareQQ, "field 'tv_appShareQQ'", TextView.class);
    view805 = view;
    view.setOnClickListener(new QQClickListener(this, target));
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views.
    target.mTvShareApp = null;
    target.mStatusBar = null;
    target.mIvBack = null;
    target.mIvAppShare = null;
    target.tv_appShareWeChat = null;
    target.tv_appShareCircle = null;
    target.tv_appShareQQ1 = null;
    target.tv_appShareQQ = null;

    // The listeners hold the activity, so removing them lets a view that outlives the activity
    // release it.
    view813.setOnClickListener(null);
    view813 = null;
    view806.setOnClickListener(null);
    view806 = null;
    view808.setOnClickListener(null);
    view808 = null;
    view807.setOnClickListener(null);
    view807 = null;
    view805.setOnClickListener(null);
    view805 = null;
  }
}
