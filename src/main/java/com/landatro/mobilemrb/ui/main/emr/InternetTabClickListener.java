/*
 * Switches the flipper at index 1 to its internet-EMR child. It hides the placeholder, the tab
 * strip and the filter, and saves viewport 2 under "EmrViewport". It then gives the InternetLayout
 * the presenter, the user id and the first patient, and refreshes it.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;
import android.widget.ViewFlipper;

import com.landatro.mobilemrb.ui.main.emr.internet.InternetLayout;
import com.zhuxing.baseframe.utils.SPUtils;

class InternetTabClickListener implements View.OnClickListener {

  final EmrFragment fragment;

  InternetTabClickListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ViewFlipper flipper = fragment.getFlipper(1);
    // If there is no flipper at that index, the click does nothing and no view state changes.
    if (flipper == null) return;
    fragment.setPlaceholderVisible(false);
    fragment.layout_tab.setVisibility(View.GONE);
    fragment.mTvFilter.setVisibility(View.INVISIBLE);

    SPUtils.getInstance().put("EmrViewport", 2);
    flipper.setDisplayedChild(2);

    // This cast requires child 2 of the flipper to be an InternetLayout; any other class throws
    // ClassCastException.
    InternetLayout layout = (InternetLayout) flipper.getCurrentView();
    layout.setPresenterEmr(fragment.presenter, fragment.getCurrentUser().getUserId(), fragment.getPatient(0));
    layout.refresh();
  }

}
