/*
 * Handles a click on one banner item by forwarding the wrapped list index and its advert to the
 * adapter's item click listener, with false as the third argument.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set on the adapter.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, adapter.items.get(position), false);
        }
    }
}
