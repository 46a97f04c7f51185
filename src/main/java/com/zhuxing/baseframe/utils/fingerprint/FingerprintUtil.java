package com.zhuxing.baseframe.utils.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Whether the phone can log in by fingerprint.
 */
public final class FingerprintUtil {

    private FingerprintUtil() {
    }

    /** Whether the phone has a fingerprint reader. */
    public static boolean isFingerprintSupported(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    /** The fingerprint manager, or null when no fingerprint can be checked. */
    public static FingerprintManagerCompat getFingerprintManager(Context context) {
        return FingerprintHelper.getInstance(context);
    }
}
