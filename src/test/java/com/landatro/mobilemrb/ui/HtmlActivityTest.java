/*
 * Tests HtmlActivity, which either loads the URL in the "webUrl" extra or shows an HTML body
 * wrapped with a stylesheet from the backend. The body comes from the static htmlBody field or
 * from the "htmlBody" extra. Helpers open the screen with given extras, reach the platform WebView
 * behind mWebView and its shadow, fire the load-complete callbacks, and call methods of the
 * "jsObject" interface by reflection. The tests cover the account script run after loading,
 * closing from the page script with an EventBus event, the error page and its reload, and the
 * static body being shown only once. They also cover back handling with and without specialTag,
 * and tel: links.
 */
package com.landatro.mobilemrb.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.landatro.mociremrb.bean.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's web page screen. Robolectric's WebView loads nothing: the test plays the web engine
 * (the page's load, title, HTTP errors and links through the clients the screen set) and the
 * page's script (calls of its "jsObject" interface).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HtmlActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Copies the given extras into an intent for HtmlActivity and runs the activity through setup,
     * so each test states only the extras it cares about.
     */
    private static HtmlActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtras(extras);
        return Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
    }

    private static android.webkit.WebView engine(HtmlActivity page) {
        // mWebView wraps the platform WebView; the cast reaches the type that the shadow works on.
        return (android.webkit.WebView) page.mWebView.getView();
    }

    private static ShadowWebView shadowEngine(HtmlActivity page) {
        return shadowOf(engine(page));
    }

    /** The page's script calls a method of the screen's "jsObject" interface. */
    private static void script(HtmlActivity page, String method, Object arg) throws Exception {
        Object bridge = shadowEngine(page).getJavascriptInterface("jsObject");
        // Each public method of the bridge with that name is invoked with the one argument. If no
        // method matches, nothing is called and no error is raised here.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(bridge, arg);
            }
        }
    }

    /** The engine has loaded the page. */
    private static void loaded(HtmlActivity page, String url) {
        // Progress 100 goes to the chrome client first, then onPageFinished to the web client. The
        // first test expects the progress bar hidden and a script call to the page after these two
        // calls.
        shadowEngine(page).getWebChromeClient().onProgressChanged(engine(page), 100);
        shadowEngine(page).getWebViewClient().onPageFinished(engine(page), url);
    }

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            seen.add(event.getEventFlag());
        }
    }

    @Test
    public void screeningPageLoadsGetsTheAccountAndItsSubmitClosesIt() throws Exception {
        String url = backend.server().baseUrl() + "/patienthtml/screening.html";
        HtmlActivity page = open(new Intent().putExtra("webUrl", url).putExtra("title", "门诊筛查")
                .putExtra("serviceCode", "10075").putExtra("patientId", "200801"));
        assertEquals(url, shadowEngine(page).getLastLoadedUrl());
        assertEquals("门诊筛查", page.toolbar.getTitleView().getText().toString());

        // After the load completes, the screen is expected to run a javascript: URL calling the
        // page's setOperateAccount with the patientId extra as the first argument.
        loaded(page, url);
        assertEquals("javascript:app.setOperateAccount('200801','null')", shadowEngine(page).getLastLoadedUrl());
        assertEquals(View.GONE, page.mProgressBar.getVisibility());

        // Unregistering in finally keeps the subscriber off the global default bus even when the
        // script call throws.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The script's backNative(true) must post exactly one event, flagged
            // REFRESH_FOLLOW_UP, and close the screen.
            script(page, "backNative", true);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(Collections.singletonList("REFRESH_FOLLOW_UP"), events.seen);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anErrorPageOffersAReloadOfThePage() {
        String url = backend.server().baseUrl() + "/patienthtml/missing.html";
        HtmlActivity page = open(new Intent().putExtra("webUrl", url));
        android.webkit.WebView engine = engine(page);
        // Plays a failed load: a page titled "404 Not Found", then an HTTP 404 for a favicon
        // request that is not for the main frame. Afterwards the error layout replaces the web
        // view and the title becomes the app name. Both signals are given together, so this test
        // does not separate them.
        loaded(page, url);
        shadowEngine(page).getWebChromeClient().onReceivedTitle(engine, "404 Not Found");
        WebResourceRequest favicon = request(url.replace("missing.html", "favicon.ico"));
        shadowEngine(page).getWebViewClient().onReceivedHttpError(engine, favicon,
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, new ByteArrayInputStream(new byte[0])));
        assertEquals(View.VISIBLE, page.liner_error_page.getVisibility());
        assertEquals(View.GONE, page.mWebView.getVisibility());
        assertEquals(page.getString(com.belrirel.fsyy.R.string.app_name_mocire), page.toolbar.getTitleView().getText().toString());

        // Reload hides the error layout, shows the web view again and loads the original URL once
        // more.
        page.tv_reload.performClick();

        assertEquals(View.GONE, page.liner_error_page.getVisibility());
        assertEquals(View.VISIBLE, page.mWebView.getVisibility());
        assertEquals(url, shadowEngine(page).getLastLoadedUrl());
    }

    @Test
    public void aBodyShowsWithTheStyleSheetAndIsNotShownAgainByTheNextPage() {
        // htmlBody is static, so it is set before an activity is built without any intent. The
        // shown data must wrap it in a body element and link vue-quill-editor.css under the
        // backend's /fs/static path.
        HtmlActivity.htmlBody = "<p>检查须知</p>";
        org.robolectric.android.controller.ActivityController<HtmlActivity> first = Robolectric.buildActivity(HtmlActivity.class).setup();
        String shown = shadowOf(engine(first.get())).getLastLoadData().data;
        assertTrue(shown.contains("<body><p>检查须知</p></body>"));
        assertTrue(shown.contains(backend.server().baseUrl() + "/fs/static/vue-quill-editor.css"));
        // The first screen is destroyed before the next one opens. The next screen gets only a
        // title and must load no data, so the static body is not shown a second time.
        first.pause().stop().destroy();

        HtmlActivity next = open(new Intent().putExtra("title", "空白"));
        assertNull(shadowOf(engine(next)).getLastLoadData());
    }

    @Test
    public void aBodyGivenToThePageShowsWhileAnEarlierNoticeIsStillOpen() {
        // The static body is still set and its screen still alive when a second screen opens with
        // its own "htmlBody" extra; that second screen must show the extra's body.
        HtmlActivity.htmlBody = "<p>公告</p>";
        ActivityController<HtmlActivity> notice = Robolectric.buildActivity(HtmlActivity.class).setup();
        HtmlActivity page = open(new Intent().putExtra("title", "服务协议").putExtra("htmlBody", "<p>协议</p>"));
        notice.pause().stop().destroy();
        String shown = shadowOf(engine(page)).getLastLoadData().data;
        assertTrue(shown, shown.contains("<body><p>协议</p></body>"));
    }

    @Test
    public void backGoesBackInThePageOrAsksThePageScript() {
        HtmlActivity page = open(new Intent().putExtra("webUrl", backend.server().baseUrl() + "/patienthtml/a.html"));
        // Without specialTag, the back key with history steps back once in the web view and leaves
        // the screen open.
        shadowEngine(page).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowEngine(page).getGoBackInvocations());
        assertFalse(page.isFinishing());

        HtmlActivity form = open(new Intent().putExtra("webUrl", backend.server().baseUrl() + "/patienthtml/b.html")
                .putExtra("specialTag", "10024"));
        shadowEngine(form).setCanGoBack(true);
        form.toolbar.getBackView().performClick();
        assertEquals("javascript:btnback()", shadowEngine(form).getLastEvaluatedJavascript());
        assertEquals(0, shadowEngine(form).getGoBackInvocations());
        shadowEngine(form).setCanGoBack(false);
        form.toolbar.getBackView().performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aPhoneLinkCallsOnceThePermissionIsGiven() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HtmlActivity page = open(new Intent().putExtra("webUrl", backend.server().baseUrl() + "/patienthtml/contact.html"));

        // Returning true means the screen handled the tel: link itself by starting ACTION_CALL,
        // which it may do because CALL_PHONE was granted first.
        boolean handled = shadowEngine(page).getWebViewClient().shouldOverrideUrlLoading(engine(page), "tel:010-12345678");

        assertTrue(handled);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-12345678", call.getDataString());
    }

    /**
     * A minimal GET request for the URL, with no headers, not for the main frame, not a redirect
     * and without a gesture; it is only used to feed onReceivedHttpError.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
