/*
 * Hashes a byte array with the named MessageDigest algorithm and writes the digest as lowercase
 * hex, two characters per byte; an unknown algorithm or any other exception is printed and gives
 * null.
 */
package com.dralafen.files.clean.guard.encode.internal;

import java.security.MessageDigest;

public final class HashUtils {
    
    public static String digestHex(byte[] data, final String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(data);
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masks the high nibble and shifts it down so that negative bytes still give one
                // digit; e.g. 0xA7 gives "a" then "7", and 0x05 keeps its leading zero as "05".
                builder.append(Integer.toHexString((0xF0 & b) >>> 4));
                builder.append(Integer.toHexString((0x0F & b)));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
