// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): BluetoothSearcher, the
// base of the radio's scanners (the LE one is the project's BluetoothLESearcher). It holds the
// running scan's response and reports its events on the main thread.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.search.response.SearchResponse;

public class BluetoothSearcher {
    protected BluetoothAdapter mBluetoothAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchResponse response;

    public void startScanBluetooth(SearchResponse response) {
        this.response = response;
        response.onSearchStarted();
    }

    /** The scan ran its time. */
    public void stopScanBluetooth() {
        SearchResponse last = response;
        response = null;
        if (last != null) {
            last.onSearchStopped();
        }
    }

    /** The scan was stopped before its time. */
    protected void cancelScanBluetooth() {
        SearchResponse last = response;
        response = null;
        if (last != null) {
            last.onSearchCanceled();
        }
    }

    /** Called from the radio's thread for each device heard. */
    protected void notifyDeviceFounded(SearchResult device) {
        Runnable found = () -> {
            if (response != null) {
                response.onDeviceFounded(device);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            found.run();
        } else {
            handler.post(found);
        }
    }
}
