/*
 * Turns a UTF-8 string into a 32-character hex digest, two characters per digest byte.
 */
package cn.com.iv.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures: the lower-case hex MD5 of a UTF-8 string.
 */
public class EncryptUtils {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255 and %02x pads to two digits, so byte -1 becomes ff and
                // byte 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrows unchecked, so callers need no checked-exception handling.
            throw new IllegalStateException(e);
        }
    }
}
