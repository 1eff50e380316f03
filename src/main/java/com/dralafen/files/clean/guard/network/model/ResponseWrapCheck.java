/*
 * Reads only the status code of a server reply, so callers can check it without mapping the data
 * or message fields.
 */
package com.dralafen.files.clean.guard.network.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.Gson;

@Keep
public class ResponseWrapCheck extends JsonModel {
    public int code;

    /**
     * Every parse failure is swallowed, so a null result means the reply could not be read.
     */
    public static ResponseWrapCheck fromJSON(String contents) {
        ResponseWrapCheck object = null;
        try {
            Gson gson = new Gson();
            object = gson.fromJson(contents, ResponseWrapCheck.class);
        } catch (Exception e) {
            //invalid json
        }
        return object;
    }
}
