/*
 * Drives AdvertisActivity, which loads the page named by the "targeturl" extra into its web view
 * and shows "targetName" as its title. Robolectric's WebView renders nothing, so each test takes
 * the WebViewClient or WebChromeClient that the screen installed from the shadow and calls its
 * callbacks directly. It then checks what the screen did: links loaded in place, back stepping
 * through the web history before closing, full-screen video in landscape and back again, and tel:
 * links dialled. Page URLs point at the BackendRule's server.
 */
package com.landatro.mobilemrb.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.enableClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health-education page the home opens (targeturl, targetName). The test plays the web engine
 * (links, full-screen video) through the clients the screen set.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdvertisActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Puts the backend's page URL and the title into the intent, calls enableClicks, then runs
     * setup so the activity is created, started and resumed with its web clients installed.
     */
    private AdvertisActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisActivity.class)
                .putExtra("targeturl", backend.server().baseUrl() + page).putExtra("targetName", "健康宣教");
        enableClicks();
        return Robolectric.buildActivity(AdvertisActivity.class, intent).setup().get();
    }

    /**
     * wbAdvers wraps the platform WebView; the cast reaches the platform type that Robolectric's
     * shadow works on.
     */
    private static android.webkit.WebView engine(AdvertisActivity screen) {
        return (android.webkit.WebView) screen.wbAdvers.getView();
    }

    private static ShadowWebView shadowEngine(AdvertisActivity screen) {
        return shadowOf(engine(screen));
    }

    @Test
    public void educationPageShowsItsLinksInsideAndGoesBackBeforeClosing() {
        AdvertisActivity screen = open("/edu/index.html");
        assertEquals("健康宣教", screen.tvTopTitle.getText().toString());
        assertEquals(backend.server().baseUrl() + "/edu/index.html", shadowEngine(screen).getLastLoadedUrl());

        String article = backend.server().baseUrl() + "/edu/hotel-diet.html";
        // A link to another page on the same server is expected to load in place: the last loaded
        // URL becomes the article and no activity is started.
        shadowEngine(screen).getWebViewClient().shouldOverrideUrlLoading(engine(screen), article);
        assertEquals(article, shadowEngine(screen).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // While the web view has history, the screen's back button steps back once and keeps the
        // screen open. Once there is no history, the hardware back key finishes the screen.
        shadowEngine(screen).setCanGoBack(true);
        screen.llGoBack.performClick();
        assertEquals(1, shadowEngine(screen).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowEngine(screen).setCanGoBack(false);
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVideoPlaysFullScreenInLandscapeUntilThePageLeavesIt() {
        AdvertisActivity screen = open("/edu/video.html");
        View video = new View(screen);
        // A one-element array lets the lambda record that the engine's hide callback was called.
        boolean[] hidden = {false};
        WebChromeClient engineChrome = shadowEngine(screen).getWebChromeClient();

        // The callback passed here must be invoked by the screen when it leaves full screen;
        // hidden[0] checks that at the end.
        engineChrome.onShowCustomView(video, () -> hidden[0] = true);
        // Entering full screen puts the video as mLayout's first child, shows mLayout, hides the
        // top bar and requests landscape.
        assertSame(video, screen.mLayout.getChildAt(0));
        assertEquals(View.VISIBLE, screen.mLayout.getVisibility());
        assertEquals(View.GONE, screen.conTopLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

        // Leaving full screen must undo each step: the container is emptied and hidden, the top
        // bar comes back and the orientation returns to portrait.
        engineChrome.onHideCustomView();
        assertEquals(0, screen.mLayout.getChildCount());
        assertEquals(View.GONE, screen.mLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.conTopLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertTrue(hidden[0]);
    }

    @Test
    public void aPhoneLinkCallsOnceThePermissionIsGiven() {
        // The permission is granted before the screen opens; the link is then expected to start
        // ACTION_CALL with the same tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AdvertisActivity screen = open("/edu/contact.html");

        shadowEngine(screen).getWebViewClient().shouldOverrideUrlLoading(engine(screen), "tel:12320");

        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12320", call.getDataString());
    }
}
