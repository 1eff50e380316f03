/*
 * Defines a callback that takes no argument and returns nothing, fired through invoke.
 */
package com.dralafen.files.clean.guard.common.callback;

public interface Callback {
    void invoke();
}
