/*
 * The async outcome: a typed value on success, or a bare failure.
 */
package com.dralafen.files.clean.guard.network;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onFailure();
}
