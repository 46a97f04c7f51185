/*
 * Simulates a BLE health meter on Robolectric's shadow adapter. The constructor builds a GATT
 * service with a write and a notify characteristic and installs a connection interceptor. When the
 * app connects, the meter takes the GATT, offers the service, allows notifications, and wraps the
 * app's callback in a Recorder. Tests call advertise first; acceptConnection, send and walkAway
 * dereference gatt, which is null until the app connects. switchOn and all four of these instance
 * actions drain the main looper, so the app's posted work has run before the test asserts.
 */
package com.inuker.bluetooth.library.search;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.zhu29.bledemo.util.HexUtil;
import com.inuker.bluetooth.library.search.le.BluetoothLESearcher;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A health meter for the tests, on Robolectric's Bluetooth radio: it advertises its name, takes
 * the app's connection with one service (a write and a notify characteristic), keeps the frames
 * the app writes and sends the frames a test gives.
 */
public class Meter {
    public final String name;
    public final String mac;
    /** Every frame the app wrote, as upper-case hex. */
    public final List<String> written = new ArrayList<>();
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    /**
     * Set by the interceptor and never cleared, so isConnecting stays true after a disconnect.
     */
    private BluetoothGatt gatt;

    /** Switches this test's radio on or off and points the LE scanner at it. */
    public static BluetoothAdapter radio(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(on);
        // The searcher is a singleton, so this assignment holds for every screen that uses it
        // during the test.
        BluetoothLESearcher.getInstance().mBluetoothAdapter = adapter;
        return adapter;
    }

    /** The user switches the radio on: the system says so to the app. */
    public static void switchOn(Context context) {
        // Unlike radio, this also broadcasts STATE_ON and drains the looper, so receivers react
        // before the call returns.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Meter(String name, String mac, String serviceUuid, String writeUuid, String notifyUuid) {
        this.name = name;
        this.mac = mac;
        // The device is looked up by address on the shadow adapter and given the name that scans
        // will see; a null name leaves it unnamed.
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        service = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(writeUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.fromString(notifyUuid),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // The standard client characteristic configuration descriptor, 0x2902, through which
        // notifications are switched on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // Runs when the app connects to this device. The Recorder replaces the app's callback, so
        // every write passes through written first.
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            ShadowBluetoothGatt shadow = shadowOf(newGatt);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            // The app's callback is read before the Recorder is set, and the Recorder forwards
            // each event to it.
            shadow.setGattCallback(new Recorder(shadow.getGattCallback()));
        });
    }

    /** Heard once by every scan running now. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            // Each registered LE scan callback hears the device at an RSSI of -60 with empty
            // record bytes, so the app can go only by the device's name and address.
            callback.onLeScan(device, -60, new byte[0]);
        }
        idle();
    }

    public boolean isConnecting() {
        // True from the moment the app opens a GATT, before any connection is reported.
        return gatt != null;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    public void acceptConnection() {
        // Reports the link as up to the app's callback; whatever the app does next, such as its
        // first write, runs during the idle.
        shadowOf(gatt).notifyConnection(mac);
        idle();
    }

    public void send(String hex) {
        // The hex becomes the notify characteristic's value, and the app's callback is told it
        // changed, as a notification would do.
        notify.setValue(HexUtil.hexToBytes(hex));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    public void walkAway() {
        // Reports the device as gone, from the device's side.
        shadowOf(gatt).notifyDisconnection(mac);
        idle();
    }

    /** Keeps each frame the app writes, then answers the app as the radio does. */
    private class Recorder extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Recorder(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The whole value is stored as upper-case hex, for example bytes 5A 0A 00 become
            // "5A0A00", and it is recorded before the app hears of the write, so the list keeps
            // the order of the writes.
            written.add(HexUtil.bytesToHex(characteristic.getValue(), characteristic.getValue().length));
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(gatt, characteristic);
        }
    }
}
