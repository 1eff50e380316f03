/*
 * Encrypts a string's platform-charset bytes through AESCrypt with a caller-supplied key and IV,
 * and returns null when encryption throws so that callers such as CryptUtils can test for null.
 */
package com.dralafen.files.clean.guard.encode.internal;

import com.scottyab.aescrypt.AESCrypt;

import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {
    public static byte[] encrypt(String json, byte[] encode_key, byte[] iv) {
        LogUtils.logDebug("AesUtils encrypt json = " + json);
        final SecretKeySpec keySpec = new SecretKeySpec(encode_key, "AES");
        try {
            // A null json throws here and is caught, which gives null.
            byte[] bytes = AESCrypt.encrypt(keySpec, iv, (json.getBytes()));
            return bytes;
        } catch (Exception e) {
            LogUtils.logError("Exception e = " + e.getLocalizedMessage());
            return null;
        }
    }

}
