/*
 * Typed form of the reply envelope whose data field is deserialized into a type the caller chooses
 * at runtime.
 */
package com.dralafen.files.clean.guard.network.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Keep
public class Result<T> extends JsonModel {
    public int code;
    public T data;
    public String message;

    @SuppressWarnings("TypeParameterHidesVisibleType")
    public static <T> Result<T> fromJson(String json, Type valueType) {
        // Builds Result<valueType> so Gson fills data with that type instead of its own untyped
        // map or list; for example, passing String.class yields a Result<String>.
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(Result.class, new Type[]{valueType});

        Gson gson = new Gson();
        Result<T> referrer = null;

        // Parse errors yield null rather than an exception, so callers must null-check the result.
        try {
            referrer = gson.fromJson(json, type);
        } catch (Exception e) {
            //do nothing
        }
        return referrer;
    }

}
