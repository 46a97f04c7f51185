/*
 * Exposes the id of the Dialog style that CustomDialog also uses.
 */
package com.landatro.mobilemrb.ids;

import com.belrirel.fsyy.R;

/**
 * 样式 id
 */
public final class StyleIds {
    public static final int Dialog = R.style.Dialog;
}
