/*
 * Reduces the latest states of the four visit-type boxes to one flag that is true when any of them
 * is checked, for the visit-type unlimited box.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import io.reactivex.functions.Function4;

class VisitTypeCombiner implements Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {

    final FilterFragment fragment;

    VisitTypeCombiner(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean apply(Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3, Boolean aBoolean4) throws Exception {
        return aBoolean || aBoolean2 || aBoolean3 || aBoolean4;
    }
}
