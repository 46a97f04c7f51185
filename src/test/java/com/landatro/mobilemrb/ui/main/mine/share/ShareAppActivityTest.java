/*
 * Robolectric tests of ShareAppActivity sharing the app's download link through QQ. Before each
 * test the user is signed in and MineSession.loadStaticPages runs. Which share rows show depends
 * on the packages the emulated package manager reports as installed: one test installs the QQ
 * package and follows the ACTION_SEND intent, the other installs nothing and expects a toast.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.landatro.mobilemrb.ui.main.mine.MineSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareAppActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signedInAfterTheSplash() {
        MineSession.signIn();
        MineSession.loadStaticPages();
    }

    @Test
    public void qrCodeShowsAndQQShareSendsTheDownloadLinkToQQ() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A PackageInfo with only the package name set is enough for the shadow package manager to
        // report QQ installed; nothing registers WeChat, so its row is expected GONE.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        // Waits until the QR image view has a drawable before the rows are checked.
        waitFor(() -> share.mIvAppShare.getDrawable() != null);
        assertEquals(View.VISIBLE, share.tv_appShareQQ.getVisibility());
        assertEquals(View.GONE, share.tv_appShareWeChat.getVisibility());

        click(share.tv_appShareQQ);

        // A one-slot array lets the lambda hand the started intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = started(share)) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.tencent.mobileqq", sent[0].getPackage());
        // The shared text must end with the link built from the test server's base URL, so
        // whatever text comes before the link does not affect the check.
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).endsWith(backend.server().baseUrl() + "/static/app/download.html"));
    }

    @Test
    public void withoutQQTheUserIsTold() {
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class).setup().get();

        // With no QQ package installed the tap answers at once with a toast, so no waitFor is
        // needed.
        click(share.tv_appShareQQ);

        assertEquals("未检测到QQ", ShadowToast.getTextOfLatestToast());
    }
}
