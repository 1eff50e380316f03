/*
 * Builds encrypted payloads: one text is AES-encrypted with the given key and IV, a second text is
 * RSA-encrypted with a Base64-encoded public key, and the native library joins both into the final
 * string. encryptAesString calls encryptRSAString, so an RSA failure still reaches the native step
 * as an empty string. getStringMd5 gives a lowercase hex MD5 digest through HashUtils. Debug logs
 * print inputs, keys and outputs only when LogUtils.enabled is true.
 */
package com.dralafen.files.clean.guard.encode;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Base64;

import com.dralafen.files.clean.guard.encode.internal.AesUtils;
import com.dralafen.files.clean.guard.encode.internal.HashUtils;
import com.dralafen.files.clean.guard.encode.internal.LogUtils;
import com.dralafen.files.clean.guard.encode.internal.RSAUtils;

@Keep
public class CryptUtils {
	/**
	 * Encrypts sourceKey with AES, using key and iv as raw bytes in the platform charset. It
	 * RSA-encrypts rsaSource, then passes both results and the AES byte count to the native
	 * getFinalData. If AesUtils.encrypt returns null, an empty string is returned.
	 */
	public static String encryptAesString(String sourceKey, String key, String iv, String rsaSource, String publicKey) {
		byte mykey[] = key.getBytes();
		byte myiv[] = iv.getBytes();
		LogUtils.logDebug("CryptUtils encryptAesString json = " + sourceKey + " mykey.length = " + mykey.length + " myiv.length = " + myiv.length);
		byte[] bytes = AesUtils.encrypt(sourceKey, mykey, myiv);
		if (bytes == null) {
			return "";
		}
		// Runs only after the AES check, so a failed AES step skips RSA work; an RSA failure gives
		// an empty string here rather than an early return.
		String rsaStr = encryptRSAString(rsaSource, publicKey);
		final int cct = bytes.length;
		LogUtils.logDebug("encryptAesString aes bytes len = " + cct + " base64 = " + Base64.encodeToString(bytes, Base64.DEFAULT));
		// The byte count travels next to the array, so the native side gets both the data and its
		// length.
		String base64Final = JNIUtils.getFinalData(bytes, rsaStr, cct);
		LogUtils.logDebug("encryptAesString finalData = " + base64Final + " rsaStr = " + rsaStr);
		return base64Final;
	}

	/**
	 * 加密传入的文本
	 */
	public static String encryptRSAString(String input, String publicKey) {
		LogUtils.logDebug("RSAUtils encryptString json = " + input + " publicKey = " + publicKey);
		byte[] encryptBytes = null;
		try {
			// The key text is Base64 that decodes to raw key bytes; any exception, including a
			// null input or a bad key, is caught and leaves encryptBytes null.
			encryptBytes = RSAUtils.encryptByPublicKeyForSpilt(input.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (encryptBytes != null) {
			// Base64.DEFAULT inserts line breaks, so they are removed to give one continuous
			// string.
			String encryptBase64 = Base64.encodeToString(encryptBytes, Base64.DEFAULT).replace("\n", "");
			LogUtils.logDebug("RSAUtils encryptString encryptBase64 = " + encryptBase64);
			return encryptBase64;
		} else {
			return "";
		}
	}

	/**
	 * Returns null for null or empty input; otherwise it returns the 32-character lowercase hex
	 * MD5 of the platform-charset bytes, or null if the digest fails.
	 */
	public static String getStringMd5(String input) {
		if (TextUtils.isEmpty(input)) {
			return null;
		}
		return HashUtils.digestHex(input.getBytes(), "md5");
	}

}
