/*
 * Key handler installed by AppUtils.setupPopupWindow. The key action is not checked, so the first
 * Back or Menu event dismisses the popup and is consumed, and the following event finds it hidden
 * and returns false.
 */
package com.landatro.mociremrb.format;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/** Dismisses the popup window on the back or menu key. */
final class PopupDismissListener implements View.OnKeyListener {
  final PopupWindow popupWindow;

  PopupDismissListener(PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {

    if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
      popupWindow.dismiss();
      return true;
    }

    if (keyCode == KeyEvent.KEYCODE_MENU && popupWindow.isShowing()) {
      popupWindow.dismiss();
      return true;
    }
    return false;
  }
}
