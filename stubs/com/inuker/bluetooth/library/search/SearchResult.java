// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): SearchResult, one device
// heard in a scan. Two results are equal when they name the same device address, so the
// advertisements of one device count as one.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** The advertised name; null when the device advertises none. */
    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in.readParcelable(BluetoothDevice.class.getClassLoader()), in.readInt(), in.createByteArray());
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
