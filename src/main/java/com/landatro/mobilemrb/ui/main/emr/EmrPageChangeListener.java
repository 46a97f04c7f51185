/*
 * Reacts only to page selection in the EMR ViewPager. When no patients are loaded, it just ends
 * the loading state. Otherwise it records the selected page as the current tab and shows it.
 */
package com.landatro.mobilemrb.ui.main.emr;

import androidx.viewpager.widget.ViewPager;

class EmrPageChangeListener implements ViewPager.OnPageChangeListener {

  final EmrFragment fragment;

  EmrPageChangeListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageSelected(int i) {
    // When the list is empty, currentTabIndex is left unchanged and the selected index is ignored.
    if (fragment.patients.size() == 0) {
      fragment.showLoadingComplete();
      return;
    }
    fragment.currentTabIndex = i;
    fragment.showCurrentTab();
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }
}
