/*
 * Tests HealthServiceLauncher's two entry points with a signed-in user and a card-bound patient
 * set up before each test. openHealthIndex must start HtmlActivity with the toolbar hidden and a
 * URL whose parameter holds DES-encrypted member data; open reverses that encryption with the
 * configured key. openPatientService must refuse with a toast when there is no visit or the card
 * is unbound. Otherwise it starts the service URL with a patientId query parameter added.
 */
package com.landatro.mobilemrb.common.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.config.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's health-service pages (HealthServiceLauncher): the health index and the patient's services. */
@RunWith(RobolectricTestRunner.class)
public class HealthServiceLauncherTest {
    private Activity home;
    private final Patient patient = new Patient();

    @Before
    public void signedInWithAMember() {
        User user = new User();
        user.setUserId("100001");
        BusinessApplication.setUser(user);
        patient.setPid("200001");
        patient.setName("张三");
        patient.setPatientSn("110101199001011234");
        patient.setBindCardFlag("1");
        // A set-up plain Activity stands in as the home screen, and its shadow records the
        // activities the launcher starts.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a service entry with only a code and a target URL.
     */
    private static AisAppPubService service(String code, String url) {
        AisAppPubService service = new AisAppPubService();
        service.setServiceCode(code);
        service.setTargetUrl(url);
        return service;
    }

    /** What the health-index page does with its parameter: DES/CBC with the shared key as key and IV. */
    private static String open(String parameter) throws Exception {
        // The key's UTF-8 bytes serve as both the DES key and the IV. DESKeySpec reads only the
        // first 8 bytes as the key.
        byte[] key = AppSettings.get(R.string.health_service_des_key).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key));
        // The parameter is base64 text that is decoded before decryption. Padding is removed by
        // PKCS5 in doFinal.
        return new String(cipher.doFinal(Base64.decode(parameter, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    @Test
    public void theHealthIndexOpensWithTheMemberEncrypted() throws Exception {
        HealthServiceLauncher.openHealthIndex(home, patient, service("000003", "https://health.example/index"));

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("hideToolbar", false));
        Uri url = Uri.parse(page.getStringExtra("webUrl"));
        assertEquals("health_index", url.getQueryParameter("action"));
        String member = open(url.getQueryParameter("parameter"));
        // The decrypted text starts with an ampersand and joins user id, patient name, pid, id
        // number and an app tag. startsWith leaves room for further fields after these.
        assertTrue(member, member.startsWith("&userId=100001&patientName=张三&pid=200001&idNo=110101199001011234&app=600012_1"));
    }

    @Test
    public void aPatientServiceNeedsAVisitAndABoundCard() {
        AisAppPubService meals = service("10023", "https://meal.example/order");
        VisitRecordL visit = new VisitRecordL();
        visit.setPid("200001");
        visit.setPatientId("P10001");
        ArrayList<VisitRecordL> visits = new ArrayList<>(Collections.singletonList(visit));

        // An empty visit list yields the no-visit toast, even though the patient's card is bound.
        HealthServiceLauncher.openPatientService(home, patient, meals, new ArrayList<>(), Collections.singletonList(patient));
        assertEquals("暂无就诊记录，请先绑定就诊卡", ShadowToast.getTextOfLatestToast());
        // With a visit present but bindCardFlag "0", the toast asks to bind a card. Neither
        // refused call starts an activity.
        patient.setBindCardFlag("0");
        HealthServiceLauncher.openPatientService(home, patient, meals, visits, Collections.singletonList(patient));
        assertEquals("该就诊人未绑定就诊卡，请先绑卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        patient.setBindCardFlag("1");
        // With a visit and the card bound again, the service page opens and its URL gains a
        // patientId query parameter.
        HealthServiceLauncher.openPatientService(home, patient, meals, visits, Collections.singletonList(patient));
        String url = shadowOf(home).getNextStartedActivity().getStringExtra("webUrl");
        assertEquals("https://meal.example/order?patientId=UDEwMDAx", url);
    }
}
