package com.landatro.mobilemrb.rn;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Delegates to the default verifier captured when this instance was created.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {

    // The platform verifier as it was when this instance was created
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // A null host or session is rejected without calling the default verifier.
        if (s == null || sslSession == null) {
            return false;
        }
        return defaultVerifier.verify(s, sslSession);
    }

}
