/*
 * Declares one callback, onFinish, with no arguments or result.
 */
package app.res.listener;

public interface BleCompleteListener {
    void onFinish();
}
