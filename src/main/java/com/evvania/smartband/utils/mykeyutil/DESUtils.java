/*
 * Decrypts Base64 ciphertext with DES/CBC/PKCS5Padding, using the UTF-8 key bytes both as the key
 * and as the initialization vector.
 */
package com.evvania.smartband.utils.mykeyutil;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 解密：DES/CBC/PKCS5Padding，密钥的前8个字节同时作为向量
 */
public class DESUtils {

    /**
     * @param decryptString Base64编码的密文
     * @param decryptKey    密钥（至少8个字节）
     * @return 明文（UTF-8）
     */
    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        byte[] keyBytes = decryptKey.getBytes("UTF-8");
        // DESKeySpec uses the first 8 bytes and throws InvalidKeyException when the key has fewer
        // than 8.
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        // Takes the same first 8 key bytes as the IV, so the key and the IV are always identical.
        IvParameterSpec iv = new IvParameterSpec(keyBytes, 0, 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // DEFAULT decoding accepts line breaks in the input. A wrong key or corrupted data makes
        // doFinal throw BadPaddingException.
        byte[] plain = cipher.doFinal(Base64.decode(decryptString, Base64.DEFAULT));
        return new String(plain, "UTF-8");
    }
}
