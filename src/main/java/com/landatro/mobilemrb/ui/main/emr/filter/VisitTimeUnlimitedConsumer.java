/*
 * Sets the visit-time unlimited box to the inverse of the combined flag, so it is checked exactly
 * when no time box is checked.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import io.reactivex.functions.Consumer;

class VisitTimeUnlimitedConsumer implements Consumer<Boolean> {

    final FilterFragment fragment;

    VisitTimeUnlimitedConsumer(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        fragment.mCbVisitTimeUnlimited.setChecked(!aBoolean);
    }
}
