package backend;

import static org.junit.Assert.fail;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the backend stand-in (BackendServer) on a free loopback port for one test and
 * points the app's host settings at it. Robolectric creates the Application before rules run, so
 * a test class using it is annotated
 * {@code @LazyApplication(LazyApplication.LazyLoad.ON)}: the app then starts, and reads the
 * settings, on first use.
 * <pre>
 * &#64;Rule public final BackendRule backend = new BackendRule();
 * ... backend.server().smsCode("13800000001") ...
 * </pre>
 */
public class BackendRule extends ExternalResource {
    /** The settings (system properties) of the hosts the stand-in serves: one line each. */
    private static final String[] HOSTS = {
            "fsyy.api.base_url",
            "fsyy.static_host",
            "fsyy.msa_host",
            "fsyy.wechat_api_host",
            "fsyy.share_api_host",
            "fsyy.notice_host",
    };

    private BackendServer server;

    public BackendServer server() {
        return server;
    }

    /**
     * Runs the main looper (its clock going on) until the condition holds: the stand-in's answer
     * has come back and the app has shown it. Allows 20 s for a slow machine.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        for (String host : HOSTS) {
            System.setProperty(host, server.baseUrl());
        }
    }

    /** The app's requests still on their way are let in first: no answer of this test reaches the next one. */
    @Override
    protected void after() {
        long end = System.currentTimeMillis() + 20000;
        while (com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        for (String host : HOSTS) {
            System.clearProperty(host);
        }
        server.stop();
    }
}
