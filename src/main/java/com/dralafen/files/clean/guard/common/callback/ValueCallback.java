/*
 * Defines a generic callback that receives one value of type T through onValue.
 */
package com.dralafen.files.clean.guard.common.callback;

public interface ValueCallback<T> {
    void onValue(T t);
}
