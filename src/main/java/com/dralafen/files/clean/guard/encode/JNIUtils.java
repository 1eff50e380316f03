/*
 * Declares the entry points of the native library streamEncode, which the static block loads when
 * the class is first used, so every call fails if the library cannot be loaded. CryptUtils uses
 * getFinalData to wrap AES output together with the RSA-encrypted key.
 */
package com.dralafen.files.clean.guard.encode;

import android.support.annotation.Keep;

@Keep
public class JNIUtils{

	static
	{
		System.loadLibrary("streamEncode");
	}
	public native static  int	init(Object context);
	public native static  byte[]   decodeServerData(Object ctx, byte[] input,int inputLen);
	public native static  String   startEncript(Object ctx,int[] inputData,String flag,String AesEncodedKey,String AesEncodedIv,String[] datas,String[] sizes,String[] uids,int[] durations,int fuckProcessEnable);
	public native static  String getFinalData(byte[] responseData, String rsaEncodedKeyStr, int responseLen);
	public native static  long getTT(long api);

}
