/*
 * Click handler for one adapter row: it captures the position at bind time and, only when a
 * listener is registered, marks that row as selected before passing its item with fromCollect set
 * to false.
 */
package com.landatro.mobilemrb.base;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final int position;
    final BaseRecyclerAdapter adapter;

    ItemClickListener(BaseRecyclerAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.setSelectedPosition(position);
            adapter.itemClickListener.onItemClick(position, adapter.items.get(position),false);
        }
    }
}
