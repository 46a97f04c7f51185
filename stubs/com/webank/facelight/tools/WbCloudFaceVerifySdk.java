// Stand-in for the WeBank cloud face-verification SDK's com.webank.facelight.tools.WbCloudFaceVerifySdk
// (not served; a sign-in service with a camera live check). initSdk signs in with the caller's
// InputData: every value the sign-in needs must be given, the SDK licence (keyLicence) included,
// else the sign-in fails with a parameter error. startWbFaceVeirifySdk shows the live-check screen
// (FaceVerifyActivity), which reports the outcome to the result listener.
package com.webank.facelight.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private Bundle settings;
    private WbCloudFaceVeirfyResultListener resultListener;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** The sign-in data the app hands the SDK. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String clientIp;
        public final String gps;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String clientIp, String gps, String openApiAppId,
                         String openApiAppVersion, String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.clientIp = clientIp;
            this.gps = gps;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    /**
     * Sign-in here is only the check below for empty fields, answered on the main looper, and the
     * context is unused; the WeBank SDK signs in with its server, so values that server would
     * reject still succeed here.
     */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner loginListener) {
        settings = data;
        InputData input = (InputData) data.getSerializable("inputData");
        String missing = input == null ? "inputData" : firstEmpty(
                "faceId", input.faceId, "agreementNo", input.agreementNo, "openApiAppId", input.openApiAppId,
                "openApiAppVersion", input.openApiAppVersion, "openApiNonce", input.openApiNonce,
                "openApiUserId", input.openApiUserId, "openApiSign", input.openApiSign, "keyLicence", input.keyLicence);
        final WbFaceError error = missing == null ? null
                : new WbFaceError(WbFaceError.WBFaceErrorDomainParams, "11000", "传入参数有误", missing + " is empty");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loginListener.onLoginSuccess();
            } else {
                loginListener.onLoginFailed(error);
            }
        });
    }

    private static String firstEmpty(String... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String value = namesAndValues[i + 1];
            if (value == null || value.isEmpty()) {
                return namesAndValues[i];
            }
        }
        return null;
    }

    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        resultListener = listener;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("colorMode", settings == null ? null : settings.getString("colorMode"));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands the live-check screen's outcome to the app, once. */
    public void finish(com.webank.facelight.contants.WbFaceVerifyResult result) {
        WbCloudFaceVeirfyResultListener listener = resultListener;
        resultListener = null;
        if (listener != null) {
            listener.onFinish(result);
        }
    }
}
