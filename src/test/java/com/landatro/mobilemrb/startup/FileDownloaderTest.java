/*
 * Runs the app's FileDownloader against the fake backend, once for a published APK and once for
 * one that is not there. Before each test the library's separate-process download service is built
 * in-process and registered as the binder the app gets when binding it. download() starts a
 * download with a callback that appends each event to heard, then blocks until a complete or an
 * error event arrives. The test then reads the last event and, on success, the saved bytes.
 */
package com.landatro.mobilemrb.startup;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** FileDownloader: a file from the server saved at a path, the outcome told to the caller. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FileDownloaderTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Callback events in arrival order, as "progress so/total", "error" or "complete"; the test
     * clears it between downloads.
     */
    private final List<String> heard = new ArrayList<>();

    /** The system binds the library's download service (declared in the manifest) for the app. */
    @Before
    public void downloadServiceBound() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not start real services on bind, so the service is set up directly and
        // its binder is registered for that component name, which is what the library's
        // bindService then receives.
        Class<? extends Service> type = FileDownloadService.SeparateProcessService.class;
        Service service = Robolectric.setupService(type);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
    }

    private void download(String url, File to) throws InterruptedException {
        FileDownloader.getInstance().download(url, to.getPath(), new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                heard.add("progress " + soFarBytes + "/" + totalBytes);
            }

            @Override
            public void onError(BaseDownloadTask task, Throwable throwable) {
                heard.add("error");
            }

            @Override
            public void onComplete(BaseDownloadTask task) {
                heard.add("complete");
            }
        });
        // Blocks until either final event, so the test never reads heard while the download is
        // still running.
        BackendRule.waitFor(() -> heard.contains("complete") || heard.contains("error"));
    }

    @Test
    public void aFileIsSavedAndAMissingOneReportedAsAnError() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fsyy-1.9.2.apk");
        download(backend.server().baseUrl() + "/download/fsyy-1.9.2.apk", apk);
        // Only the last event is checked, because progress events may come before it.
        assertEquals("complete", heard.get(heard.size() - 1));
        assertEquals("PK-fsyy-1.9.2-update-package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // Cleared so that the second download's outcome is not hidden by the first one's
        // "complete".
        heard.clear();
        // No 9.9.9 version is published on the fake server, so this download must end with an
        // error.
        download(backend.server().baseUrl() + "/download/fsyy-9.9.9.apk", new File(apk.getParent(), "missing.apk"));
        assertEquals("error", heard.get(heard.size() - 1));
    }
}
