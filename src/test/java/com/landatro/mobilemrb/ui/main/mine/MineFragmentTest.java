/*
 * Tests the "mine" tab of the main screen. Each test signs in the seeded user through MineSession,
 * opens the main activity on that tab and works on the fragment's root view. The checks cover the
 * header (masked phone and member count), cache clearing, the update check, and the rows that open
 * React Native, web or native screens. Results that arrive from the backend rule are polled with
 * waitFor. Launched screens are read from the main activity with started.
 */
package com.landatro.mobilemrb.ui.main.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.mine.security.SafeAnSecuriActivity;
import com.landatro.mobilemrb.ui.main.mine.share.ShareAppActivity;
import com.landatro.mobilemrb.ui.main.mine.share.ShareManageActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.format.CommonParams;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendRule;
import backend.MineApi;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MineFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Kept so that tests can ask the main activity which screen it started.
     */
    private MainActivity main;

    /**
     * Clears the preferences, signs in, builds the main activity on the mine tab and returns the
     * MineFragment's view; MineSession.fragment throws an AssertionError if that fragment is not
     * attached.
     */
    private View open(String userId, String mobile) throws InterruptedException {
        main = MineSession.mainOnTab(MineSession.signIn(userId, mobile), MineSession.MINE_TAB);
        return MineSession.fragment(main, MineFragment.class).getView();
    }

    /**
     * Returns null while the small text is hidden, so a waitFor on it stays false until the row
     * fills in.
     */
    private static String small(View row) {
        TextView text = row.findViewById(R.id.tv_item_small);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    private static String large(View row) {
        TextView text = row.findViewById(R.id.tv_item_large);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    /**
     * Creates the folders as needed and writes a file of the given number of zero bytes; only its
     * size matters to the cache total.
     */
    private static void write(String dir, String name, int bytes) throws IOException {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void headerShowsTheAccountAndTheFamilyMemberCount() throws Exception {
        View mine = open(MineSession.USER_ID, MineSession.MOBILE);

        // The signed-in mobile 13800000801 shows its first three and last four digits with four
        // stars between: 138****0801.
        assertEquals("138****0801", ((TextView) mine.findViewById(R.id.tv_phone)).getText().toString());
        View member = mine.findViewById(R.id.item_member);
        // The member count comes from the backend after the tab opens, so the row is polled; the
        // seed has three members, which the application then holds as well.
        waitFor(() -> "3个".equals(small(member)));
        assertEquals(3, BusinessApplication.getPatients().size());
    }

    @Test
    public void clearCacheDeletesTheCachedDataAndPictures() throws Exception {
        MineSession.signIn();
        write(StoragePaths.getPatientDir() + "200801/pics", "report.jpg", 2048);
        write(StoragePaths.getAppPicsDir(), "banner.png", 1024);
        // Clearing keeps the app's other files, so the size leaves them out.
        write(StoragePaths.getAppVideoDir(), "splash.mov", 1024);
        View mine = open(MineSession.USER_ID, MineSession.MOBILE);
        View cache = mine.findViewById(R.id.item_clear_cache);
        // The counted files add up to 2048 + 1024 = 3072 bytes, shown as 3.00KB.
        waitFor(() -> "3.00KB".equals(large(cache)));

        // The tap only opens a confirmation dialog; nothing is deleted until its positive button
        // is pressed.
        click(cache);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        waitFor(() -> "0B".equals(large(cache)));
        // Both cache folders are removed whole, not just emptied, while the video file outside
        // them survives.
        assertFalse(new File(StoragePaths.getPatientDir()).exists());
        assertFalse(new File(StoragePaths.getAppPicsDir()).exists());
        assertTrue(new File(StoragePaths.getAppVideoDir(), "splash.mov").exists());
    }

    @Test
    public void versionRowChecksForAnUpdate() throws Exception {
        View mine = open(MineSession.USER_ID, MineSession.MOBILE);
        TextView version = mine.findViewById(R.id.tv_version_update);
        assertEquals("版本 1.9.1", version.getText().toString());
        // A newer release with its message is staged on the test server before the tap, so the
        // check finds an update against the installed 1.9.1.
        MineApi.release(backend.server(), "1.9.2", "发现新版本 1.9.2");
        // The storage permission is granted before the tap, so the outcome does not hang on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(version);

        // The check answers asynchronously, so the test polls until the latest dialog is a
        // MaterialDialog whose title is the staged message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "发现新版本 1.9.2".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
    }

    @Test
    public void memberAndDoctorRowsOpenTheirReactNativePages() throws Exception {
        View mine = open(MineSession.USER_ID, MineSession.MOBILE);

        click(mine.findViewById(R.id.item_member));
        assertEquals(ReactNativeActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("Mine_ManageMember", CommonParams.cachedKey);
        // The "1" in judgeIsHaveSelf matches the setHaveSelf("1") that signIn gives the user.
        assertEquals("{\"judgeIsHaveSelf\":\"1\"}", SPUtils.getInstance().getString("home_member_message_to_rn"));

        click(mine.findViewById(R.id.item_doctor));
        assertEquals(ReactNativeActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("Mine_MyDoctor", CommonParams.cachedKey);
    }

    @Test
    public void helpAndContactRowsOpenTheirWebPages() throws Exception {
        View mine = open(MineSession.USER_ID, MineSession.MOBILE);

        click(mine.findViewById(R.id.item_help));
        Intent help = started(main);
        assertEquals(HtmlActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://wpc-static.patient-portal.example/fs/docs/help.html", help.getStringExtra("webUrl"));
        // The help page is also marked in preferences under "Html" with the value "isHelp".
        assertEquals("isHelp", SPUtils.getInstance().getString("Html"));

        View contact = mine.findViewById(R.id.item_contact_us);
        // The contact row must be visible in this configuration; the click below is only
        // meaningful for a shown row.
        assertEquals(View.VISIBLE, contact.getVisibility());
        click(contact);
        assertEquals("https://api.patient-portal.example/patienthtml/public/showWeb/contactUs.html?app=YOUR_APP_ID",
                started(main).getStringExtra("webUrl"));
    }

    @Test
    public void serviceAgreementShowsTheAgreementFromTheServer() throws Exception {
        View mine = open(MineSession.USER_ID, MineSession.MOBILE);

        click(mine.findViewById(R.id.item_ServiceAgree));

        // A one-element array lets the lambda keep the intent it finds, because
        // getNextStartedActivity removes each intent as it returns it and a second call would not
        // see it again.
        Intent[] page = new Intent[1];
        // The agreement is fetched from the server before the page opens, so the started intent
        // appears only after that answer.
        waitFor(() -> (page[0] = started(main)) != null);
        assertEquals(HtmlActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("用户服务协议", page[0].getStringExtra("title"));
        assertTrue(page[0].getStringExtra("htmlBody").contains("欢迎您使用本应用"));
    }

    @Test
    public void securityShareAndShareRecordRowsOpenTheirScreens() throws Exception {
        View mine = open(MineSession.USER_ID, MineSession.MOBILE);

        click(mine.findViewById(R.id.item_security_privacy));
        assertEquals(SafeAnSecuriActivity.class.getName(), started(main).getComponent().getClassName());
        click(mine.findViewById(R.id.item_share));
        assertEquals(ShareAppActivity.class.getName(), started(main).getComponent().getClassName());
        View records = mine.findViewById(R.id.item_share_manage);
        // The share-records row has to be shown before it is clicked.
        assertEquals(View.VISIBLE, records.getVisibility());
        click(records);
        assertEquals(ShareManageActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
