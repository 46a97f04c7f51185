// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): BluetoothSearchHelper,
// runs one search at a time on the LE scanner for the time its request gives.
package com.inuker.bluetooth.library.search;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.search.le.BluetoothLESearcher;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class BluetoothSearchHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothSearcher le = BluetoothLESearcher.getInstance();
    private final Runnable timeUp = () -> le.stopScanBluetooth();

    public void startSearch(SearchRequest request, SearchResponse response) {
        stopSearch();
        le.startScanBluetooth(response);
        handler.postDelayed(timeUp, request.getDuration());
    }

    public void stopSearch() {
        handler.removeCallbacks(timeUp);
        le.cancelScanBluetooth();
    }
}
