/*
 * A base class whose toString serializes the whole subclass instance to JSON with a new Gson.
 */
package com.dralafen.files.clean.guard.common.serial;

import com.google.gson.Gson;

public class JsonModel {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
