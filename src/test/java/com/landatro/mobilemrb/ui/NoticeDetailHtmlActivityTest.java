/*
 * Opens NoticeDetailHtmlActivity with a notice given as JSON. It checks that the notice title is
 * in the toolbar and that the text the backend returns for that notice id is loaded into the web
 * view inside a body element. HomeTestSupport opens the screen, and after each test it closes the
 * open screens.
 */
package com.landatro.mobilemrb.ui;

import android.content.Intent;

import com.landatro.mobilemrb.ui.main.HomeTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendRule;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NoticeDetailHtmlActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Closes the screens opened through HomeTestSupport, so none outlives the test.
     */
    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    @Test
    public void aTappedNoticeShowsItsTitleAndTheTextFetchedFromTheServer() throws Exception {
        // As the home's notice list opens it (NoticeListActivityTest): the tapped NoticeBean as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailHtmlActivity.class)
                .putExtra("data", "{\"id\":\"600002\",\"title\":\"清明节放假安排\",\"date\":\"2024-03-04\"}");
        NoticeDetailHtmlActivity notice = HomeTestSupport.open(Robolectric.buildActivity(NoticeDetailHtmlActivity.class, intent));
        assertEquals("清明节放假安排", notice.toolbar.getTitleView().getText().toString());

        ShadowWebView page = shadowOf((android.webkit.WebView) notice.mWebView.getView());
        // The text comes from a request to the backend, so the test polls until the web view has
        // data loaded instead of reading it right after opening.
        waitFor(() -> page.getLastLoadData() != null);
        assertTrue(page.getLastLoadData().data.contains("<body>清明节期间急诊照常。</body>"));
    }
}
