// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): SearchRequest, how long
// one BluetoothClient.search scans for BLE devices.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothLeDevice(int duration) {
            this.duration = duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
