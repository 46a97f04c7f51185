/*
 * Closes a popup window when a touch lands outside it, consuming that touch and passing every
 * other touch on.
 */
package com.landatro.mociremrb.format;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/** Dismisses the popup window on a touch outside its content. */
final class PopupTouchListener implements View.OnTouchListener {
  final PopupWindow popupWindow;

  PopupTouchListener(PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_OUTSIDE && popupWindow.isShowing()) {
      popupWindow.dismiss();
      return true;
    }
    return false;
  }
}
