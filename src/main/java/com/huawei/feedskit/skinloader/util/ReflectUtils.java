/*
 * Reads and writes fields by name through reflection, searching the given class and then each
 * superclass for the declaration. All reads go through one private getField, which finds the class
 * either from a class name, reading static fields with a null target, or from an object's runtime
 * class. Lookup failures and access errors are logged and become null, an empty array or a skipped
 * write rather than exceptions.
 */
package com.huawei.feedskit.skinloader.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Get or set a property of a certain class
 */
public class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    /**
     * Recurses up the superclass chain because getDeclaredField sees only fields declared on that
     * exact class; it logs and returns null at Object, and returns null without a log when there
     * is no superclass, as for an interface.
     */
    @Nullable
    private static Field findField(Class<?> clazz, String name) {
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            if (clazz.equals(Object.class)) {
                Logger.e(TAG, e.getMessage());
                return null;
            }
            Class<?> superClass = clazz.getSuperclass();
            if (superClass != null) {
                return findField(superClass, name);
            }
        }
        return null;
    }

    @Nullable
    public static Object getField(Object obj, String fieldName) {
        return getField(null, obj, fieldName);
    }

    /**
     * get integer array field
     *
     * @param className class name
     * @param fieldName field's name
     * @return array
     */
    @NonNull
    public static int[] getIntegerArrayField(String className, String fieldName) {
        // The int[] is returned as read, without cloning, so writes to it reach the field's array;
        // a missing field or one of another type gives an empty array.
        Object object = getField(className, fieldName);
        if (object instanceof int[]) {
            return (int[]) object;
        }
        return new int[0];
    }

    /**
     * set object's field
     *
     * @param object object
     * @param fieldName field name
     * @param fieldValue field value
     */
    public static void setField(Object object, String fieldName, Object fieldValue) {
        Field field = findField(object.getClass(), fieldName);
        if (field == null) {
            return;
        }
        // When the field is not accessible, making it accessible and the write both run inside
        // doPrivileged.
        if (!field.isAccessible()) {
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                field.setAccessible(true);
                setFieldValue(field, object, fieldValue, fieldName);
                return null;
            });
        } else {
            setFieldValue(field, object, fieldValue, fieldName);
        }
    }

    private static void setFieldValue(@NonNull Field field, Object object,
                                      Object fieldValue, String fieldName) {
        try {
            field.set(object, fieldValue);
        } catch (IllegalAccessException e) {
            Logger.w(TAG, "IllegalAccessException " + fieldName);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException:" + fieldName);
        }
    }

    @Nullable
    public static Object getField(String className, String fieldName) {
        return getField(className, null, fieldName);
    }

    @Nullable
    private static Object getField(@Nullable String className,
                                   @Nullable Object object, String fieldName) {
        Class<?> clazz = null;
        // A non-empty className wins over object; if that class cannot be loaded the result is
        // null and object is not tried.
        if (!TextUtils.isEmpty(className)) {
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                Logger.e(TAG, "class not found:" + className);
            }
        } else if (object != null) {
            clazz = object.getClass();
        }
        if (clazz == null) {
            return null;
        }
        try {
            Field field = findField(clazz, fieldName);
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            // With a null object, as from getField(className, fieldName), this reads a static
            // field.
            return field.get(object);
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException:" + fieldName);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException:" + fieldName);
        }
        return null;
    }
}
