package com.dralafen.files.clean.guard.ad.oceanengine.http;

/**
 * The network stack handed to the TT SDK through TTAdConfig.Builder.httpStack. Nothing in the app
 * calls into it; the SDK in use makes no requests of its own.
 */
public final class TtHttpStack {

    public TtHttpStack() {
    }
}
