/*
 * Wraps requests and unwraps responses through native routines in JNIUtils. encodeRequest passes
 * 32 random integers, the method, the URL and the flattened parameter maps to the native encoder,
 * and puts the result into a RequestBody. decodeResponse parses the JSON wrapper, requires code 0
 * and non-empty data, and Base64-decodes and natively decrypts that data. It then parses the clear
 * text as a Result whose data field has the requested type. Most failures along this path give
 * null rather than an exception.
 */
package com.dralafen.files.clean.guard.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.encode.JNIUtils;
import com.dralafen.files.clean.guard.network.model.ParameterizedTypeImpl;
import com.dralafen.files.clean.guard.network.model.RequestBody;
import com.dralafen.files.clean.guard.network.model.ResponseWrap;
import com.dralafen.files.clean.guard.network.model.Result;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

public final class NetworkCodec {

    public static RequestBody encodeRequest(Context context, String url, String method, Map<String, String> getParams, Map<String, String> postParams) {
        // 32 values, each between 0 and 99 inclusive, drawn from SecureRandom and passed to the
        // native call.
        int arr[] = new int[32];
        Random random = new SecureRandom();
        for (int i = 0; i < 32; i++) {
            arr[i] = random.nextInt(100);
        }
        String encryptedData = null;
        try {
            encryptedData = JNIUtils.startEncript(context,
                    arr, "", method, url, flattenMap(getParams), flattenMap(postParams), new String[0], new int[0], 0);
        } catch (Exception e) {
            // A native failure is only logged, so the body still comes back, just without data.
            e.printStackTrace();
        }
        RequestBody wrap = new RequestBody();
        // When the encoder returns null or empty, wrap.data keeps its default.
        if (!TextUtils.isEmpty(encryptedData)) {
            wrap.data = encryptedData;
        }
        return wrap;
    }

    /**
     * Keys and values alternate. For example, {a=1, b=2} becomes [a, 1, b, 2] in the map's
     * iteration order; a null or empty map gives an empty array.
     */
    private static String[] flattenMap(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return new String[0];
        }
        String[] rtn = new String[params.size() * 2];
        int index = 0;
        for (String key : params.keySet()) {
            rtn[2 * index] = key;
            rtn[2 * index + 1] = params.get(key);
            index++;
        }
        return rtn;
    }

    public static <T> T decodeResponse(String str, Type dataType) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ResponseWrap wrap = ResponseWrap.fromJSON(str);
        if (wrap == null || wrap.code != 0 || TextUtils.isEmpty(wrap.data)) {
            return null;
        }
        String clearText = decryptServerData(CleanApp.getInstance(), wrap.data);

        if (TextUtils.isEmpty(clearText)) {
            return null;
        }
        // Builds the type Result<dataType> at run time, so Gson can resolve the generic data
        // field.
        ParameterizedTypeImpl resultType = new ParameterizedTypeImpl(Result.class, new Type[] { dataType });
        Result result = null;
        try {
            result = new Gson().fromJson(clearText, resultType);
        } catch (Exception e) {
            // a payload that cannot be parsed counts as no result
        }
        if (result == null) {
            return null;
        }

        // An unchecked cast: if T does not match dataType, the ClassCastException appears where
        // the caller uses the value.
        return (T) result.data;
    }

    public static String decryptServerData(Context context, String cipherText) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and neither
        // this method nor decodeResponse catches it.
        byte[] encoded = Base64.decode(cipherText, Base64.DEFAULT);
        if (encoded == null || encoded.length == 0) {
            return "";
        }

        byte[] clearTest = JNIUtils.decodeServerData(context, encoded, encoded.length);
        // The bytes are decoded with the platform default charset.
        return new String(clearTest);
    }
}
