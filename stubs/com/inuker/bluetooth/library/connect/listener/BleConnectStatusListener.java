// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): told when a device gets
// connected (Constants.STATUS_CONNECTED) or drops (Constants.STATUS_DISCONNECTED).
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
