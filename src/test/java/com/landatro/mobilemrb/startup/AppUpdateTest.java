/*
 * Publishes two versions on the fake backend, opens a minimal screen and drives AppUpdater through
 * a whole update. The steps are the update dialog, the UpdateVersionService start carrying the
 * download URL, that service run by hand, the completion notification, and the install intent
 * behind it. It ends by reading the APK bytes written under StoragePaths' root directory. open()
 * sets the token, the storage permission and the mounted state before the screen exists. text()
 * turns a notification into the string the wait compares.
 */
package com.landatro.mobilemrb.startup;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.common.service.UpdateVersionService;
import com.landatro.mobilemrb.dialog.AppUpdater;
import com.landatro.mociremrb.BusinessApplication;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.lib.common.ui.util.ActivityStack;
import backend.BackendRule;
import backend.InfraApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A screen asks for a newer version; updating downloads the APK and offers its install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppUpdateTest {
    @Rule public final BackendRule backend = new BackendRule();

    /** A screen of the app (the base screens put themselves on the ActivityStack). */
    public static class Screen extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat needs an AppCompat theme before super.onCreate runs; otherwise creating
            // the activity fails.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            ActivityStack.getInstance().push(this);
        }
    }

    private Screen open() {
        Application app = RuntimeEnvironment.getApplication();
        // BusinessApplication's token is taken from the fsyy.api.base_url system property of the
        // test run.
        BusinessApplication.setToken(System.getProperty("fsyy.api.base_url"));
        // The APK is written to external storage, so the write permission and the mounted state
        // are set before anything downloads.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void theNewestVersionIsDownloadedAndOfferedForInstall() throws Exception {
        InfraApi.publishVersion(backend.server(), "1.9.1.1", "fsyy-1.9.1.1.apk", 0);
        // The newer version is published with 1 where the older has 0; its dialog is expected to
        // offer no way to put the update off.
        InfraApi.publishVersion(backend.server(), "1.9.2", "fsyy-1.9.2.apk", 1);
        Screen screen = open();
        Application app = screen.getApplication();
        new AppUpdater(screen).checkVersion(false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.9.2", dialog.getTitleView().getText().toString());
        // a forced update can't be put off
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // Clicking update starts the download service; the url extra points at the newer APK on
        // the fake server.
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(backend.server().baseUrl() + "/download/fsyy-1.9.2.apk", start.getStringExtra("url"));
        // Robolectric does not run started services by itself, so the service is created and its
        // onHandleIntent is run here on the test thread.
        Robolectric.buildIntentService(UpdateVersionService.class, start).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> "下载完成,请点击安装".equals(text(shadowOf(notifications).getNotification(0))));

        Notification done = shadowOf(notifications).getNotification(0);
        // contentIntent is a PendingIntent; its shadow gives back the Intent it wraps.
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.belrirel.fsyy.fileprovider", install.getData().getAuthority());
        // The file is named after the app name string plus .apk, not after the server's file name.
        File apk = new File(com.landatro.mociremrb.format.StoragePaths.getRootDir(), app.getString(com.belrirel.fsyy.R.string.app_name_mocire) + ".apk");
        assertEquals("PK-fsyy-1.9.2-update-package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    private static String text(Notification notification) {
        // Returns null while notification 0 does not exist yet, so the wait can poll without a
        // NullPointerException.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
