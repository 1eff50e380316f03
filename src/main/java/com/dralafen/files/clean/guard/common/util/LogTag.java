/*
 * Holds a tag equal to a class's simple name, and forClass is shorthand for the constructor.
 */
package com.dralafen.files.clean.guard.common.util;

public final class LogTag {
    private String tag;

    public LogTag(Class<?> clazz) {
        String simpleName = clazz.getSimpleName();
        tag = simpleName;
    }

    public static  LogTag forClass(Class<?> clazz) {
        return new LogTag(clazz);
    }
}
