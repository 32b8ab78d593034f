package com.huawei.hms.ads.tcf.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers.
 */
public final class FieldUtils {
    private FieldUtils() {
    }

    /**
     * Whether the named class loads and declares a public method with these parameter types.
     */
    public static boolean hasMethod(String className, String methodName, Class<?>[] parameterTypes) {
        try {
            Class.forName(className).getMethod(methodName, parameterTypes);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
            return false;
        }
    }

    /**
     * The static fields the class declares, made accessible.
     */
    public static Field[] getStaticFields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        if (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result.toArray(new Field[0]);
    }
}
