// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): the answer to
// BluetoothClient.write.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
