/*
 * Encrypts text with DES in CBC mode, using the key bytes as both key and IV, so the key must be
 * exactly 8 UTF-8 bytes. The output is Base64 without '=' padding: 10 input bytes pad to 16 and
 * encode to 22 characters.
 */
package com.landatro.mociremrb.format;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils{

    public static String encryptDes(String src, String key) throws Exception{
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKey = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        byte[] bytes = cipher.doFinal(src.getBytes("UTF-8"));
        return new String(Base64.encode(bytes, Base64.NO_PADDING));
    }
}
