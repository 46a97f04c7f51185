/*
 * Retries the current viewport. It hides the placeholder, resets the fragment's filter parameters,
 * then applies them to that viewport's layout and refreshes it.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;

class TabRefreshClickListener implements View.OnClickListener {

  final EmrFragment fragment;

  TabRefreshClickListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.setPlaceholderVisible(false);
    BaseBusinessLayout layout = fragment.getPageLayout(fragment.getViewportIndex());
    // The reset runs before applyFilter, so the layout gets the cleared values. If there is no
    // layout, only the reset takes effect.
    fragment.resetFilterParams();

    if (layout != null) {
      layout.applyFilter(fragment.filterParams);
      layout.refresh();
    }
  }

}
