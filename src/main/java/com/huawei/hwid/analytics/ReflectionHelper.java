/*
 * Thin wrappers over Java reflection that pass the checked exceptions on to callers such as
 * HwSystemProperties.
 */
package com.huawei.hwid.analytics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelper {
    public static Object invokeMethod(Method method, Object thisObject, Object... arguments) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        return method.invoke(thisObject, arguments);
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    /**
     * Each arg names one parameter type, either as a Class or as a class name to load. For
     * example, (String.class, "java.lang.String") gives String for both. getMethod finds only
     * public methods, including inherited ones.
     */
    public static Method loadMethod(Class<?> clazz, String name, Object... args) throws ClassNotFoundException, NoSuchMethodException {
        Class<?>[] parameterClasses = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Class) {
                parameterClasses[i] = (Class) args[i];
            } else if (args[i] instanceof String) {
                parameterClasses[i] = loadClass((String) args[i]);
            }
        }
        return clazz.getMethod(name, parameterClasses);
    }
}
