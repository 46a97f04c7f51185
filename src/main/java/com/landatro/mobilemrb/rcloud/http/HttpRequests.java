/*
 * Sends GET and POST requests through async-http after a connectivity check. Each request strips a
 * "##version##" marker from the URL and sends that version as an api-version header on a new
 * client. get, post and postWithEntity send only URLs starting with "http", and each records the
 * full URL, a method tag and the body on the handler so it can resend after a token refresh.
 * getWithoutMethod sends any URL and records nothing.
 */
package com.landatro.mobilemrb.rcloud.http;

import android.content.Context;
import android.text.TextUtils;

import com.landatro.mobilemrb.ids.StringResources;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.orhanobut.logger.Logger;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.ToastUtils;

import cz.msebera.android.httpclient.HttpEntity;

public class HttpRequests {


    public static void get(String url, ApiResponseHandler handler) {
        // With no network, a toast is shown by isNetworkAvailable and the handler never gets a
        // callback.
        if (!isNetworkAvailable()) {
            return;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            String[] a = splitVersion(url);
            // The unsplit URL is saved so that a later resend still carries the version marker.
            handler.setUrl(url);
            Logger.d("===request-url: " + a[0] + " versionCode: " + a[1]);
            handler.setMethod("GET");
            createClient(a[1]).get(a[0],
                    handler);
        }

    }

    /**
     * Used for the token refresh, so the handler's saved url and method stay those of the request
     * being retried.
     */
    public static void getWithoutMethod(String url, ApiResponseHandler handler) {
        if (!isNetworkAvailable()) {
            return;
        }
        String[] a = splitVersion(url);
        createClient(a[1]).get(a[0],
                handler);
    }

    public static String[] splitVersion(String url) {
        String[] a = new String[]{"", ""};
        int indexOne = url.indexOf("##");
        if (indexOne == -1) {
            a[0] = url;
            return a;
        }
        int indexTwo = url.indexOf("##", indexOne + 2);
        String versionCode = url.substring(indexOne, indexTwo + 2);
        // replace removes every copy of the marker, not only the first.
        url = url.replace(versionCode, "");
        versionCode = versionCode.replaceAll("##", "");
        if (!TextUtils.isEmpty(versionCode)) {
            Logger.d("================versionCode: " + versionCode);
        }
        a[0] = url;
        a[1] = versionCode;
        return a;
    }

    public static void post(String url, RequestParams params, ApiResponseHandler handler) {

        Logger.d("===request-url: " + url);
        if (!isNetworkAvailable()) {
            return;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            String[] a = splitVersion(url);
            handler.setMethod("POST1");
            handler.setUrl(url);
            handler.setParams(params);
            createClient(a[1]).post(a[0], params,
                    handler);

        }

    }

    public static void postWithEntity(Context context, String url, HttpEntity entity, String contentType,
                                      ApiResponseHandler handler) {
        if (!isNetworkAvailable()) {
            return;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            handler.setMethod("POST2");
            handler.setContext(context);
            handler.setUrl(url);
            handler.setEntity(entity);
            handler.setContentType(contentType);
            // Splitting happens after the handler fields are set, so the handler holds the marked
            // URL while the client gets the clean one.
            String[] a = splitVersion(url);
            createClient(a[1]).post(context,
                    a[0], entity, contentType,
                    handler);
        }

    }

    public static boolean isNetworkAvailable() {
        // An empty network type counts as offline; the toast is shown here so callers need not
        // show one.
        String str = NetworkUtils.getNetworkType(ContextHolder.getContext());
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort(StringResources.tip_no_internet);
            return false;
        }
        return true;
    }

    ;

    /**
     * Each request gets its own client with a 300000 ms (5 minute) response timeout and a 5000 ms
     * (5 second) connect timeout.
     */
    public static AsyncHttpClient createClient(String versionCode) {
        AsyncHttpClient
                client = new AsyncHttpClient();
        client.setResponseTimeout(300000);
        client.setConnectTimeout(5000);
        //用于控制接口版本
        client.addHeader("api-version", versionCode);
        return client;
    }
}
