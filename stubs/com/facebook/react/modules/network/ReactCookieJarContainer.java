// Stand-in for React Native's com.facebook.react.modules.network.ReactCookieJarContainer: the cookie jar
// of the pages' client. React Native's networking module puts the cookie store in it; that module
// (JS fetch) doesn't run here, so it keeps and sends no cookies.
package com.facebook.react.modules.network;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class ReactCookieJarContainer implements CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }
}
