/*
 * Popup menu action that closes the popup, then marks every loaded message as read, both locally
 * and on the server.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.view.View;

class MarkReadClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    MarkReadClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        fragment.markAllAsRead();
    }
}
