// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): the answer to
// BluetoothClient.unnotify.
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {
    void onResponse(int code);
}
