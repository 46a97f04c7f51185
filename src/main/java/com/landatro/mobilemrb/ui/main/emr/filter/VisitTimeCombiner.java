/*
 * Reduces the latest states of the six visit-time boxes, the five year boxes and the older box, to
 * one flag that is true when any of them is checked; FilterFragment inverts this flag for the time
 * group's unlimited box.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import io.reactivex.functions.Function6;

class VisitTimeCombiner implements
        Function6<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> {

    final FilterFragment fragment;

    VisitTimeCombiner(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean apply(Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3, Boolean aBoolean4,
                         Boolean aBoolean5, Boolean aBoolean6) throws Exception {
        return aBoolean || aBoolean2 || aBoolean3 || aBoolean4 || aBoolean5 || aBoolean6;
    }
}
