// Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served): BluetoothClient, the one
// entry to the radio. It scans through the LE searcher and talks to each device over
// android.bluetooth's GATT client: connect and discover services, switch notifications or
// indications on and off (the 0x2902 descriptor), write characteristics, and hand on each value
// the device sends. Every answer is given on the main thread.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.BluetoothSearchHelper;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one BluetoothGatt per device address and pairs each asynchronous GATT callback with the
 * caller's response through maps keyed by the address, or by the address plus the characteristic
 * UUID. connect is answered only after service discovery ends. A failure or drop first closes the
 * GATT and discards that device's pending responses without answering them. onMain moves every
 * callback result onto the main thread.
 */
public class BluetoothClient {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothSearchHelper searcher = new BluetoothSearchHelper();
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleConnectResponse> connecting = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    /** Keyed by mac + characteristic. */
    private final Map<String, BleNotifyResponse> notifying = new HashMap<>();
    private final Map<String, BleUnnotifyResponse> pendingDescriptorWrites = new HashMap<>();
    private final Map<String, BleWriteResponse> pendingWrites = new HashMap<>();

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void search(SearchRequest request, SearchResponse response) {
        searcher.startSearch(request, response);
    }

    public void stopSearch() {
        searcher.stopSearch();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            statusListeners.put(mac, list = new ArrayList<>());
        }
        list.add(listener);
    }

    public void connect(String mac, BleConnectResponse response) {
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled() || gatts.containsKey(mac)) {
            response.onResponse(Constants.REQUEST_FAILED, null);
            return;
        }
        connecting.put(mac, response);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        gatts.put(mac, device.connectGatt(context, false, new GattCallback(mac)));
    }

    public void disconnect(String mac) {
        BluetoothGatt gatt = gatts.get(mac);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        subscribe(mac, service, character, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, response);
    }

    public void indicate(String mac, UUID service, UUID character, BleNotifyResponse response) {
        subscribe(mac, service, character, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, response);
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        notifying.remove(mac + character);
        BluetoothGattCharacteristic c = find(mac, service, character);
        if (c == null || !gatts.get(mac).setCharacteristicNotification(c, false)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        writeDescriptor(mac, c, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, response);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BluetoothGattCharacteristic c = find(mac, service, character);
        if (c == null) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        c.setValue(value);
        pendingWrites.put(mac + character, response);
        // Nothing is queued here. While another GATT operation on the same connection is
        // outstanding, Android refuses this one and writeCharacteristic returns false, so the
        // caller gets REQUEST_FAILED.
        if (!gatts.get(mac).writeCharacteristic(c)) {
            pendingWrites.remove(mac + character);
            response.onResponse(Constants.REQUEST_FAILED);
        }
    }

    private void subscribe(String mac, UUID service, UUID character, byte[] mode, BleNotifyResponse response) {
        BluetoothGattCharacteristic c = find(mac, service, character);
        if (c == null || !gatts.get(mac).setCharacteristicNotification(c, true)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        notifying.put(mac + character, response);
        writeDescriptor(mac, c, mode, response::onResponse);
    }

    private void writeDescriptor(String mac, BluetoothGattCharacteristic c, byte[] value, BleUnnotifyResponse response) {
        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
        pendingDescriptorWrites.put(mac + c.getUuid(), response);
        if (descriptor == null || !descriptor.setValue(value) || !gatts.get(mac).writeDescriptor(descriptor)) {
            pendingDescriptorWrites.remove(mac + c.getUuid());
            response.onResponse(Constants.REQUEST_FAILED);
        }
    }

    private BluetoothGattCharacteristic find(String mac, UUID service, UUID character) {
        BluetoothGatt gatt = gatts.get(mac);
        BluetoothGattService s = gatt == null ? null : gatt.getService(service);
        return s == null ? null : s.getCharacteristic(character);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private void reportStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(list)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    private class GattCallback extends BluetoothGattCallback {
        private final String mac;

        GattCallback(String mac) {
            this.mac = mac;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            onMain(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    gatts.put(mac, gatt);
                    if (gatt.discoverServices()) {
                        return;
                    }
                }
                gatt.close();
                gatts.remove(mac);
                notifying.keySet().removeIf(key -> key.startsWith(mac));
                pendingDescriptorWrites.keySet().removeIf(key -> key.startsWith(mac));
                pendingWrites.keySet().removeIf(key -> key.startsWith(mac));
                BleConnectResponse response = connecting.remove(mac);
                if (response != null) {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                } else {
                    reportStatus(mac, Constants.STATUS_DISCONNECTED);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onMain(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    gatt.disconnect();
                    return;
                }
                BleConnectResponse response = connecting.remove(mac);
                List<BleGattService> services = new ArrayList<>();
                for (BluetoothGattService service : gatt.getServices()) {
                    services.add(new BleGattService(service.getUuid()));
                }
                if (response != null) {
                    response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(services));
                }
                reportStatus(mac, Constants.STATUS_CONNECTED);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onMain(() -> {
                BleUnnotifyResponse response = pendingDescriptorWrites.remove(mac + descriptor.getCharacteristic().getUuid());
                if (response != null) {
                    response.onResponse(status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onMain(() -> {
                BleWriteResponse response = pendingWrites.remove(mac + characteristic.getUuid());
                if (response != null) {
                    response.onResponse(status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The value is copied on the binder thread before posting, because the characteristic
            // object is reused and a later notification could overwrite its value before the main
            // thread runs.
            byte[] value = characteristic.getValue().clone();
            onMain(() -> {
                BleNotifyResponse response = notifying.get(mac + characteristic.getUuid());
                if (response != null) {
                    response.onNotify(characteristic.getService().getUuid(), characteristic.getUuid(), value);
                }
            });
        }
    }
}
