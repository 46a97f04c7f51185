/*
 * Gets a flavor color from the facade based on the item count, then has the fragment set up its
 * business grid with the items, that color and 4.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mobilemrb.common.business.BusinessFacade;

import java.util.List;

class RandomPickRunnable implements Runnable {

    final HomeFragment fragment;
    final List items;

    RandomPickRunnable(HomeFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        int randomFlavorColor = BusinessFacade.getInstance().getFlavorColor(items.size());
        fragment.setupBusinessGrid(items, randomFlavorColor, 4);
    }

}
