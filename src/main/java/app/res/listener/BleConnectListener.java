/*
 * Declares connection callbacks for start, for completion with a status, GATT profile and message,
 * for error text, and for cancel.
 */
package app.res.listener;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * 连接
 */

public interface BleConnectListener {
    void onStart();
    void onComplete(int status, BleGattProfile profile, String message);
    void onError(String error);
    void onCancel();
}
