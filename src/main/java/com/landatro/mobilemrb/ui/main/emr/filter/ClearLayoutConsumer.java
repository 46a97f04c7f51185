/*
 * Reacts to an unlimited box's checked state by asking FilterFragment.clearChecks to untick the
 * other boxes in that box's group layout.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.functions.Consumer;

class ClearLayoutConsumer implements Consumer<Boolean> {

    final FilterFragment fragment;
    final FlexboxLayout layout;

    ClearLayoutConsumer(FilterFragment fragment, FlexboxLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // Unchecking the unlimited box does nothing, so the specific boxes keep whatever state
        // they had.
        if (aBoolean) {
            fragment.clearChecks(layout);
        }
    }
}
