/*
 * Opens ShareManageActivity with an explicit intent built from the fragment's context. The
 * activity is started through the fragment itself, not through the context.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Intent;
import android.view.View;

import com.landatro.mobilemrb.ui.main.mine.share.ShareManageActivity;

class ShareManageClickListener implements View.OnClickListener {

  final EmrFragment fragment;

  ShareManageClickListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.getContext(), ShareManageActivity.class);
    fragment.startActivity(intent);
  }

}
