/*
 * Checks that React Native's network module fetches through the app's own OkHttpClient: the same
 * instance, with React's cookie jar container and PlatformHostnameVerifier, reaching the fake
 * backend with a 200. A second test checks that the verifier refuses a null host or a null
 * session.
 */
package com.landatro.mobilemrb.rn.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactApplication;
import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.landatro.mobilemrb.rn.PlatformHostnameVerifier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendRule;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientProviderTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void thePagesFetchThroughTheAppsClient() throws Exception {
        ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();

        OkHttpClient client = com.facebook.react.modules.network.OkHttpClientProvider.getOkHttpClient();
        // Identity with ==, not equal settings: both sides must hold the very same client object.
        assertTrue(client == OkHttpClientProvider.getClient(RuntimeEnvironment.getApplication()));
        assertTrue(client.cookieJar() instanceof ReactCookieJarContainer);
        assertTrue(client.hostnameVerifier() instanceof PlatformHostnameVerifier);
        // try-with-resources closes the response body; the fake backend should answer this POST of
        // an empty JSON object with 200.
        try (Response response = client.newCall(new Request.Builder()
                .url(backend.server().baseUrl() + "/appinfo/pageconf/getstaticpagelist").post(okhttp3.RequestBody.create(null, "{}")).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void theHostCheckRefusesAConnectionWithNoHostOrSession() {
        PlatformHostnameVerifier verifier = new PlatformHostnameVerifier();
        // Both a missing host and a host with no SSL session must be refused.
        assertFalse(verifier.verify(null, null));
        assertFalse(verifier.verify("127.0.0.1", null));
    }
}
