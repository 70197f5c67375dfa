/*
 * Hashes the password's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two hex
 * digits, giving 32 characters.
 */
package com.yx.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one transform applied to every password before it is sent: MD5, as lower-case hex.
 */
public class PasswordUtil {

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a byte into the range 0–255, so byte -1 prints as ff, and
                // %02x pads 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
