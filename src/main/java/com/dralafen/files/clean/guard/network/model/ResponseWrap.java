/*
 * Envelope for a server reply that holds a status code, a string payload and a message, parsed
 * from JSON with Gson.
 */
package com.dralafen.files.clean.guard.network.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.Gson;

@Keep
public class ResponseWrap extends JsonModel {
    public int code;
    public String data;
    public String message;

    /**
     * Returns null instead of throwing when the text is not valid JSON or does not fit the fields,
     * so callers must null-check.
     */
    public static ResponseWrap fromJSON(String contents) {
        ResponseWrap object = null;
        try {
            Gson gson = new Gson();
            object = gson.fromJson(contents, ResponseWrap.class);
        } catch (Exception e) {
            //invalid json
        }
        return object;
    }

}
