/*
 * Checked exception carrying only message text, with no cause; invokeWithException throws it for
 * every failure.
 */
package com.huawei.hicloud.base.reflect;

import androidx.annotation.NonNull;

/**
 * Reflect Exception
 *
 */
public class ReflectException extends Exception {
    private static final long serialVersionUID = -490543506264065349L;

    @NonNull
    private final String message;

    /**
     * constructor
     *
     * @param message message
     */
    public ReflectException(@NonNull String message) {
        this.message = message;
    }

    /**
     * Returns the stored field; the superclass message stays null.
     */
    @Override
    @NonNull
    public String getMessage() {
        return message;
    }
}
