/*
 * A single shared ValueCallback whose onValue ignores its argument, for places that need a
 * callback but no reaction.
 */
package com.dralafen.files.clean.guard.util;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class NoOpConsumer implements ValueCallback {
    static final ValueCallback NO_OP = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void onValue(Object value) {
    }
}
