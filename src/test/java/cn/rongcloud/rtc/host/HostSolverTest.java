/*
 * Resolves an http url through HostSolver and checks the urls it hands back. The callback collects
 * results and errors into concurrent lists; the asserts follow solveHosts directly, so the test
 * expects the callback to have run before the call returns.
 */
package cn.rongcloud.rtc.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A server address resolved to one url per address of its host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostSolverTest {
    @Test
    public void resolvesTheHostKeepingSchemeAndPort() {
        List<String> hosts = new CopyOnWriteArrayList<>();
        List<RongIMClient.ErrorCode> errors = new CopyOnWriteArrayList<>();

        // localhost may resolve to IPv4 and IPv6 addresses, so the result may hold one or more
        // urls.
        HostSolver.getInstance().solveHosts("http://localhost:8080", new RongIMClient.ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                hosts.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                errors.add(errorCode);
            }
        });

        assertTrue(errors.isEmpty());
        assertTrue(hosts.toString(), hosts.get(0).matches("http://(127\\.0\\.0\\.1|\\[.*\\]):8080"));
        // Duplicates are ruled out by comparing the size with the count of distinct entries.
        assertEquals(hosts.size(), hosts.stream().distinct().count());
    }
}
