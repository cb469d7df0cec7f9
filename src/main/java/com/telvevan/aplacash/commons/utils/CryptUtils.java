package com.telvevan.aplacash.commons.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Common crypt functions
 */

public class CryptUtils {

    /**
     * Generates md5 of a value
     *
     * @param value The value to encode
     * @return The value encoded
     */
    public static String toMd5(final String value){
        String valueCoded = null;

        if (value == null)
            return null;

        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // Characters outside ASCII are encoded as '?', one per character or surrogate pair.
            digest.update(value.getBytes(Charset.forName("US-ASCII")));
            byte[] magnitude = digest.digest();
            BigInteger big = new BigInteger(1, magnitude);
            // Zero-padding to two hex digits per byte keeps leading zeros, so the result is always
            // 32 characters.
            String md5 = String.format("%0" + (magnitude.length << 1) + "x", big);
            valueCoded = md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            // An empty string means MD5 was unavailable, while null means the input was null.
            valueCoded = "";
        }

        return valueCoded;
    }

    public static String toBase64(String srt) {
        // This uses the platform default charset. DEFAULT adds line breaks, including a trailing
        // newline.
        return Base64.encodeToString(srt.getBytes(), Base64.DEFAULT);
    }

    public static String fromBase64(String srt) {
        return new String(Base64.decode(srt, Base64.DEFAULT));
    }

}
