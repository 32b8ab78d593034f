package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

/**
 * Object helpers.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * @return true when none of the objects is null
     */
    public static boolean checkNotNull(@Nullable Object... objects) {
        if (objects == null) {
            return false;
        }
        for (Object object : objects) {
            if (object == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return a key that tells this object apart from others for as long as it lives
     */
    public static String getObjectKey(@Nullable Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
