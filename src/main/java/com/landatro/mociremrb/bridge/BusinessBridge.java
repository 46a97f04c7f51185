package com.landatro.mociremrb.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * What the shared business layer asks of the flavor of the app (IM, push, hybrid pages). The
 * flavor's subclass (FlavorBusinessBridge) does the work; this base does nothing, so the shared
 * layer runs without a flavor.
 */
public class BusinessBridge {

    /** Sets up the flavor's SDKs for the signed-in user. */
    public void initApp(Application application, Context context, String appKey, String appSecret,
            String appId, boolean debug) {
    }

    /** Prepares the flavor's IM to receive messages. */
    public void initSdk() {
    }

    /** Registers the push service of the device's vendor, where the flavor has one. */
    public void initHmsPush(Activity activity) {
    }

    /** Hands a text (for the IM: the records a consult sends) on to the flavor. */
    public void saveUserId(String userId) {
    }

    /** Binds the push channel of the device's vendor to the signed-in user. */
    public void handleVendorAction(Context context, String desc) {
    }

    public void openPage(Activity activity, String pageForwardArgumentsJson) {
    }

    public void openConsultRoute(Activity activity, String jsonstr) {
    }

    public void openConversation(Activity activity, String params) {
    }

    public void openHybridPage(Context activity, String pageForwardArgumentsJson) {
    }

    public void openIntentPage(Context activity, String params) {
    }

    public void openConsultVote(Context activity, String jsonParams) {
    }

    /** Rows of a grid of four columns that holds the given number of items. */
    public int ceilDivideByFour(int input) {
        return input % 4 == 0 ? input / 4 : input / 4 + 1;
    }
}
