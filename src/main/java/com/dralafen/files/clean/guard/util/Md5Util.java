/*
 * Computes the lowercase hexadecimal MD5 digest of a string, returning null for empty input or
 * when the digest cannot be computed.
 */
package com.dralafen.files.clean.guard.util;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Md5Util {

    private static String digest2(byte[] input, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] data = digest.digest(input);
            StringBuilder builder = new StringBuilder(2 * data.length);
            for (byte aData : data) {
                // The high nibble comes first, then the low one; masking avoids sign extension, so
                // byte 0xAB gives "a" then "b", and each byte yields exactly two characters.
                int v1 = (aData & 240) >>> 4;
                builder.append(Integer.toHexString(v1));
                v1 = aData & 15;
                builder.append(Integer.toHexString(v1));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String md5(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // getBytes uses the default charset, so non-ASCII text hashes according to that charset.
        return digest2(s.getBytes(), "md5");
    }
}
