/*
 * Describes a generic type such as Result<T> at runtime by pairing a raw class with its type
 * arguments, so Gson can deserialize into a parameterized type.
 */
package com.dralafen.files.clean.guard.network.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public final Type getRawType() {
        return raw;
    }

    @Override
    public final Type getOwnerType() {
        // Null marks a top-level type with no enclosing owner.
        return null;
    }
}
