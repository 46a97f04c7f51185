/*
 * Switches the news fragment into edit mode on a long press; the press carries no message.
 */
package com.landatro.mobilemrb.ui.main.news;

class MessageLongClickHandler implements MessageAdapter.OnLongClickListener {
    final NewsFragment fragment;
    MessageLongClickHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLongClick() {
        fragment.setEditMode(true);
    }
}
