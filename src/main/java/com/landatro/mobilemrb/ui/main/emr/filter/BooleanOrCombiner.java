/*
 * Reduces the latest checked states of two boxes to one flag that is true when either is checked;
 * FilterFragment pairs it with the record-source unlimited box.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import io.reactivex.functions.BiFunction;

class BooleanOrCombiner implements BiFunction<Boolean,Boolean,Boolean> {

    final FilterFragment fragment;

    BooleanOrCombiner(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
        return aBoolean || aBoolean2;
    }
}
