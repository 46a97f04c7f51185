/*
 * Popup menu action that closes the popup and puts the news fragment into edit mode, showing the
 * delete bar and selection.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.view.View;

class DeleteModeClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    DeleteModeClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        fragment.setEditMode(true);
    }
}
