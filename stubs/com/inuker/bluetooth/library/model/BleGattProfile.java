// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): BleGattProfile, the
// services a connected device offers, as its GATT service discovery found them.
package com.inuker.bluetooth.library.model;

import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
