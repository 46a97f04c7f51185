// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientProvider: the one OkHttp
// client the pages' networking (fetch) uses, made by the app's factory when one is set.
package com.facebook.react.modules.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClient client;
    private static OkHttpClientFactory factory;

    public static void setOkHttpClientFactory(OkHttpClientFactory okHttpClientFactory) {
        factory = okHttpClientFactory;
        client = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = factory != null ? factory.createNewNetworkModuleClient() : createClient();
        }
        return client;
    }

    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new ReactCookieJarContainer())
                .build();
    }
}
