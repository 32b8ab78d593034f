/*
 * Reflection helpers that find fields and methods by name and then read, write or invoke them.
 * Instance lookups walk from the object's runtime class up through its superclasses, stopping
 * before Object, and the first match wins. The get and invoke helpers call setAccessible(true) so
 * that private members work, log failures, and return null instead of throwing. A null result can
 * therefore mean either a failure or a genuine null or void result.
 */
package com.huawei.hisurf.webview.utils;

import android.util.Log;

import com.huawei.hisurf.webview.annotation.Api;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Api
public class ReflectionUtils {

    private static final String TAG = "ReflectionUtils";

    /**
     * Returns the first {@code Field} object with the specified {@code fieldName} found in the
     * inheritance hierarchy of the specified object {@code instance}.
     * @param instance
     * @param fieldName
     * @return Field
     */
    public static Field getDeclaredField(Object instance, String fieldName) {
        // Returns null when no class below Object declares the field; a null instance throws
        // NullPointerException at getClass.
        Field field = null;
        Class<?> cls = instance.getClass();
        // Example: for a field declared only in the parent, the first getDeclaredField throws
        // NoSuchFieldException and the next pass, on the superclass, finds it.
        while (cls != Object.class) {
            try {
                field = cls.getDeclaredField(fieldName);
                break;
            } catch (SecurityException e) {
                // SecurityException and NoSuchFieldException are both treated as a miss, and the
                // walk moves to the superclass.
                System.currentTimeMillis();
            } catch (NoSuchFieldException e) {
                System.currentTimeMillis();
            }
            cls = cls.getSuperclass();
        }
        return field;
    }

    /**
     * Returns the first {@code Method} object with the specified name and {@code paramTypes} found in the
     * inheritance hierarchy of the specified object {@code instance}.
     * @param instance
     * @param methodName
     * @param paramTypes
     * @return
     */
    public static Method getDeclaredMethod(Object instance, String methodName,
                                            Class<?>... paramTypes) {
        // Parameter types must match the declaration exactly; each class that lacks the method
        // logs one error line before the walk moves up.
        Method method = null;
        Class<?> cls = instance.getClass();
        while (cls != Object.class) {
            try {
                method = cls.getDeclaredMethod(methodName, paramTypes);
                break;
            } catch (Exception e) {
                Log.e(TAG, "getDeclaredMethod: " + e.toString());
            }
            cls = cls.getSuperclass();
        }
        return method;
    }

