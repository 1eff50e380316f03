/*
 * Loaded ad result: a tag, an untyped payload object and an integer code.
 */
package com.dralafen.files.clean.guard.common.ad.model;

public final class AdPayload {

    public String tag;
    public Object payload;

    public int code;
}
