/*
 * When the viewport radio choice changes, it takes the flipper of the current patient tab. It
 * shows the document layout (child 0) or the classify layout (child 1) and saves that index under
 * "EmrViewport". Both layouts get the fragment's filter parameters, and the classify layout also
 * gets the presenter, the user id and the current tab's patient. Either layout is then passed to
 * refreshLayoutIfNeeded.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.landatro.mobilemrb.ui.main.emr.classify.ClassifyLayout;
import com.landatro.mobilemrb.ui.main.emr.doc.DocLayout;
import com.zhuxing.baseframe.utils.SPUtils;

class ViewportCheckedListener implements RadioGroup.OnCheckedChangeListener {

  final EmrFragment fragment;

  ViewportCheckedListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {

    // checkedId is not read; the branch below is chosen by fragment.isDocViewport().
    ViewFlipper flipper = fragment.getFlipper(fragment.getCurrentTabPosition());
    if (flipper == null) return;
    if (fragment.isDocViewport()) {

      SPUtils.getInstance().put("EmrViewport", 0);
      flipper.setDisplayedChild(0);

      // The casts require child 0 to be a DocLayout and child 1 a ClassifyLayout; any other class
      // throws ClassCastException.
      DocLayout layout = (DocLayout) flipper.getCurrentView();
      layout.setFilterParams(fragment.filterParams);
      fragment.refreshLayoutIfNeeded(layout);

    } else {
      SPUtils.getInstance().put("EmrViewport", 1);
      flipper.setDisplayedChild(1);

      ClassifyLayout layout = (ClassifyLayout) flipper.getCurrentView();
      layout.setPresenterEmr(fragment.presenter, fragment.getCurrentUser().getUserId(), fragment.getPatient(fragment.getCurrentTabPosition()));
      layout.setFilterParams(fragment.filterParams);
      fragment.refreshLayoutIfNeeded(layout);
    }
  }

}
