/*
 * Declares three callbacks: payment start, success and failure.
 */
package com.landatro.mobilemrb.paycallback;

public interface ConnectionListener {

    void onPayStart();

    void onPaySuccess();

    void onPayFailure();
}
