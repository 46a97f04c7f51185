/*
 * Stands in on the phone's side of a fingerprint check in the test JVM. A JCA provider named
 * "AndroidKeyStore" serves a key store and an AES key generator. Both share one static map, so a
 * key the generator makes for an alias can later be read back from the store by that alias. Only
 * secret keys are kept; certificate calls give null or false, and loading or saving does nothing.
 * lockOut calls the callback that Robolectric's fingerprint shadow holds and reports a lockout
 * error to the app.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.hardware.fingerprint.FingerprintManager;

import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test helper, the phone's side of a fingerprint check that Robolectric leaves out: the Android
 * key store (provider "AndroidKeyStore": keys by alias, AES keys made for an alias) and a reader
 * that locks out after too many failed fingerprints.
 */
final class DeviceKeyStore {
    /**
     * Static, so every Store and Generator instance shares the same keys by alias.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    private DeviceKeyStore() {
    }

    /**
     * Calling this twice is harmless: once a provider with that name is registered, the second
     * call returns without adding another.
     */
    static void install() {
        if (Security.getProvider("AndroidKeyStore") != null) {
            return;
        }
        Security.addProvider(new KeyStoreProvider());
    }

    /** The reader gives up after too many failed fingerprints: the app hears a lockout error. */
    static void lockOut(ShadowFingerprintManager reader, String message) throws ReflectiveOperationException {
        // The shadow keeps the app's callback in a private field; this only works after the app
        // has started an authentication, because before that the field holds no callback and the
        // call fails.
        Field pending = ShadowFingerprintManager.class.getDeclaredField("pendingCallback");
        pending.setAccessible(true);
        ((FingerprintManager.AuthenticationCallback) pending.get(reader))
                .onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, message);
    }

    static final class KeyStoreProvider extends Provider {
        KeyStoreProvider() {
            // The name must be "AndroidKeyStore" so that install's check and lookups by provider
            // name find this provider.
            super("AndroidKeyStore", 1.0, "the phone's key store");
            // newInstance is overridden so the engine is built directly, not created by the
            // provider from its class name.
            putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Store();
                }
            });
            putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Generator();
                }
            });
        }
    }

    static final class Generator extends KeyGeneratorSpi {
        /**
         * Set only by the spec form of init; after the size-only or random-only forms it stays
         * null and the next key is stored under a null alias.
         */
        private String alias;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // The spec must be a KeyGenParameterSpec; any other spec type fails with a
            // ClassCastException.
            alias = ((android.security.keystore.KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The key material itself comes from the standard SunJCE AES generator at its
                // default size. The key is recorded under the alias so that Store.engineGetKey
                // returns the same key later, and any failure is rethrown unchecked.
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates are kept, so every certificate query answers null or false.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Stores the key under the alias and ignores the password and chain; an entry with the
            // same alias is replaced.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set of the shared map.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this is the same test as engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String cert) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
