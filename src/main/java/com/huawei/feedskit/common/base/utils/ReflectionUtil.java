package com.huawei.feedskit.common.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.LinkedHashMap;

/**
 * This class is used to do some reflection operation.
 */
public final class ReflectionUtil {
    private static final String TAG = "ReflectionUtil";

    private ReflectionUtil() {
    }

    /**
     * Collect all fields with @SerializedName annotation.
     *
     * @param obj the object to be detected
     * @param topClass objects should be collected to any of its superclasses
     * @return serialized fields as a Map
     */
    public static LinkedHashMap<String, String> collectAllSerializedFields(@NonNull Object obj, @Nullable Class<?> topClass) {
        // LinkedHashMap keeps the field order: subclass fields first, then superclasses. A
        // repeated key keeps its first position but takes the later value.
        LinkedHashMap<String, String> serializedFields = new LinkedHashMap<>();

        // Get fields up to top class from subclass
        Field[] fields = getFieldsUpTo(obj.getClass(), topClass);
        for (Field field : fields) {
            // Add the entries with @SerializedName annotation
            if (field.isAnnotationPresent(SerializedName.class)) {
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                if (annotation == null) {
                    continue;
                }
                String key = annotation.value();
                Object value = getFieldValuePrivileged(field, obj);

                // Only String and Integer values are kept. Null and every other type are skipped.
                if (value instanceof String) {
                    serializedFields.put(key, (String) value);
                } else if (value instanceof Integer) {
                    serializedFields.put(key, value.toString());
                }
            }
        }

        return serializedFields;
    }

    @NonNull
    private static <T> T[] concat(T[] first, T[] second, Class<T> tClass) {
        // A null array gives an empty result, discarding the other array too.
        if (first == null || second == null) {
            return (T[]) Array.newInstance(tClass, 0);
        }
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(tClass, first.length + second.length);

        if (first.length > 0) {
            System.arraycopy(first, 0, result, 0, first.length);
        }
        if (second.length > 0) {
            System.arraycopy(second, 0, result, Math.max(first.length, 0), second.length);
        }
        return result;
    }

    @Nullable
    private static Object getFieldValue(@NonNull Field field, @NonNull Object obj) {
        Object fieldValue;
        try {
            fieldValue = field.get(obj);
        } catch (IllegalAccessException e) {
            Logger.w(TAG, "getFieldValue: " + e.getMessage());
            return null;
        } catch (IllegalArgumentException e1) {
            Logger.e(TAG, "IllegalArgumentException:" + e1.getMessage());
            return null;
        }
        return fieldValue;
    }

    @Nullable
    private static Object getFieldValuePrivileged(@NonNull final Field field, @NonNull final Object obj) {
        return field.isAccessible() ? getFieldValue(field, obj)
                : AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                    // This changes the Field object's accessibility for later callers as well.
                    field.setAccessible(true);
                    return getFieldValue(field, obj);
                });
    }

    /**
     * Gets all declared fields within a class and all its superclass.
     *
     * @param startClass the class we want to search for fields
     * @param stopParent parent class at which to stop ascending the inheritance hierarchy; its fields are included
     * @return all fields within the class hierarchy
     */
    public static Field[] getFieldsUpTo(@NonNull Class<?> startClass, @Nullable Class<?> stopParent) {
        Field[] currentClassFields = startClass.getDeclaredFields();
        // When startClass equals to stopParent, just return startClass fields
        if (startClass.equals(stopParent)) {
            return currentClassFields;
        }
        // Without a stopParent, or with one that is not an ancestor, the walk goes up to Object.
        Class<?> parentClass = startClass.getSuperclass();

        while (parentClass != null && !parentClass.equals(stopParent)) {
            currentClassFields = concat(currentClassFields, parentClass.getDeclaredFields(), Field.class);
            parentClass = parentClass.getSuperclass();
        }

        // Include the fields of the stop class itself
        if (parentClass != null) {
            // At this point parentClass is either null or stopParent.
            currentClassFields = concat(currentClassFields, parentClass.getDeclaredFields(), Field.class);
        }
        return currentClassFields;
    }
}
