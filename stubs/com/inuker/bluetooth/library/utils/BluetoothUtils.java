// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): BluetoothUtils, the
// device's Bluetooth adapter (null where the device has none).
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {
    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }
}
