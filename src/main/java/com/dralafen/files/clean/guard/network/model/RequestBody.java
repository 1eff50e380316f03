/*
 * JSON model with one string payload; ApiRequest sends its toString() form as the request body.
 */
package com.dralafen.files.clean.guard.network.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;

@Keep
public class RequestBody extends JsonModel {
    public String data;
}
