package com.landatro.mociremrb.security.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA encryption with a public key given as Base64 text (X.509), result as Base64 text. */
public class RsaUtils {
    /** Encrypts data in PKCS#1 blocks; whitespace in the key text is ignored. */
    public static String encrypt(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey.replaceAll("\\s", ""), Base64.DEFAULT);
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int block = key.getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
