/*
 * Wraps one shared BluetoothClient for all device screens: a screen calls init, then scans,
 * connects, subscribes to and writes characteristics by MAC address. Per MAC it remembers the
 * connect listener, so it can report drops, and the subscribed service and characteristic pair, so
 * stopNotify and release work without the caller repeating the UUIDs. Library results are turned
 * into the app's listener callbacks, and failures are passed on as result codes. The maps are
 * plain HashMaps with no locking, and client stays null until the first init.
 */
package com.example.zhu29.bledemo.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import app.res.listener.BleCompleteListener;
import app.res.listener.BleConnectListener;
import app.res.listener.BleDataListener;
import app.res.listener.BleSearchListener;
import app.res.listener.BleStateListener;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙管理：所有设备页面共用的一个BluetoothClient
 * <p>
 * The screens' listeners take BluetoothKit's events under these names (their logs tell the
 * meaning): search started -> onCancel, search canceled -> onStart, search stopped -> onFinish;
 * connect started -> onCancel, connected -> onComplete(code, profile, mac), connect failed ->
 * onStart, dropped -> onError(mac); notify on -> onStart, notify failed -> onProgress(code);
 * write done -> onStart, write failed -> onStateChanged(code).
 */
public class BluetoothManager {
    /**
     * Scan length handed to searchBluetoothLeDevice, in milliseconds: 10 s.
     */
    private static final int SCAN_MILLIS = 10000;
    private static BluetoothManager instance;

    private BluetoothClient client;
    private Context appContext;
    /**
     * Holds the screen from the latest init weakly, so the process-wide singleton does not keep a
     * closed screen alive; it starts empty, so the state listener reads null before any init.
     */
    private WeakReference<Context> screen = new WeakReference<>(null);
    /**
     * One listener per MAC; a later connect for the same MAC replaces it.
     */
    private final Map<String, BleConnectListener> connectListeners = new HashMap<>();
    /** mac -> the service and characteristic whose values it sends */
    private final Map<String, UUID[]> subscriptions = new HashMap<>();

    /**
     * One instance serves every registered MAC and looks the listener up when the event arrives,
     * so a replaced listener takes effect at once.
     */
    private final BleConnectStatusListener statusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            BleConnectListener listener = connectListeners.get(mac);
            // Only disconnects are reported, and only for a MAC that still has a listener.
            if (status == Constants.STATUS_DISCONNECTED && listener != null) {
                listener.onError(mac);
            }
        }
    };

    /**
     * Synchronized so two first calls at once still create a single instance.
     */
    public static synchronized BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
        }
        return instance;
    }

    /**
     * Each screen calls this with itself. A screen that is a BleCompleteListener gets onFinish
     * once the radio is switched on.
     */
    public void init(Context context) {
        screen = new WeakReference<>(context);
        // Rebuilds the client only when the application context differs, which in one process is
        // the first init; later screens only swap the weak screen reference. Clearing the maps
        // drops the listeners tied to the old client.
        if (appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            client = new BluetoothClient(appContext);
            connectListeners.clear();
            subscriptions.clear();
            // The screen is read when the radio state changes, so the most recently initialised
            // screen gets onFinish; a collected screen reads as null and is skipped.
            client.registerBluetoothStateListener(open -> {
                Context current = screen.get();
                if (open && current instanceof BleCompleteListener) {
                    ((BleCompleteListener) current).onFinish();
                }
            });
        }
    }

    /**
     * Asks the adapter directly, so this works even before init.
     */
    public boolean isSupported() {
        return BluetoothUtils.getBluetoothAdapter() != null;
    }

    public boolean isBluetoothEnabled() {
        // Needs init first; until then client is null.
        return client.isBluetoothOpened();
    }

    /** Asks the user to switch the radio on. */
    public void enable(Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void startScan(BleSearchListener listener) {
        client.search(new SearchRequest.Builder().searchBluetoothLeDevice(SCAN_MILLIS).build(), new SearchResponse() {
            @Override
            public void onSearchStarted() {
                listener.onCancel();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                listener.onDeviceFound(device);
            }

            @Override
            public void onSearchStopped() {
                listener.onFinish();
            }

            @Override
            public void onSearchCanceled() {
                listener.onStart();
            }
        });
    }

    public void stopScan() {
        client.stopSearch();
    }

    public void connect(String mac, BleConnectListener listener) {
        // put returns null only the first time a MAC is seen, so the status listener is registered
        // once per MAC across reconnects.
        if (connectListeners.put(mac, listener) == null) {
            client.registerConnectStatusListener(mac, statusListener);
        }
        // Sent before the request is made, so the screen hears about the start before any result.
        listener.onCancel();
        client.connect(mac, (code, profile) -> {
            if (code == Constants.REQUEST_SUCCESS) {
                listener.onComplete(code, profile, mac);
            } else {
                listener.onStart();
            }
        });
    }

    public void disconnect(String mac) {
        client.disconnect(mac);
    }

    public void registerNotify(String mac, String service, String character, BleDataListener listener) {
        // Stored before the request, so stopNotify can undo it even if subscribing fails; a later
        // subscription on the same MAC overwrites this pair.
        subscriptions.put(mac, new UUID[]{UUID.fromString(service), UUID.fromString(character)});
        client.notify(mac, UUID.fromString(service), UUID.fromString(character), dataResponse(listener));
    }

    public void indicate(String mac, String service, String character, BleDataListener listener) {
        // Shares the subscription map with registerNotify, so only the latest of the two is kept
        // per MAC.
        subscriptions.put(mac, new UUID[]{UUID.fromString(service), UUID.fromString(character)});
        client.indicate(mac, UUID.fromString(service), UUID.fromString(character), dataResponse(listener));
    }

    public void stopNotify(String mac) {
        // remove turns a repeated call into a no-op; the unsubscribe result code is ignored.
        UUID[] subscription = subscriptions.remove(mac);
        if (subscription != null) {
            client.unnotify(mac, subscription[0], subscription[1], code -> {
            });
        }
    }

    /** Stops the device's values and drops its connection. */
    public void release(String mac) {
        // Unsubscribing is requested before the connection is dropped.
        stopNotify(mac);
        disconnect(mac);
    }

    public void writeData(String mac, String service, String character, byte[] data, BleStateListener listener) {
        client.write(mac, UUID.fromString(service), UUID.fromString(character), data, code -> {
            if (code == Constants.REQUEST_SUCCESS) {
                listener.onStart();
            } else {
                listener.onStateChanged(code);
            }
        });
    }

    /**
     * Serves both notify and indicate: each value goes to onData, and the subscribe result goes to
     * onStart on success or onProgress with the code on failure.
     */
    private static BleNotifyResponse dataResponse(BleDataListener listener) {
        return new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                listener.onData(value);
            }

            @Override
            public void onResponse(int code) {
                if (code == Constants.REQUEST_SUCCESS) {
                    listener.onStart();
                } else {
                    listener.onProgress(code);
                }
            }
        };
    }
}
