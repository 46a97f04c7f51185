/*
 * Tests the app-lock screen in password mode (type 0) and in fingerprint mode (type 1). Password
 * tests compare the typed password with the stored user_password, which may be the server's hash
 * or the plain password, and check how the stored phone is masked. Fingerprint tests drive
 * Robolectric's ShadowFingerprintManager and install a JCA provider named "AndroidKeyStore" whose
 * key store, key generator and cipher share one static alias-to-key map. loggedIn seeds the phone
 * and password before each test; fingerprintReader installs the provider inside a test, and
 * removeKeyStore takes it out again afterwards.
 */
package com.landatro.mobilemrb.ui.login.verify;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.CipherSpi;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyLoginActivityTest {

    @Before
    public void loggedIn() {
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("user_phone", "13800000001");
        // As a login stores it: the server's MD5 of "Abc@123456".
        SPUtils.getInstance().put("user_password", "f4d163ec7c192f4954ee53fee216b248");
    }

    @After
    public void removeKeyStore() {
        // Security providers are global to the JVM. Removing this one keeps password-only tests
        // free of it and lets the next fingerprintReader install a fresh instance; removing a
        // provider that is not installed does nothing.
        Security.removeProvider(DeviceKeyStore.NAME);
    }

    private VerifyLoginActivity open() {
        // Type 0 is the password mode used by the tests that never set up a reader.
        return open(0);
    }

    private VerifyLoginActivity open(int type) {
        // setup() takes the screen through create, start and resume, so a fingerprint request is
        // already pending when this returns.
        return Robolectric.buildActivity(VerifyLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyLoginActivity.class).putExtra("type", type)).setup().get();
    }

    /** The device stand-in: a fingerprint reader (Robolectric's) with the given fingers, and the phone's key store. */
    private static ShadowFingerprintManager fingerprintReader(int fingers) {
        // Its constructor clears KEYS, so a key a test wants preset must be put in after this
        // call, as aFingerAnEnrolledAfterTheKeyWasMadeStillUnlocks does.
        Security.addProvider(new DeviceKeyStore());
        // Without this feature flag the package manager reports no fingerprint hardware.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager reader = org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        // The count sets how many fingers are enrolled;
        // noEnrolledFingerprintAsksForThePasswordLogin passes 0 so that none are.
        reader.setDefaultFingerprints(fingers);
        return reader;
    }

    private static String nextScreen(VerifyLoginActivity lock) {
        // Throws a NullPointerException when the screen started nothing, so call it only where a
        // next screen is expected.
        return shadowOf(lock).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fingerprintUnlocksTheAppAfterAFailedTouch() {
        ShadowFingerprintManager reader = fingerprintReader(1);
        VerifyLoginActivity lock = open(1);

        // A failed touch only changes the tip text; the screen stays open and the next call can
        // still succeed.
        reader.authenticationFails();
        assertEquals("验证失败，请重试", lock.mTvTip.getText().toString());
        assertNull(shadowOf(lock).getNextStartedActivity());

        reader.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), nextScreen(lock));
        // A fingerprint unlock stores "0" under is_weixin_login, just as a password unlock does.
        assertEquals("0", SPUtils.getInstance().getString("is_weixin_login"));
    }

    @Test
    public void readerLockedOutSendsTheUserToLoginWithThePhone() {
        fingerprintReader(1);
        VerifyLoginActivity lock = open(1);

        // ShadowFingerprintManager keeps the callback the screen passed to authenticate in this
        // static field. Reading it by reflection lets the test deliver an error that the shadow
        // has no method for.
        FingerprintManager.AuthenticationCallback device = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        device.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "尝试次数过多");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("验证失败次数过多，请使用密码登录", dialog.getContentView().getText().toString());
        // Accepting the dialog opens the login screen with the stored phone filled in.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        Intent login = shadowOf(lock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000001", login.getStringExtra("phone"));
    }

    @Test
    public void noEnrolledFingerprintAsksForThePasswordLogin() {
        fingerprintReader(0);
        VerifyLoginActivity lock = open(1);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With no finger enrolled, the screen shows this dialog instead of waiting for a touch.
        assertEquals(lock.getString(R.string.txt_not_set_fingerprint), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), nextScreen(lock));
    }

    @Test
    public void aFingerEnrolledAfterTheKeyWasMadeStillUnlocks() {
        ShadowFingerprintManager reader = fingerprintReader(2);
        // The device invalidates the key for good when another finger is enrolled.
        DeviceKeyStore.KEYS.put("com.zhuxing.baseframe.fingerprint", new DeviceKeyStore.InvalidatedKey());
        VerifyLoginActivity lock = open(1);

        reader.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), nextScreen(lock));
    }

    @Test
    public void switchingToThePasswordLoginCancelsTheFingerprintRequest() {
        fingerprintReader(1);
        ActivityController<VerifyLoginActivity> controller = Robolectric.buildActivity(VerifyLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyLoginActivity.class).putExtra("type", 1)).setup();
        VerifyLoginActivity lock = controller.get();

        // onClick is called directly with the view, without going through a tap on the screen.
        lock.onClick(lock.mTvPswdAction);
        controller.pause().stop().destroy();

        // After the switch and teardown, the test expects no callback to be left pending on the
        // reader.
        assertNull(ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback"));
    }

    @Test
    public void passwordUnlocksTheAppAfterALogin() {
        VerifyLoginActivity lock = open();
        // For 13800000001 the first three and last four digits stay and the four in between become
        // stars.
        assertEquals("138****0001", lock.mTvLoginName.getText().toString());
        lock.mEtPswd.setText("Abc@123456");

        lock.onClick(lock.mBtnLogin);

        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", SPUtils.getInstance().getString("is_weixin_login"));
    }

    @Test
    public void aPhoneWhoseMiddleRepeatsItsEndIsMaskedInTheMiddle() {
        // Positions 3 to 6 hold "1331" and are starred, giving 133****2345. The prefix "133"
        // appears again in the middle, and the test expects masking by position rather than by
        // matching that text.
        SPUtils.getInstance().put("user_phone", "13313312345");
        VerifyLoginActivity lock = open();
        assertEquals("133****2345", lock.mTvLoginName.getText().toString());
    }

    @Test
    public void aPasswordSetOnThisPhoneUnlocksToo() {
        // As an older version of the set-password and reset screens stored it: the password itself.
        SPUtils.getInstance().put("user_password", "Xyz#98765");
        // The typed password equals the stored one as it stands, with no hashing on either side.
        VerifyLoginActivity lock = open();
        lock.mEtPswd.setText("Xyz#98765");

        lock.onClick(lock.mBtnLogin);

        assertEquals(MainActivity.class.getName(), nextScreen(lock));
    }

    @Test
    public void wrongPasswordStaysLocked() {
        VerifyLoginActivity lock = open();
        // One character longer than the password whose hash loggedIn stores.
        lock.mEtPswd.setText("Abc@1234567");

        lock.onClick(lock.mBtnLogin);

        // A wrong password leaves only this toast behind and starts no screen.
        assertEquals("密码验证失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    /**
     * The phone's key store ("AndroidKeyStore"), which the JVM lacks: AES keys made by its key
     * generator from a KeyGenParameterSpec are kept under the spec's alias.
     */
    public static final class DeviceKeyStore extends Provider {
        /**
         * The provider name, which is also the KeyStore type it registers.
         */
        static final String NAME = "AndroidKeyStore";
        /**
         * Static because JCA creates Store, Generator and InvalidatedCipher by class name with no
         * link back to the provider instance, so this map is the only state they share.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public DeviceKeyStore() {
            super(NAME, "1.0", "device key store stand-in");
            KEYS.clear();
            // Providers map "Type.Algorithm" to a class name, so each registered class must be
            // public with a public no-argument constructor.
            put("KeyStore." + NAME, Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
            // Every cipher of this transformation from this provider fails at init, whatever key
            // it is given.
            put("Cipher.AES/CBC/PKCS7Padding", InvalidatedCipher.class.getName());
        }

        /** A key the device has invalidated: the JVM's ciphers can't read it, and the key store's refuses it. */
        static final class InvalidatedKey implements Key {
            @Override public String getAlgorithm() { return "AES"; }
            @Override public String getFormat() { return null; }
            /**
             * Neither a format nor any key bytes, so nothing can be built from this key.
             */
            @Override public byte[] getEncoded() { return null; }
        }

        public static final class InvalidatedCipher extends CipherSpi {
            /**
             * KeyPermanentlyInvalidatedException is an InvalidKeyException, so it fits the
             * declared throws clause.
             */
            @Override protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
                throw new KeyPermanentlyInvalidatedException();
            }
            @Override protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
                // The other init forms delegate here, so every init path throws the same
                // exception.
                engineInit(opmode, key, random);
            }
            @Override protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException {
                engineInit(opmode, key, random);
            }
            @Override protected void engineSetMode(String mode) { }
            @Override protected void engineSetPadding(String padding) { }
            @Override protected int engineGetBlockSize() { return 16; }
            /**
             * Padding can add up to one 16-byte AES block.
             */
            @Override protected int engineGetOutputSize(int inputLen) { return inputLen + 16; }
            @Override protected byte[] engineGetIV() { return null; }
            @Override protected AlgorithmParameters engineGetParameters() { return null; }
            /**
             * Init always throws, so these are never reached on a working cipher.
             */
            @Override protected byte[] engineUpdate(byte[] input, int offset, int len) { throw new IllegalStateException(); }
            @Override protected int engineUpdate(byte[] input, int offset, int len, byte[] out, int outOffset) { throw new IllegalStateException(); }
            @Override protected byte[] engineDoFinal(byte[] input, int offset, int len) { throw new IllegalStateException(); }
            @Override protected int engineDoFinal(byte[] input, int offset, int len, byte[] out, int outOffset) { throw new IllegalStateException(); }
        }

        public static final class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override
            protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                // Only a KeyGenParameterSpec is accepted; any other spec fails this cast. Its
                // alias decides where the generated key is kept.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }

            @Override
            protected void engineInit(SecureRandom random) {
                // Without a spec there is no alias, so these init forms are refused.
                throw new UnsupportedOperationException();
            }

            @Override
            protected void engineInit(int keysize, SecureRandom random) {
                throw new UnsupportedOperationException();
            }

            @Override
            protected SecretKey engineGenerateKey() {
                // 16 random bytes make a 128-bit AES key, which is stored under the alias taken
                // from the spec before it is returned.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static final class Store extends KeyStoreSpi {
            /**
             * The password is ignored; an unknown alias gives null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            /**
             * Overwrites whatever the alias held before.
             */
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            /**
             * The store holds keys only, never certificates.
             */
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            /**
             * A no-op, so KeyStore.load(null) succeeds, and a KeyStore must be loaded before any
             * of its entries can be read.
             */
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }
    }
}
