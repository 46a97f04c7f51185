// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): BluetoothLog, its log.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {
    public static void e(Throwable e) {
        Log.e("BluetoothKit", "", e);
    }
}
