package com.zhuxing.baseframe.utils.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * The fingerprint reader, when it can be used.
 */
public final class FingerprintHelper {

    private FingerprintHelper() {
    }

    /** The fingerprint manager, or null when the phone has no reader or no fingerprint enrolled. */
    public static FingerprintManagerCompat getInstance(Context context) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints() ? manager : null;
    }
}
