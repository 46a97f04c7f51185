/*
 * Renders each WebView-based React component through JsSide with a props map and checks what
 * reached the platform web view behind it. The SDK WebView hands out its android.webkit.WebView
 * through getView(), and that view's Robolectric shadow records the loaded URL and any inline
 * data. The first test covers the url and the boolean setting props; the second covers dataString,
 * both empty and later changed through UIManagerModule.
 */
package com.landatro.mobilemrb.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactApplication;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewManagersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own JsSide over the app's
     * React instance manager.
     */
    private final JsSide js = new JsSide(((ReactApplication) RuntimeEnvironment.getApplication())
            .getReactNativeHost().getReactInstanceManager());

    @Test
    public void eachWebviewComponentLoadsItsUrlWithTheSettingsOfItsProps() {
        // All four components are given identical props and must apply them identically.
        for (String component : new String[]{"ReactWebview", "PhysicalExamWebview", "ReactSingleImageWebview", "ReactNoUploadImageWebview"}) {
            Map<String, Object> props = new HashMap<>();
            props.put("url", "http://127.0.0.1/report/" + component);
            // The keys map to js → JavaScript, viewPort → wide viewport, viewMode → overview mode,
            // SupportZoom → zoom, ZoomControls → built-in controls.
            props.put("js", true);
            props.put("viewPort", true);
            props.put("viewMode", true);
            props.put("SupportZoom", true);
            props.put("ZoomControls", true);
            // Set to false so the assertion shows the prop is really applied and not left at a
            // default.
            props.put("DisplayZoomControls", false);
            WebView webView = (WebView) js.render(component, props);
            WebSettings settings = webView.getSettings();
            assertEquals("http://127.0.0.1/report/" + component, shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
            assertTrue(settings.getJavaScriptEnabled());
            assertTrue(settings.getUseWideViewPort());
            assertTrue(settings.getLoadWithOverviewMode());
            assertTrue(settings.supportZoom());
            assertTrue(settings.getBuiltInZoomControls());
            assertFalse(settings.getDisplayZoomControls());
        }
    }

    @Test
    public void dataStringShowsInlineHtmlAndAnEmptyOneKeepsThePage() {
        Map<String, Object> props = new HashMap<>();
        props.put("url", "http://127.0.0.1/exam");
        // An empty dataString must not call loadDataWithBaseURL, so the url page stays shown.
        props.put("dataString", "");
        WebView webView = (WebView) js.render("PhysicalExamWebview", props);
        android.webkit.WebView system = (android.webkit.WebView) webView.getView();
        assertEquals(null, shadowOf(system).getLastLoadDataWithBaseURL());

        props.put("dataString", "<p>体检报告</p>");
        // Changes the prop the way a JS re-render would; the assertion reads the same platform
        // view, so tag 2 has to be the view rendered above.
        js.context().getNativeModule(com.facebook.react.uimanager.UIManagerModule.class)
                .updateView(2, "PhysicalExamWebview", com.facebook.react.bridge.Arguments.makeNativeMap(props));
        assertEquals("<p>体检报告</p>", shadowOf(system).getLastLoadDataWithBaseURL().data);
    }
}
