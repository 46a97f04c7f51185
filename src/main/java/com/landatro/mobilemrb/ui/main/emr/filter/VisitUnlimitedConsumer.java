/*
 * Sets the visit-type unlimited box to the inverse of the combined flag, so it is checked exactly
 * when no type box is checked.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import io.reactivex.functions.Consumer;

class VisitUnlimitedConsumer implements Consumer<Boolean> {

    final FilterFragment fragment;

    VisitUnlimitedConsumer(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        fragment.mCbVisitUnlimited.setChecked(!aBoolean);
    }
}
