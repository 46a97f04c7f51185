/*
 * Keeps the record-source unlimited box the inverse of the combined flag, so it is checked exactly
 * when neither source box is checked.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import io.reactivex.functions.Consumer;

class EmrUnlimitedConsumer implements Consumer<Boolean> {

    final FilterFragment fragment;

    EmrUnlimitedConsumer(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        fragment.mCbEmrUnlimited.setChecked(!aBoolean);
    }
}
