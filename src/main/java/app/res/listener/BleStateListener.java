/*
 * Declares callbacks for a start event and for integer status changes.
 */
package app.res.listener;

public interface BleStateListener {
    void onStart();
    void onStateChanged(int status);
}
