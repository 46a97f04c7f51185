/*
 * Builds the app's OkHttp client and caches one copy for reuse. getClient creates the client
 * through createClient on its first call and returns the cached instance after that. createClient
 * sets zero timeouts, a ReactCookieJarContainer cookie jar and a PlatformHostnameVerifier, and
 * installs the SSL parameters from DialogProvider when any come back. It then passes the builder
 * through enableTls12, which changes it only on API 16 to 19.
 */
package com.landatro.mobilemrb.rn.okhttp;

import android.content.Context;
import android.os.Build;

import com.lzy.okgo.https.HttpsUtils;

import com.landatro.mobilemrb.rn.PlatformHostnameVerifier;
import com.landatro.mociremrb.config.permission.DialogProvider;
import com.facebook.common.logging.FLog;
import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.facebook.react.modules.network.TLSSocketFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class OkHttpClientProvider {
  // prevent multiple instances from being created.
  private static OkHttpClient client;

  public static OkHttpClient createClient(Context context) {
    HttpsUtils.SSLParams dialogConfig = DialogProvider.getInstance().createDialog(context);
    // In OkHttp a zero timeout means no limit, so connects, reads and writes made with this client
    // can wait indefinitely.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(0, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .cookieJar(new ReactCookieJarContainer())
            .hostnameVerifier(new PlatformHostnameVerifier());
    // When no SSL parameters come back, OkHttp's default socket factory and trust manager stay in
    // place.
    if (dialogConfig != null) {
      builder.sslSocketFactory(dialogConfig.sSLSocketFactory,
              dialogConfig.trustManager);
    }
    // This runs after the custom SSL factory is set, so on API 16 to 19 the TLSSocketFactory
    // installed there replaces it.
    enableTls12(builder);
    return builder.build();
  }

  public static OkHttpClient getClient(Context context) {
    // The Context matters only on the first call; later calls return the cached client whatever
    // context they pass.
    if (client == null) {
      client = createClient(context);
    }
    return client;
  }

  // This will enable TLS 1.2 on pre Lollipop devices.
  public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
    // The range is API 16 (JELLY_BEAN) to 19 (KITKAT) inclusive; outside it the builder comes back
    // unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
      try {
        client.sslSocketFactory(new TLSSocketFactory());

        // OkHttp tries the specs in list order: a MODERN_TLS copy restricted to TLS 1.2, then
        // COMPATIBLE_TLS, then CLEARTEXT for plain http URLs.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

        List<ConnectionSpec> specs = new ArrayList<>();
        specs.add(cs);
        specs.add(ConnectionSpec.COMPATIBLE_TLS);
        specs.add(ConnectionSpec.CLEARTEXT);

        client.connectionSpecs(specs);
      } catch (Exception exc) {
        // On failure the builder is still returned, keeping whatever settings were applied before
        // the exception.
        FLog.w("OkHttpClientProvider", "Error while enabling TLS 1.2", exc);
      }
    }

    return client;
  }
}
