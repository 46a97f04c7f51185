/*
 * Tests the JavaScript bridge of WebviewBridgeActivity. Each test opens the page through
 * HomeTestSupport with the page URL in the "webUrl" extra, then calls the JsBridge object
 * registered as "ReactNativeWebView" directly, as the page's script would. It then idles the main
 * looper so the work the bridge posted runs. Results are read from Robolectric shadows: started
 * intents, whether screens are finishing, and the last JavaScript evaluated in the WebView, which
 * is how answers tagged with a callbackId reach the page. After each test, closeScreens closes
 * whatever the test opened.
 */
package com.landatro.mocire.hybird;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mociremrb.BusinessApplication;

import app.resources.string.ViewIds;
import backend.BackendRule;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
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

/** The H5 page's ReactNativeWebView.postMessage actions: push, replace, pop, Alipay, chooseImage, pushNative. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessApplication.class)
public class HybridBridgeTest {

    private WebviewBridgeActivity open(String url) {
        return open(new Intent(RuntimeEnvironment.getApplication(), WebviewBridgeActivity.class).putExtra("webUrl", url));
    }

    private WebviewBridgeActivity open(Intent intent) {
        return HomeTestSupport.open(Robolectric.buildActivity(WebviewBridgeActivity.class, intent));
    }

    /** The screens this test opened, closed again (they stop listening to the app's buses). */
    @After
    public void closeScreens() {
        HomeTestSupport.closeScreens();
    }

    private static WebView webView(WebviewBridgeActivity page) {
        return page.findViewById(ViewIds.webView);
    }

    /** What the page's script does: ReactNativeWebView.postMessage(json). */
    private static void post(WebviewBridgeActivity page, String json) {
        ((WebviewBridgeActivity.JsBridge) shadowOf(webView(page)).getJavascriptInterface("ReactNativeWebView")).postMessage(json);
        // The bridge posts its work to the main thread, so idling runs it before the caller
        // asserts anything.
        shadowOf(page.getMainLooper()).idle();
    }

    @Test
    public void pushOpensTheNextPageAndPopClosesTheTopOne() {
        WebviewBridgeActivity first = open("http://127.0.0.1/h5/index.html");
        assertEquals("http://127.0.0.1/h5/index.html", shadowOf(webView(first)).getLastLoadedUrl());
        // "parameters" is itself a JSON string inside the message, hence the doubly escaped
        // quotes.
        post(first, "{\"action\":\"push\",\"parameters\":\"{\\\"url\\\":\\\"http://127.0.0.1/h5/detail.html\\\"}\"}");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals("http://127.0.0.1/h5/detail.html", next.getStringExtra("webUrl"));

        // Opening the pushed intent as a second screen models the page stack, so that pop can be
        // checked against the first page.
        WebviewBridgeActivity second = open(next);
        post(second, "{\"action\":\"pop\"}");
        // Pop finishes only the page that sent it; the page beneath it stays open.
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void replaceOpensTheNextPageInPlaceOfThisOne() {
        WebviewBridgeActivity page = open("http://127.0.0.1/h5/step1.html");
        post(page, "{\"action\":\"replace\",\"parameters\":\"{\\\"url\\\":\\\"http://127.0.0.1/h5/step2.html\\\"}\"}");
        assertEquals("http://127.0.0.1/h5/step2.html", shadowOf(page).getNextStartedActivity().getStringExtra("webUrl"));
        // Replace both starts the next page and finishes the current one.
        assertTrue(page.isFinishing());
    }

    @Test
    public void alipayAnswersThePageWithoutBlockingIt() throws Exception {
        WebviewBridgeActivity page = open("http://127.0.0.1/h5/pay.html");
        long start = System.currentTimeMillis();
        post(page, "{\"action\":\"Alipay\",\"parameters\":\"{}\",\"callbackId\":\"cb7\"}");
        // The post returns in under a second, so the payment result is not awaited on the main
        // thread.
        assertTrue(System.currentTimeMillis() - start < 1000);
        // The answer arrives later as evaluated JavaScript; the test polls until a script naming
        // cb7 has been evaluated.
        BackendRule.waitFor(() -> shadowOf(webView(page)).getLastEvaluatedJavascript().contains("cb7"));
        String script = shadowOf(webView(page)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"callbackId\":\"cb7\"") && script.contains("支付宝支付失败"));
    }

    @Test
    public void chooseImageOffersTheAskedSourcesAndAnswersWithThePicturesChosen() throws Exception {
        WebviewBridgeActivity page = open("http://127.0.0.1/h5/upload.html");
        // The request nests three levels deep: data JSON inside parameters JSON inside the
        // message, with count given as the string "2" and only "album" asked as a source.
        JSONObject input = new JSONObject();
        input.put("count", "2");
        input.put("sourceType", java.util.Collections.singletonList("album"));
        JSONObject parameters = new JSONObject();
        parameters.put("data", input.toJSONString());
        JSONObject message = new JSONObject();
        message.put("action", "chooseImage");
        message.put("parameters", parameters.toJSONString());
        message.put("callbackId", "cb3");
        post(page, message.toJSONString());

        // The source choice opens as a popup window; since only the album was asked for, its
        // camera entry is gone.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, sheet.findViewById(ViewIds.tv_camera).getVisibility());
        sheet.findViewById(ViewIds.tv_gallery).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // Picking from the gallery asks the system for content and waits for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File photo = new File(page.getCacheDir(), "chosen.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4x4 JPEG gives the page an image to encode; a base64-encoded JPEG starts with
            // "/9j/" because JPEG data starts with the bytes FF D8 FF.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands back the file's URI as the picker's result; idling then lets the page build and
        // send its answer.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(page.getMainLooper()).idle();

        String script = shadowOf(webView(page)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"callbackId\":\"cb3\"") && script.contains("data:image/jpeg;base64,/9j/"));
    }

    @Test
    public void pushNativeOpensTheConsultScreen() {
        WebviewBridgeActivity page = open("http://127.0.0.1/h5/consult.html");
        // A pushNative url naming this controller opens ConversationTencentActivity.
        post(page, "{\"action\":\"pushNative\",\"parameters\":\"{\\\"url\\\":\\\"HSNetworkAppointmentController\\\"}\"}");
        assertEquals(ConversationTencentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
