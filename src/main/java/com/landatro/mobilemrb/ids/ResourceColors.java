/*
 * Exposes two color resource ids from the app's R class as constants.
 */
package com.landatro.mobilemrb.ids;

import com.belrirel.fsyy.R;

/**
 * 颜色 id
 */
public final class ResourceColors {
    public static final int white = R.color.white;
    public static final int txt_home_dark = R.color.txt_home_dark;
}
