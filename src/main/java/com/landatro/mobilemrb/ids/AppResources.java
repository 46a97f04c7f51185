/*
 * Exposes the mipmap id ic_launcher_yyel from the app's R class.
 */
package com.landatro.mobilemrb.ids;

import com.belrirel.fsyy.R;

/**
 * 应用图标
 */
public final class AppResources {
    public static final int ic_launcher_yyel = R.mipmap.ic_launcher_yyel;
}
