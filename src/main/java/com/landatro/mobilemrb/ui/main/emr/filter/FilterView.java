/*
 * Empty view contract that fills FilterFragment's BaseMvpFragment type parameter.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

public interface FilterView {

}
