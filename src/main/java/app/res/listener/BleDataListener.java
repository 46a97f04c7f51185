/*
 * Declares callbacks for the start, the integer progress and the raw byte payload of incoming
 * data.
 */
package app.res.listener;

/**
 * receive data
 */
public interface BleDataListener {
    void onStart();
    void onProgress(int progress);
    void onData(byte[] data);
}
