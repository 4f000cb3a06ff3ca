/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.evvania.smartband.utils.mykeyutil;

import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5 {

    /**
     * @return 32位小写十六进制的MD5值
     */
    public static String md5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff makes each byte unsigned, so byte -1 prints as "ff". %02x
                // keeps the leading zero, so 5 prints as "05".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Wraps the checked exceptions. A null string instead throws NullPointerException
            // inside the try, which is also wrapped here.
            throw new RuntimeException(e);
        }
    }
}
