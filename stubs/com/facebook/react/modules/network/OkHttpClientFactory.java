// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientFactory: lets an app make
// the OkHttp client of the pages' networking.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
