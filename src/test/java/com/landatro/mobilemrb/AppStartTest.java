/*
 * Checks what the Application sets up at start while the backend rule runs: the application class,
 * the base URL it stores, and the OkGo client's read timeout, first interceptor, api-version
 * header and retry count. It ends by loading the static pages through MineSession and checking
 * that the reply is marked right.
 */
package com.landatro.mobilemrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.landatro.mociremrb.BusinessApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendRule;

/** The app starts: its Application points the HTTP client at the backend named by the setting. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void startSetsUpTheHttpClientForTheBackend() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(backend.server().baseUrl(), BusinessApplication.getToken());
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // 20000 ms is a 20 s read timeout.
        assertEquals(20000, client.readTimeoutMillis());
        // The logging interceptor has to be the first one in the client's list.
        assertTrue(client.interceptors().get(0) instanceof HttpLoggingInterceptor);
        assertEquals("2.0.0", OkGo.getInstance().getCommonHeaders().headersMap.get("api-version"));
        assertEquals(3, OkGo.getInstance().getRetryCount());

        // This request goes to the backend configured above.
        assertTrue(MineSession.loadStaticPages().isDataRight());
    }
}