    /**
     * Get the value of the field {@code fieldName} of the object {@code instance}.
     * @param instance
     * @param fieldName
     * @return Object
     */
    public static Object getFieldValue(Object instance, String fieldName) {
        // Only IllegalArgumentException and IllegalAccessException are caught; they are logged and
        // give null.
        Field field = ReflectionUtils.getDeclaredField(instance, fieldName);
        try {
            field.setAccessible(true);
            return field.get(instance);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getFieldValue: " + e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getFieldValue: " + e.toString());
        }
        return null;
    }

    public static Method getPublicMethod(Object instance, String methodName,
                                          Class<?>... paramTypes) {
        // getMethod already includes inherited public methods, so the first pass normally decides
        // the result; a miss there is logged and retried on each superclass.
        Class<?> cls = instance.getClass();
        while (cls != Object.class) {
            try {
                return cls.getMethod(methodName, paramTypes);
            } catch (Exception e) {
                Log.e(TAG, "getPublicMethod: " + e.toString());
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    public static Method getStaticDeclaredMethod(String className, String methodName,
                                                  Class<?>... paramTypes) {
        try {
            // This Class.forName form initializes the class and resolves it with the loader that
            // defined ReflectionUtils; only methods declared on that exact class are found, not
            // inherited ones.
            Class<?> cls = Class.forName(className);
            return cls.getDeclaredMethod(methodName, paramTypes);
        } catch (Exception e) {
            Log.e(TAG, "getStaticDeclaredMethod: " + e.toString());
        }
        return null;
    }

    public static Method getStaticDeclaredMethod(String className, boolean initialize,
                                                  ClassLoader loader, String methodName,
                                                  Class<?>... paramTypes) {
        try {
            // Same lookup, but with a caller-chosen loader and control over whether static
            // initializers run.
            Class<?> cls = Class.forName(className, initialize, loader);
            return cls.getDeclaredMethod(methodName, paramTypes);
        } catch (Exception e) {
            Log.e(TAG, "getStaticDeclaredMethod: " + e.toString());
        }
        return null;
    }

    /**
     * Invoke the specified method with the specified {@code instance} and parameters {@code args}
     * in the inheritance hierarchy of the specified object {@code instance}.
     * The method is typically used to invoke any none static methods of any class.
     * @param instance
     * @param methodName
     * @param argTypes
     * @param args
     * @return Object
     */
    public static Object invokeMethod(Object instance, String methodName,
                                       Class<?>[] argTypes, Object[] args) {
        // A failed lookup returns null without invoking; the null return also covers any exception
        // from the call itself.
        Method method = ReflectionUtils.getDeclaredMethod(instance, methodName, argTypes);
        if (method == null) {
            return null;
        }
        try {
            method.setAccessible(true);
            // args must line up with argTypes, or invoke throws IllegalArgumentException; an
            // exception thrown inside the target arrives wrapped in InvocationTargetException.
            // Both are logged.
            return method.invoke(instance, args);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "invokeMethod: " + e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "invokeMethod: " + e.toString());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invokeMethod: " + e.toString());
        }
        return null;
    }

    public static Object invokeMethod(Object object, String methodname) {
        // No-argument form that finds a method with an empty parameter list anywhere below Object.
        Method method = ReflectionUtils.getDeclaredMethod(object, methodname);
        if (method != null) {
            try {
                method.setAccessible(true);
                return method.invoke(object);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "invokeMethod: " + e.toString());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "invokeMethod: " + e.toString());
            } catch (InvocationTargetException e) {
                Log.e(TAG, "invokeMethod: " + e.toString());
            }
        }
        return null;
    }

    public static Object invokePublicMethod(Object instance, String methodName,
                                             Class<?>[] argTypes, Object[] args) {
        // Unlike invokeMethod, only public methods, including inherited ones, are considered.
        Method method = ReflectionUtils.getPublicMethod(instance, methodName, argTypes);
        if (method == null) {
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(instance, args);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "invokePublicMethod: " + e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "invokePublicMethod: " + e.toString());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invokePublicMethod: " + e.toString());
        }
        return null;
    }

    public static Object invokePublicMethod(Object object, String methodname) {
       // No-argument form of invokePublicMethod, with the same null-on-failure result.
       Method method = ReflectionUtils.getPublicMethod(object, methodname);
       if (method != null) {
           try {
               method.setAccessible(true);
               return method.invoke(object);
           } catch (IllegalArgumentException e) {
               Log.e(TAG, "invokePublicMethod: " + e.toString());
           } catch (IllegalAccessException e) {
               Log.e(TAG, "invokePublicMethod: " + e.toString());
           } catch (InvocationTargetException e) {
               Log.e(TAG, "invokePublicMethod: " + e.toString());
           }
       }
       return null;
    }

    public static Object invokeStaticMethod(String className, String methodName,
                                             Class<?>[] argTypes, Object[] args) {
        // The receiver passed to invoke is null because a static method ignores it.
        Method method = ReflectionUtils.getStaticDeclaredMethod(className, methodName, argTypes);
        if (method == null) {
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "invokeStaticMethod: " + e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "invokeStaticMethod: " + e.toString());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invokeStaticMethod: " + e.toString());
        }
        return null;
    }

    public static Object invokeStaticMethod(String className, boolean initialize,
                                             ClassLoader loader, String methodName,
                                             Class<?>[] argTypes, Object[] args) {
        // Resolves the class through the given loader before invoking, for classes not visible to
        // this class's own loader.
        Method method = ReflectionUtils
                .getStaticDeclaredMethod(className, initialize, loader, methodName, argTypes);
        if (method == null) {
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "invokeStaticMethod: " + e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "invokeStaticMethod: " + e.toString());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invokeStaticMethod: " + e.toString());
        }
        return null;
    }

    /**
     * Set new value for the field {@code fieldName} of the object {@code instance}.
     * @param instance
     * @param fieldName
     * @param value
     */
    public static void setFieldValue(Object instance, String fieldName, Object value) {
        // Uses the same superclass walk as getFieldValue, so a field inherited from a parent is
        // set on this instance; logged failures leave the field unchanged.
        Field field = ReflectionUtils.getDeclaredField(instance, fieldName);
        try {
            field.setAccessible(true);
            // value must be assignable to the field's type, otherwise set throws
            // IllegalArgumentException, which is logged.
            field.set(instance, value);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "setFieldValue: " + e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "setFieldValue: " + e.toString());
        }
    }

}
