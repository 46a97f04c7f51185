// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): BleGattService, one
// service of a connected device's GATT profile.
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattService {
    private final UUID uuid;

    public BleGattService(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
