/*
 * Runs a Bluetooth LE scan through the platform's older startLeScan and stopLeScan calls and turns
 * each advertisement into a SearchResult passed to the base class. A single lazily created
 * instance (holder idiom) keeps one callback object, so stopping removes the same callback that
 * starting registered.
 */
package com.inuker.bluetooth.library.search.le;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;

import com.inuker.bluetooth.library.search.BluetoothSearcher;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

public class BluetoothLESearcher extends BluetoothSearcher {

    private final BluetoothAdapter.LeScanCallback c = (device, rssi, scanRecord) ->
            notifyDeviceFounded(new SearchResult(device, rssi, scanRecord));

    public static BluetoothLESearcher getInstance() {
        return a_2.a;
    }

    // 单例持有者
    private static class a_2 {
        private static BluetoothLESearcher a = new BluetoothLESearcher();
    }

    @TargetApi(18)
    @Override
    public void stopScanBluetooth() {
        try {
            // A failure to stop is logged and swallowed, so the base class still finishes its own
            // stop handling.
            mBluetoothAdapter.stopLeScan(c);
        } catch (Exception e) {
            BluetoothLog.e(e);
        }

        super.stopScanBluetooth();
    }

    private BluetoothLESearcher() {
        mBluetoothAdapter = BluetoothUtils.getBluetoothAdapter();
    }

    @TargetApi(18)
    @Override
    public void startScanBluetooth(SearchResponse request) {
        // The base setup runs before the radio starts delivering results to c.
        super.startScanBluetooth(request);

        mBluetoothAdapter.startLeScan(c);
    }

    @TargetApi(18)
    @Override
    protected void cancelScanBluetooth() {
        mBluetoothAdapter.stopLeScan(c);

        super.cancelScanBluetooth();
    }
}
