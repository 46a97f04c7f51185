package com.landatro.mocire.hybird;

import android.content.Intent;
import android.webkit.WebView;

import com.landatro.mociremrb.BusinessApplication;

import app.resources.string.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 page's ReactNativeWebView.postMessage actions: push, replace, pop and Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessApplication.class)
public class HybridBridgeTest {

    private static WebviewBridgeActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewBridgeActivity.class).putExtra("webUrl", url);
        return Robolectric.buildActivity(WebviewBridgeActivity.class, intent).setup().get();
    }

    private static WebView webView(WebviewBridgeActivity page) {
        return page.findViewById(ViewIds.webView);
    }

    /** What the page's script does: ReactNativeWebView.postMessage(json). */
    private static void post(WebviewBridgeActivity page, String json) {
        ((WebviewBridgeActivity.JsBridge) shadowOf(webView(page)).getJavascriptInterface("ReactNativeWebView")).postMessage(json);
        shadowOf(page.getMainLooper()).idle();
    }

    @Test
    public void pushOpensTheNextPageAndPopClosesTheTopOne() {
        WebviewBridgeActivity first = open("http://127.0.0.1/h5/index.html");
        assertEquals("http://127.0.0.1/h5/index.html", shadowOf(webView(first)).getLastLoadedUrl());
        post(first, "{\"action\":\"push\",\"parameters\":\"{\\\"url\\\":\\\"http://127.0.0.1/h5/detail.html\\\"}\"}");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals("http://127.0.0.1/h5/detail.html", next.getStringExtra("webUrl"));

        WebviewBridgeActivity second = Robolectric.buildActivity(WebviewBridgeActivity.class, next).setup().get();
        post(second, "{\"action\":\"pop\"}");
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void replaceOpensTheNextPageInPlaceOfThisOne() {
        WebviewBridgeActivity page = open("http://127.0.0.1/h5/step1.html");
        post(page, "{\"action\":\"replace\",\"parameters\":\"{\\\"url\\\":\\\"http://127.0.0.1/h5/step2.html\\\"}\"}");
        assertEquals("http://127.0.0.1/h5/step2.html", shadowOf(page).getNextStartedActivity().getStringExtra("webUrl"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void alipayAnswersThePageWithoutBlockingIt() throws Exception {
        WebviewBridgeActivity page = open("http://127.0.0.1/h5/pay.html");
        long start = System.currentTimeMillis();
        post(page, "{\"action\":\"Alipay\",\"parameters\":\"{}\",\"callbackId\":\"cb7\"}");
        assertTrue(System.currentTimeMillis() - start < 1000);
        for (int i = 0; i < 300 && !shadowOf(webView(page)).getLastEvaluatedJavascript().contains("cb7"); i++) {
            Thread.sleep(20);
            shadowOf(page.getMainLooper()).idle();
        }
        String script = shadowOf(webView(page)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"callbackId\":\"cb7\"") && script.contains("支付宝支付失败"));
    }
}
