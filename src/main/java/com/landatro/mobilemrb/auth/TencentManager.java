/*
 * Lazily creates one shared Tencent SDK instance on the first getTencent call, then returns that
 * instance on every later call.
 */
package com.landatro.mobilemrb.auth;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class TencentManager {

    public static Tencent tencent;

    public static Tencent getTencent(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", context);
        }
        return tencent;
    }

}
